/*
 * Picks which question ids make up a quiz from the user's settings and scores the answered
 * questions. The constructor collects the ids of every setting item, pads or trims that pool to
 * the requested count, and shuffles it. The Question objects themselves are handed in later
 * through setQuestionList, and both scoring methods read that list, so it must be set before
 * scoring.
 */
package lanmezo.com.conjuquizzlibrary.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Quizz implements Serializable
{
    private UserSetting userSetting;
    private List<Question> questionList;
    private List<Integer> questionListId;

    public Quizz(UserSetting inUserSetting)
    {
        this.userSetting = inUserSetting;

        this.retrieveQuestions();
    }

    public void setQuestionList(List<Question> inQuestionList)
    {
        this.questionList = inQuestionList;
    }

    public List<Question> getQuestionList()
    {
        return this.questionList;
    }

    private void setQuestionListId(List<Integer> inQuestionList)
    {
        this.questionListId = inQuestionList;
    }

    public List<Integer> getQuestionListId()
    {
        return this.questionListId;
    }

    /**
     * Ids may repeat, both when several setting items list the same id and through padding.
     * Example: three ids and a target of five give two random duplicates, while eight ids and a
     * target of five are shuffled and the first five kept. An empty pool with a positive target
     * makes nextInt(0) throw.
     */
    private void retrieveQuestions()
    {
        List<Integer> allQuestionIdMatchingUserSetting = new ArrayList<Integer>();

        // Get all Questions matching USerSetting
        List<SettingItem> settingItemList = this.userSetting.getSettingItemList();

        for ( SettingItem settingItem : settingItemList )
        {
            allQuestionIdMatchingUserSetting.addAll( settingItem.getQuestionIdList() );
        }

        Log.i("Quizz retrieved: ", String.valueOf(allQuestionIdMatchingUserSetting.size()));

        // Duplicate if not enough items
        while (allQuestionIdMatchingUserSetting.size() < this.userSetting.getNumberOfQuestion())
        {
            int index = new Random().nextInt(allQuestionIdMatchingUserSetting.size());

            Integer questionIdToAdd = allQuestionIdMatchingUserSetting.get(index);

            allQuestionIdMatchingUserSetting.add( questionIdToAdd );
        }

        // Truncate list if too much questionId
        if (allQuestionIdMatchingUserSetting.size() > this.userSetting.getNumberOfQuestion())
        {
            // Shuffling before cutting makes the kept ids a random subset rather than the first
            // ones collected.
            Collections.shuffle(allQuestionIdMatchingUserSetting);

            // Copied out of the subList view, which is not Serializable.
            allQuestionIdMatchingUserSetting = new ArrayList<Integer>(allQuestionIdMatchingUserSetting.subList(0, this.userSetting.getNumberOfQuestion()));
        }

        Log.i("Quizz size: ", String.valueOf(allQuestionIdMatchingUserSetting.size()));

        // Shuffle Questions
        Collections.shuffle(allQuestionIdMatchingUserSetting);

        // Set QuestionList
        this.setQuestionListId(allQuestionIdMatchingUserSetting);
    }

    /**
     * Right answers over questions, in percent. For example, 7 right of 10 gives 70.
     */
    public float getSuccessPercentage()
    {
        float result = 0;

        // Multiplying by 100f first makes the division floating point, so 2 of 3 gives about 66.67
        // instead of a truncated value. An empty question list gives NaN.
        result = 100f * this.getNumberOfQuestionAnsweredCorrrectly() / this.getQuestionList().size();

        return result;
    }

    public int getNumberOfQuestionAnsweredCorrrectly()
    {
        int result = 0;

        for (Question question : this.getQuestionList())
        {
            Answer answer = question.getUserAnswer();
            // An unanswered question has a null user answer and counts as not correct.
            if (answer != null)
                if (answer.getIsCorrectAnswer())
                    result++;
        }

        return result;
    }
}
