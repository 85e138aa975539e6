/*
 * Robolectric tests of the results screen. finishQuizz plays a whole quiz, answering the first
 * question wrong and the rest right, and opens the screen from the intent that the quiz fired. The
 * checks then compare the header and the list rows with the quiz kept in CommonUtilities.
 */
package lanmezo.com.conjuquizzlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import lanmezo.com.conjuquizzlibrary.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayResultActivityTest {

    /** Answers the first question wrong and the others right, then opens the results it leads to. */
    private static DisplayResultActivity finishQuizz() {
        DisplayQuestionActivity quizzActivity = DisplayQuestionActivityTest.startQuizz();
        List<Question> questions = CommonUtilities.getQuizz().getQuestionList();
        for (int i = 0; i < questions.size(); i++) {
            // i > 0 is false only for the first question, so exactly one answer is wrong.
            DisplayQuestionActivityTest.answer(quizzActivity, questions.get(i), i > 0);
        }
        // The next started intent is the one the quiz screen sent after its last answer.
        return Robolectric.buildActivity(DisplayResultActivity.class, shadowOf(quizzActivity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void resultsShowTheScoreAndARowAQuestion() {
        DisplayResultActivity activity = finishQuizz();
        List<Question> questions = CommonUtilities.getQuizz().getQuestionList();
        // 9 right of 10 gives 90 %, rounded and filled into the result_header string.
        assertEquals("Bonnes réponses : 9 sur 10 (90 %)", DisplayQuestionActivityTest.text(activity, R.id.tvResult));

        ListView listView = (ListView) activity.findViewById(R.id.listViewResult);
        assertEquals(10, listView.getAdapter().getCount());

        Question wrong = questions.get(0);
        // A null convertView makes the adapter build a fresh row.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals(CommonUtilities.RED, DisplayQuestionActivityTest.colour(row.findViewById(R.id.iconResult)));
        assertEquals(wrong.getQuestionIntro(), ((TextView) row.findViewById(R.id.listViewTextViewResult1)).getText().toString());
        String userLabel = wrong.getUserAnswer().getLabel();
        TextView textView2 = (TextView) row.findViewById(R.id.listViewTextViewResult2);
        // A wrong row puts the user's answer and the right answer, separated by a space, into the
        // label's placeholder.
        assertEquals(String.format(wrong.getLabel(), userLabel + " " + wrong.getCorrectAnswer().getLabel()), textView2.getText().toString());
        Spanned spanned = (Spanned) textView2.getText();
        StrikethroughSpan[] spans = spanned.getSpans(0, spanned.length(), StrikethroughSpan.class);
        assertEquals(1, spans.length);
        // The strike-through begins where the placeholder stood, because the text before it is
        // unchanged by the formatting. For example, a placeholder at 4 and a user answer of 5
        // characters give a span from 4 to 9.
        int start = wrong.getLabel().indexOf('%');
        assertEquals(start, spanned.getSpanStart(spans[0]));
        assertEquals(start + userLabel.length(), spanned.getSpanEnd(spans[0]));

        Question right = questions.get(1);
        row = listView.getAdapter().getView(1, null, listView);
        assertEquals(CommonUtilities.GREEN, DisplayQuestionActivityTest.colour(row.findViewById(R.id.iconResult)));
        textView2 = (TextView) row.findViewById(R.id.listViewTextViewResult2);
        // A right row shows only the correct answer, with no strike-through text.
        assertEquals(String.format(right.getLabel(), right.getCorrectAnswer().getLabel()), textView2.getText().toString());

        row.findViewById(R.id.listViewTextViewResult1).performLongClick();
        assertEquals(String.valueOf(right.getId()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backIsIgnoredAndUpLeadsToTheStart() {
        DisplayQuestionActivityTest.assertBackIsIgnoredAndUpLeadsToTheStart(finishQuizz());
    }
}
