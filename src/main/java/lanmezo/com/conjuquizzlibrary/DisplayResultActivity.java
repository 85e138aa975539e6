package lanmezo.com.conjuquizzlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import lanmezo.com.conjuquizzlibrary.model.Quizz;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the score of the quiz just answered, then one row a question through ResultListAdapter.
 */
public class DisplayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_result);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The quizz that DisplayQuestionActivity shared, with every question answered.
        Quizz quizz = CommonUtilities.getQuizz();

        String message = getResources().getString(R.string.result_header);
        message = String.format(message, String.valueOf(quizz.getNumberOfQuestionAnsweredCorrrectly()),
                String.valueOf(quizz.getQuestionList().size()), String.valueOf(Math.round(quizz.getSuccessPercentage())));
        TextView tv = (TextView) findViewById(R.id.tvResult);
        tv.setText(message);

        List<Object> questionList = new ArrayList<Object>(quizz.getQuestionList());
        ListView listView = (ListView) findViewById(R.id.listViewResult);
        listView.setAdapter(new ResultListAdapter(this, R.layout.result_list, questionList));
    }

    /**
     * An empty body disables Back; the action bar's up arrow leads to MainActivity.
     */
    @Override
    public void onBackPressed() {
    }
}
