/*
 * Holds one user's quiz preferences: how many questions to ask, a per-question time value, the
 * chosen setting items and a stored total question count. Quizz uses the question count as its
 * target size and the setting items as its pool of question ids.
 */
package lanmezo.com.conjuquizzlibrary.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class UserSetting implements Serializable
{
    private int id;
    private int numberOfQuestion;
    private int timeForQuestion;
    private List<SettingItem> settingItemList;
    /**
     * Stays 0 until a caller stores the total through the setter.
     */
    private int countOfAllQuestionInDB = 0;

    public int getId()
    {
        return this.id;
    }

    public int getCountOfAllQuestionInDB()
    {
        return this.countOfAllQuestionInDB;
    }

    public void setCountOfAllQuestionInDB(int allQuestionInDB)
    {
        this.countOfAllQuestionInDB = allQuestionInDB;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getNumberOfQuestion()
    {
        return this.numberOfQuestion;
    }

    public void setNumberOfQuestion(int numberOfQuestion)
    {
        this.numberOfQuestion = numberOfQuestion;
    }

    public int getTimeForQuestion()
    {
        return this.timeForQuestion;
    }

    public void setTimeForQuestion(int timeForQuestion)
    {
        this.timeForQuestion = timeForQuestion;
    }

    public void setSettingItemList(List<SettingItem> settingItemList)
    {
        this.settingItemList = settingItemList;
    }

    public List<SettingItem> getSettingItemList()
    {
        return this.settingItemList;
    }

    /**
     * Membership is by id, not by instance, and the loop stops at the first setting item with the
     * same id. An empty list gives false, and the list must not be null.
     */
    public boolean isPartOfUserSetting(SettingItem inSettingItem)
    {
        boolean result = false;

        int inSettingItemId = inSettingItem.getId();

        for (SettingItem settingItem : this.getSettingItemList())
        {
            int localSettingItemId = settingItem.getId();
            if (inSettingItemId == localSettingItemId)
            {
                result = true;
                break;
            }
        }


        return result;
    }
}
