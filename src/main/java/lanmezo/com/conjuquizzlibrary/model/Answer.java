/*
 * Holds one answer choice for a question: its id, the owning question id, its text and whether it
 * is the correct one.
 */
package lanmezo.com.conjuquizzlibrary.model;

import java.io.Serializable;

public class Answer implements Serializable
{
    private int id;
    private int questionId;
    private String label = "";
    private boolean isCorrectAnswer = false;

    /**
     * Compares by id only. This overload takes an Answer rather than Object, so lists and other
     * collections still use the identity-based Object.equals.
     */
    public boolean equals(Answer answer)
    {
        boolean result;

        if (getId() == answer.getId())
            result = true;
        else
            result = false;

        return result;
    }

    public void setQuestionId(int questionId)
    {
        this.questionId = questionId;
    }

    public int getQuestionId()
    {
        return this.questionId;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return this.id;
    }

    public void setLabel(String inLabel)
    {
        this.label = inLabel;
    }

    /**
     * The stored flag arrives as text: exactly "1" means correct, any other string means false,
     * and null throws.
     */
    public void setIsCorrectAnswer(String isCorrectAnswer)
    {
        if (isCorrectAnswer.equals("1"))
        {
            this.isCorrectAnswer = true;
        }
        else
            this.isCorrectAnswer = false;
    }

    public String getLabel()
    {
        return this.label;
    }

    public boolean getIsCorrectAnswer()
    {
        return this.isCorrectAnswer;
    }
}
