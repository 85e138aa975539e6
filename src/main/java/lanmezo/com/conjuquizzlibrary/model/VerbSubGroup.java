/*
 * Models a verb subgroup: its id, parent group id, label, resolved VerbGroup and example list,
 * plus view names derived from the id. VerbSubGroupDAOImpl fills these in, but its findById leaves
 * the example list null while findAll sets it.
 */
package lanmezo.com.conjuquizzlibrary.model;

import java.io.Serializable;
import java.util.List;

public class VerbSubGroup implements Serializable
{
    private static final String TEXTVIEW_LBL = "tv_verbSubGroup_";
    private static final String IMAGEVIEW_LBL = "iv_verbSubGroup_";
    private int id;
    private int verbGroupId;
    private String label;
    private VerbGroup verbGroup;
    private List<VerbSubGroupExample> verbSubGroupExampleList;

    public void setId( int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return this.id;
    }

    public void setVerbGroupId( int verbGroupId)
    {
        this.verbGroupId = verbGroupId;
    }

    public int getVerbGroupId()
    {
        return this.verbGroupId;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel( String inLabel)
    {
        this.label = inLabel;
    }

    public void setVerbGroup( VerbGroup inVerbGroup)
    {
        this.verbGroup = inVerbGroup;
    }

    public VerbGroup getVerbGroup()
    {
        return this.verbGroup;
    }

    public List<VerbSubGroupExample> getVerbSubGroupExampleList()
    {
        return this.verbSubGroupExampleList;
    }

    public void setVerbSubGroupExampleList(List<VerbSubGroupExample> inList)
    {
        this.verbSubGroupExampleList = inList;
    }

    /**
     * Appends the id to a fixed prefix, so id 4 gives "tv_verbSubGroup_4". getImageViewName does
     * the same with its own prefix.
     */
    public String getTextViewName()
    {
        String result = TEXTVIEW_LBL + String.valueOf( this.getId() );

        return result;
    }

    public String getImageViewName()
    {
        String result = IMAGEVIEW_LBL + String.valueOf( this.getId() );

        return result;
    }
}
