/*
 * Models one quiz question with its full answer list and a four-choice subset shown to the user.
 * Setting the answer list immediately draws that subset: the correct answer plus three distinct
 * others picked at random, then shuffled. The user's pick is stored separately, and Quizz reads it
 * to score. The copy constructor shares the source's answer list and setting item, starts with no
 * user answer and draws a fresh subset, so the choices and their order can differ from the source.
 */
package lanmezo.com.conjuquizzlibrary.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Question implements Serializable
{
    private int id;
    private int settingItemId;
    private String label;
    private String verbLabel;
    private Answer userAnswer;

    private List<Answer> answerList;
    private List<Answer> fourAnswers;
    private SettingItem settingItem;

    public Question()
    {
        this.userAnswer = null;
    }

    public Question(Question inQuestion)
    {
        this.id  = inQuestion.getId();
        this.settingItemId  = inQuestion.getSettingItemId();
        this.label = inQuestion.getLabel();
        this.verbLabel = inQuestion.getVerbLabel();

        this.setAnswerList( inQuestion.getAnswerList() );

        this.settingItem = inQuestion.getSettingItem();
    }

    // setters
    public void setId(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return this.id;
    }

    public void setSettingItemId(int settingItemId)
    {
        this.settingItemId = settingItemId;
    }

    public void setUserAnswer(Answer userAnswer)
    {
        this.userAnswer = userAnswer;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setSettingItem(SettingItem settingItem)
    {
        this.settingItem = settingItem;
    }

    public void setVerbLabel(String inVerbLabel)
    {
        this.verbLabel = inVerbLabel;
    }

    /**
     * The list must hold at least four answers, three of them not the correct one. With fewer, the
     * draw reaches nextInt(0) and throws.
     */
    public void setAnswerList(List<Answer> inAnswers)
    {
        this.answerList = inAnswers;
        setFourAnswer();
    }

    // getters
    public int getSettingItemId()
    {
        return this.settingItemId;
    }

    public Answer getUserAnswer()
    {
        return this.userAnswer;
    }

    public String getLabel()
    {
        return this.label;
    }

    public SettingItem getSettingItem()
    {
        return this.settingItem;
    }

    public String getVerbLabel()
    {
        return this.verbLabel;
    }

    private List<Answer> getAnswerList()
    {
        return this.answerList;
    }

    /**
     * Builds text like "verb (tense)" from the verb label and the setting item's tense label, so
     * the setting item and its tense must be set first.
     */
    public String getQuestionIntro()
    {
        String result = this.getVerbLabel() + " (" + this.getSettingItem().getTense().getLabel() + ")";

        return result;
    }

    /**
     * Scans the whole list, so when several answers are marked correct the last one wins. When
     * none is, the result is null.
     */
    public Answer getCorrectAnswer()
    {
        Answer result = null;

        for (Answer tempAns : this.getAnswerList())
        {
            if ( tempAns.getIsCorrectAnswer() )
            {
                result = tempAns;
            }
        }

        return result;
    }

    private void setFourAnswer()
    {
        this.fourAnswers = new ArrayList<Answer>();

        List<Answer> tempList = new ArrayList<Answer>();
        tempList.addAll( this.getAnswerList() );

        this.fourAnswers.add( this.getCorrectAnswer() );
        // remove goes through Object.equals, which Answer does not override, so this drops that
        // exact instance from the working copy.
        tempList.remove( this.getCorrectAnswer() );

        // Example: six answers with one correct leave five others. Three are drawn without
        // repeats, two stay behind, and that remaining count is what gets logged.
        while (this.fourAnswers.size() < 4)
        {
            int index = new Random().nextInt(tempList.size());

            Answer answerToAdd = tempList.get(index);

            tempList.remove(answerToAdd);

            this.fourAnswers.add( answerToAdd );
        }

        // Shuffling moves the correct answer out of the first slot, where it was added.
        Collections.shuffle(this.fourAnswers);

        Log.i("Question.setFourAnswer", String.valueOf(tempList.size()) );
    }

    public List<Answer> getFourAnswers()
    {
        return this.fourAnswers;
    }
}
