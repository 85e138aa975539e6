/*
 * Robolectric tests of the quiz screen, which reach it through the start screen so that the
 * bundled database and the shared values in CommonUtilities are set up first. The static helpers
 * are also used by the result and settings tests. They start a quiz, find an answer's button,
 * answer and let the delayed move to the next question run, read colours and texts, and check the
 * help dialog and Back and Up handling. All checks read the quiz that the screen stores in
 * CommonUtilities, so they must run after startQuizz.
 */
package lanmezo.com.conjuquizzlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lanmezo.com.conjuquizzlibrary.model.Answer;
import lanmezo.com.conjuquizzlibrary.model.Question;
import lanmezo.com.conjuquizzlibrary.model.Quizz;
import lanmezo.com.conjuquizzlibrary.model.QuizzTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayQuestionActivityTest {

    /**
     * Listed in the order of getFourAnswers, so that an answer's index in that list picks its
     * button.
     */
    private static final int[] BUTTONS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3};

    /** Starts the quiz as the new-quiz button of the start screen does. */
    static DisplayQuestionActivity startQuizz() {
        // setupActivity runs onCreate, which fills the shared colours and flags that the quiz
        // screen reads.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A null view works because btn_newQuizz does not read it; with the bundled setting it
        // starts DisplayQuestionActivity rather than showing the error dialog.
        main.btn_newQuizz(null);
        // The screen is built from the very intent that the start screen fired, so it starts as it
        // does in the app.
        return Robolectric.buildActivity(DisplayQuestionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The button of the first answer shown that is right, or wrong. */
    static Button answerButton(Activity activity, Question question, boolean right) {
        List<Answer> fourAnswers = question.getFourAnswers();
        int index = 0;
        // If no answer has the wanted correctness, index runs past the list and get throws.
        while (fourAnswers.get(index).getIsCorrectAnswer() != right) {
            index++;
        }
        return (Button) activity.findViewById(BUTTONS[index]);
    }

    static void answer(Activity activity, Question question, boolean right) {
        answerButton(activity, question, right).performClick();
        // 2000 ms covers the longer, wrong-answer delay, so the next question is on screen when
        // this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    static int colour(View view) {
        // The cast holds only while the screen paints the button with a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aWholeQuizzAnsweredRightAndWrongEndsOnTheResults() throws Exception {
        DisplayQuestionActivity activity = startQuizz();
        Quizz quizz = CommonUtilities.getQuizz();
        List<Question> questions = quizz.getQuestionList();
        // The bundled setting asks for 10 questions.
        assertEquals(10, questions.size());
        for (Question question : questions) {
            // only the three selected items of the bundled setting: sub-group 10
            assertTrue(question.getSettingItemId() >= 1 && question.getSettingItemId() <= 3);
        }

        Question first = questions.get(0);
        assertEquals("Question 1 sur 10", activity.getActionBar().getTitle().toString());
        // The intro is the verb followed by one of the three tense labels in parentheses.
        assertTrue(text(activity, R.id.questionIntro).matches(first.getVerbLabel() + " \\((Présent|Imparfait|Futur simple)\\)"));
        // The label is a format string, and the blank takes the place of its placeholder.
        assertEquals(String.format(first.getLabel(), "______"), text(activity, R.id.questionLabel));
        assertTrue(text(activity, R.id.questionLabel).contains("______"));
        for (int i = 0; i < 4; i++) {
            assertEquals(first.getFourAnswers().get(i).getLabel(), text(activity, BUTTONS[i]));
        }

        Button right = answerButton(activity, first, true);
        right.performClick();
        assertEquals(CommonUtilities.GREEN, colour(right));
        // Right answer: at 999 ms the title still shows question 1, and one more millisecond moves
        // to question 2, so the delay is exactly 1000 ms and the button goes back to blue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals("Question 1 sur 10", activity.getActionBar().getTitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("Question 2 sur 10", activity.getActionBar().getTitle().toString());
        assertEquals(CommonUtilities.BLUE, colour(right));

        Question second = questions.get(1);
        Button wrong = answerButton(activity, second, false);
        wrong.performClick();
        assertEquals(CommonUtilities.RED, colour(wrong));
        // A wrong answer turns the tapped button red and also shows the right one in green.
        assertEquals(CommonUtilities.GREEN, colour(answerButton(activity, second, true)));
        // Wrong answer: the move waits 2000 ms, twice as long as for a right answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals("Question 2 sur 10", activity.getActionBar().getTitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("Question 3 sur 10", activity.getActionBar().getTitle().toString());

        // The other eight are answered right, so the score is 1 + 8 = 9.
        for (int i = 2; i < 10; i++) {
            assertEquals(questions.get(i).getQuestionIntro(), text(activity, R.id.questionIntro));
            answer(activity, questions.get(i), true);
        }
        assertEquals(9, quizz.getNumberOfQuestionAnsweredCorrrectly());
        // After the tenth answer the results screen is started.
        assertEquals(DisplayResultActivity.class.getName(), MainActivityTest.nextStartedClass(activity));
        // the quiz screen closes, so no answer can be tapped past the last question
        assertTrue(activity.isFinishing());
        // The score survives serialization, the same path that carries the quiz between screens.
        assertEquals(9, QuizzTest.serializedAndRead(quizz).getNumberOfQuestionAnsweredCorrrectly());
    }

    @Test
    public void longPressOnTheVerbShowsTheIdOfTheQuestionOnScreen() {
        DisplayQuestionActivity activity = startQuizz();
        List<Question> questions = CommonUtilities.getQuizz().getQuestionList();
        answer(activity, questions.get(0), true);
        // After one answer the screen shows the second question, so the toast must carry that
        // question's id.
        activity.findViewById(R.id.questionIntro).performLongClick();
        assertEquals(String.valueOf(questions.get(1).getId()), ShadowToast.getTextOfLatestToast());
    }

    static void assertHelpOpensAndItsButtonClosesIt(Activity activity) {
        // clickMenuItem runs the activity's options-item handler, as a tap on the help item would.
        shadowOf(activity).clickMenuItem(R.id.action_help);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_help).performClick();
        assertFalse(dialog.isShowing());
    }

    static void assertBackIsIgnoredAndUpLeadsToTheStart(Activity activity) {
        // A screen that handled Back by finishing would report isFinishing as true here.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // the up arrow is handled by navigating to the parent that the manifest names
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // The parent comes from the manifest, not from the test.
        assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void helpOpensAndItsButtonClosesIt() {
        assertHelpOpensAndItsButtonClosesIt(startQuizz());
    }

    @Test
    public void backIsIgnoredAndUpLeadsToTheStart() {
        assertBackIsIgnoredAndUpLeadsToTheStart(startQuizz());
    }
}
