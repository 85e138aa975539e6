package lanmezo.com.conjuquizzlibrary.model;

import java.io.Serializable;

/**
 * A tense of the quiz, such as the present or the future.
 */
public class Tense implements Serializable
{
    private int id;
    private String label;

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
}
