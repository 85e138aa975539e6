/*
 * Holds one example verb: its id, its label (read back through getLabel), and the id of the verb
 * sub-group it belongs to, which is only set here.
 */
package lanmezo.com.conjuquizzlibrary.model;

/**
 * An example verb of a verb sub-group.
 */
public class VerbSubGroupExample
{
    private int id;
    private String label;
    private int verbSubGroupId;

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

    public void setVerbSubGroupId(int verbSubGroupId)
    {
        this.verbSubGroupId = verbSubGroupId;
    }
}
