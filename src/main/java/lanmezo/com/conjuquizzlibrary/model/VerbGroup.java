package lanmezo.com.conjuquizzlibrary.model;

import java.io.Serializable;

/**
 * A verb group; its group number (1, 2 or 3) names the header row that selects its sub-groups.
 */
public class VerbGroup implements Serializable
{
    private int id;
    private String label;
    private int groupNumber;

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLabel(String inLabel)
    {
        this.label = inLabel;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setGroupNumber(int groupNumber)
    {
        this.groupNumber = groupNumber;
    }

    public int getGroupNumber()
    {
        return this.groupNumber;
    }
}
