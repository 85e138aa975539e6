/*
 * Builds one result row per answered question: the intro text, the label with the answer written
 * in, and an icon area coloured by correctness. Every list entry must be a Question with a user
 * answer set, since getView casts it and reads that answer. The colours come from CommonUtilities,
 * so its constructor must have run first. A new row is inflated on each call, and convertView is
 * not reused.
 */
package lanmezo.com.conjuquizzlibrary;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanmezo.com.conjuquizzlibrary.model.Question;

import java.util.List;

/**
 * This class provides a view for DisplayResultActivity.
 * This list view displays question/answers one by one, but render a different row's color whether
 * user's response was correct or not.
 *
 * @see DisplayResultActivity
 */

public class ResultListAdapter extends ArrayAdapter<Object> {
    private final Context context;
    /**
     * The same list given to the superclass; getView indexes it directly by position.
     */
    private final List<Object> questionList;

    public ResultListAdapter(Context context, int textViewResourceId,
                             List<Object> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.questionList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.result_list, parent, false);

        TextView textView1 = (TextView) rowView.findViewById(R.id.listViewTextViewResult1);
        TextView textView2 = (TextView) rowView.findViewById(R.id.listViewTextViewResult2);
        LinearLayout linearLayout1 = (LinearLayout) rowView.findViewById(R.id.iconResult);
        final Question question = (Question) questionList.get(position);
        textView1.setText(question.getQuestionIntro());
        String message = question.getLabel();
        // make long press print question id
        textView1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String message = String.valueOf(question.getId());
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(ResultListAdapter.this.context, message, duration);
                toast.show();
                return true;
            }
        });

        // A correct answer just fills the placeholder with the correct label, on a green
        // background.
        if (question.getUserAnswer().getIsCorrectAnswer()) {
            linearLayout1.setBackgroundColor(CommonUtilities.GREEN);
            String s2 = question.getCorrectAnswer().getLabel();
            message = String.format(message, s2);
            textView2.setText(message);
        } else {
            linearLayout1.setBackgroundColor(CommonUtilities.RED);
            String s2 = question.getCorrectAnswer().getLabel();
            String s3 = question.getUserAnswer().getLabel();
            s3 = s3 + " " + s2;
            // position of the format placeholder, where the user's answer starts
            int indexOfPerc = message.indexOf('%');
            // For a wrong answer the placeholder gets the user's label, a space, then the correct
            // label; e.g. label "Il %s parti", user "a" and correct "est" give "Il a est parti",
            // with indexOfPerc 3.
            message = String.format(message, s3);
            textView2.setText(message, TextView.BufferType.SPANNABLE);
            Spannable spannable2 = (Spannable) textView2.getText();
            // Strikes through from indexOfPerc for the length of the user's label, so in the
            // example only "a" (3 to 4) is crossed out. This relies on the first '%' being the
            // placeholder and on nothing before it changing length when formatted.
            spannable2.setSpan(new StrikethroughSpan(), indexOfPerc, indexOfPerc + question.getUserAnswer().getLabel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return rowView;
    }

}
