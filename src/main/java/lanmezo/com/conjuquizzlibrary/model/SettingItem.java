/*
 * Describes one selectable pairing of verb subgroup and tense in the user's settings. It holds a
 * selection flag, the resolved Tense and VerbSubGroup objects, and the ids of the questions that
 * pairing covers. Quizz reads the question id list to build a quiz, and Question reads the tense
 * label for its intro text, so each must be set before it is used.
 */
package lanmezo.com.conjuquizzlibrary.model;

import java.io.Serializable;
import java.util.List;

public class SettingItem implements Serializable
{
    private static final String IMAGEVIEW_LBL = "iv_settingItem_";

    private int id;

    private int verbSubGroupId;
    private int tenseId;

    private boolean isSelected;
    private Tense tense;
    private VerbSubGroup verbSubGroup;
    /**
     * Ids only. Quizz draws from this pool, and it is kept apart from questionList, which holds
     * full Question objects.
     */
    private List<Integer> questionIdList;

    private List<Question> questionList;

    public int getId()
    {
        return this.id;
    }

    public void setId( int id)
    {
        this.id = id;
    }


    /**
     * Parses the stored text flag: only "1" selects the item, any other string clears it, and null
     * throws.
     */
    public void setIsSelected(String isSelected)
    {
        if (isSelected.equals("1"))
            this.isSelected = true;
        else
            this.isSelected = false;
    }

    public void setIsSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }

    public boolean getIsSelected()
    {
        return this.isSelected;
    }

    public int getVerbSubGroupId()
    {
        return this.verbSubGroupId;
    }

    public void setVerbSubGroupId(int verbSubGroupId)
    {
        this.verbSubGroupId = verbSubGroupId;
    }


    public int getTenseId()
    {
        return this.tenseId;
    }

    public void setTenseId(int tenseId)
    {
        this.tenseId = tenseId;
    }

    public void setVerbSubGroup(VerbSubGroup verbSubGroup)
    {
        this.verbSubGroup = verbSubGroup;
    }

    public VerbSubGroup getVerbSubGroup()
    {
        return this.verbSubGroup;
    }

    public void setTense(Tense tense)
    {
        this.tense = tense;
    }

    public Tense getTense()
    {
        return this.tense;
    }

    public List<Question> getQuestionList()
    {
        return this.questionList;
    }

    public void setQuestionList(List<Question> questionList)
    {
        this.questionList = questionList;
    }

    /**
     * Builds a view name from both ids. For example, subgroup 3 and tense 2 give
     * "iv_settingItem_3_2". The name depends on these two ids, not on the item's own id.
     */
    public String getImageViewName()
    {
        String result = IMAGEVIEW_LBL + String.valueOf( this.getVerbSubGroupId() )
                + "_" + String.valueOf( this.getTenseId() );

        return result;
    }

    public List<Integer> getQuestionIdList()
    {
        return this.questionIdList;
    }

    public void setQuestionIdList(List<Integer> questionIdList)
    {
        this.questionIdList = questionIdList;
    }
}
