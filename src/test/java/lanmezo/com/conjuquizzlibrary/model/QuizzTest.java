/*
 * Unit tests of how Quizz draws question ids from a setting, of its survival through Java
 * serialization, and of how it scores answers. The quizz helper builds a setting with a single
 * item whose question ids and count are given, so that drawing depends only on these two values.
 */
package lanmezo.com.conjuquizzlibrary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizzTest {

    /**
     * The Quizz constructor draws its question ids from this single item at the given count.
     */
    private static Quizz quizz(int numberOfQuestion, Integer... questionIds) {
        SettingItem settingItem = new SettingItem();
        settingItem.setQuestionIdList(new ArrayList<Integer>(Arrays.asList(questionIds)));
        UserSetting userSetting = new UserSetting();
        userSetting.setNumberOfQuestion(numberOfQuestion);
        userSetting.setSettingItemList(Arrays.asList(settingItem));
        return new Quizz(userSetting);
    }

    /** Writes the quizz out and reads it back, as a Serializable is passed between screens. */
    public static Quizz serializedAndRead(Quizz quizz) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws if Quizz or any object it holds is not Serializable.
        new ObjectOutputStream(bytes).writeObject(quizz);
        return (Quizz) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void questionIdsArePaddedWithRepeatsUpToTheCount() {
        // Three ids with a count of 5 need two repeats: 5 ids in all, with 3 distinct values.
        List<Integer> ids = quizz(5, 1, 2, 3).getQuestionListId();
        assertEquals(5, ids.size());
        assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3)), new HashSet<Integer>(ids));
    }

    @Test
    public void questionIdsAreTrimmedToTheCountWithoutRepeatsAndTheQuizzSerializes() throws Exception {
        // Twelve ids with a count of 10 give 10 distinct ids taken from the twelve.
        Quizz quizz = quizz(10, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        List<Integer> ids = quizz.getQuestionListId();
        // The copy read back keeps the same ids in the same order.
        assertEquals(ids, serializedAndRead(quizz).getQuestionListId());
        assertEquals(10, ids.size());
        assertEquals(10, new HashSet<Integer>(ids).size());
        assertTrue(new HashSet<Integer>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)).containsAll(ids));
    }

    @Test
    public void successPercentageIsTheRightAnswersOverTheQuestions() {
        Answer right = new Answer();
        right.setIsCorrectAnswer("1");
        Answer wrong = new Answer();
        wrong.setIsCorrectAnswer("0");
        List<Question> questions = new ArrayList<Question>();
        // The null user answer, as on an unanswered question, is not counted as right: 2 right of
        // 4 gives 50 %.
        for (Answer answer : Arrays.asList(right, wrong, right, null)) {
            Question question = new Question();
            question.setUserAnswer(answer);
            questions.add(question);
        }
        // setQuestionList replaces the drawn questions with the four built above.
        Quizz quizz = quizz(4, 1);
        quizz.setQuestionList(questions);
        assertEquals(2, quizz.getNumberOfQuestionAnsweredCorrrectly());
        assertEquals(50f, quizz.getSuccessPercentage(), 0.001f);
    }
}
