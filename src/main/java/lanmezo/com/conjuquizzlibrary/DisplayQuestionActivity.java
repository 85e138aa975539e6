/*
 * Runs one quiz session. On creation it opens the database and builds a Quizz from the stored user
 * setting. It then loads each question by id into the quizz, shares it through CommonUtilities and
 * shows the first question. Each tap on one of the four answer buttons reaches nextQuestion, which
 * records the answer, colours the buttons and locks them; after a delay, callNextQuestion moves
 * the shared questionIndex forward. displayText redraws the title, the question text and the
 * button labels for the current index, and after the last question the result activity starts and
 * this one finishes.
 */
package lanmezo.com.conjuquizzlibrary;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.Answer;
import lanmezo.com.conjuquizzlibrary.model.Question;
import lanmezo.com.conjuquizzlibrary.model.Quizz;
import lanmezo.com.conjuquizzlibrary.model.UserSetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisplayQuestionActivity extends Activity {

    /**
     * Session built in onCreate; every display and answer step reads its question list, and the
     * same object is handed to CommonUtilities.
     */
    private Quizz quizz;
    /**
     * Zero-based position of the question on screen; only callNextQuestion advances it, and the
     * long-press handler reads it at press time.
     */
    private int questionIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_question);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // get values from database
        DatabaseHelper db = new DatabaseHelper(this);

        // Failures here are only logged; the DAO queries below still run on the helper afterwards.
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            Log.e("openDB: ", e.toString());
        }

        UserSetting userSetting = db.getUserSettingDAO().getOneUserSetting();
        quizz = new Quizz(userSetting);
        // The quizz gives the question ids from the user setting; questions are fetched one per
        // id, so listQuestion keeps the same order.
        List<Integer> listQuestionId = quizz.getQuestionListId();
        Iterator<Integer> itr = listQuestionId.iterator();

        List<Question> listQuestion = new ArrayList<Question>();
        while (itr.hasNext()) {
            Integer questionId = itr.next();
            int id = questionId.intValue();
            Question question = db.getQuestionDAO().findById(id);
            listQuestion.add(question);
        }

        quizz.setQuestionList(listQuestion);

        Log.i("listQuestion.size ", String.valueOf(listQuestion.size()));
        CommonUtilities.setQuizz(quizz);
        // Closed once all questions are loaded; the later display and answer steps work only from
        // the in-memory list.
        db.close();
        questionIndex = 0;
        Question question = getQuestion(questionIndex);
        displayText(question);
        // make long press print question id
        TextView tv = (TextView) findViewById(R.id.questionIntro);

        tv.setOnLongClickListener(new View.OnLongClickListener() {

            public boolean onLongClick(View v) {
                String message = String.valueOf(getQuestion(questionIndex).getId());
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(DisplayQuestionActivity.this, message, duration);
                toast.show();
                return true;
            }

        });

    }

    /**
     * Returns current question.
     *
     * @param questionIndex Current question index's.
     * @return the questionIndex(th) question of this list.
     */
    private Question getQuestion(int questionIndex) {
        Question result = quizz.getQuestionList().get(questionIndex);
        return result;
    }

    /**
     * Display question and four possible responses.
     *
     * @param question current question.
     */
    private void displayText(Question question) {
        String actionBarMessage = getResources().getString(R.string.actionbar_question);
        // The title template gets a one-based position and the total, e.g. index 0 of a
        // 10-question list yields "1" and "10".
        actionBarMessage = String.format(actionBarMessage, String.valueOf(questionIndex + 1), String.valueOf(quizz.getQuestionList().size()));
        ActionBar action = getActionBar();
        action.setTitle(actionBarMessage);
        TextView ttv = (TextView) findViewById(R.id.questionIntro);
        String message = question.getQuestionIntro();
        ttv.setText(message);
        ttv = (TextView) findViewById(R.id.questionLabel);
        message = question.getLabel();
        // The label's format placeholder is filled with a blank for the user to complete.
        message = String.format(message, "______");
        ttv.setText(message);
        Button btn;
        // Button n shows answer n, so getFourAnswers must hold at least four entries, in the same
        // order nextQuestion uses to map a button back to its answer.
        btn = (Button) findViewById(R.id.button0);
        btn.setText(question.getFourAnswers().get(0).getLabel());
        btn = (Button) findViewById(R.id.button1);
        btn.setText(question.getFourAnswers().get(1).getLabel());
        btn = (Button) findViewById(R.id.button2);
        btn.setText(question.getFourAnswers().get(2).getLabel());
        btn = (Button) findViewById(R.id.button3);
        btn.setText(question.getFourAnswers().get(3).getLabel());
    }

    /**
     * Called after one response's been clicked.
     * Calls next question if there is one.
     *
     * @param view current view.
     */
    public void nextQuestion(View view) {
        Answer answer = null;
        Question question = getQuestion(questionIndex);
        final Button button;
        int id_to_find = 0;

        // The tapped button's index picks the answer at the same index in getFourAnswers.
        if (view.getId() == R.id.button0) {
            answer = question.getFourAnswers().get(0);
        }
        if (view.getId() == R.id.button1) {
            answer = question.getFourAnswers().get(1);
        }
        if (view.getId() == R.id.button2) {
            answer = question.getFourAnswers().get(2);
        }
        if (view.getId() == R.id.button3) {
            answer = question.getFourAnswers().get(3);
        }
        question.setUserAnswer(answer);

        // Finds which button shows the correct answer by equals comparison, so that button can be
        // highlighted when the user is wrong.
        if (question.getCorrectAnswer().equals(question.getFourAnswers().get(0))) {
            id_to_find = R.id.button0;
        }
        if (question.getCorrectAnswer().equals(question.getFourAnswers().get(1))) {
            id_to_find = R.id.button1;
        }
        if (question.getCorrectAnswer().equals(question.getFourAnswers().get(2))) {
            id_to_find = R.id.button2;
        }
        if (question.getCorrectAnswer().equals(question.getFourAnswers().get(3))) {
            id_to_find = R.id.button3;
        }

        final Button btn_holding_correct_answer = (Button) findViewById(id_to_find);
        int msecond;
        button = (Button) view;

        // A correct tap turns only that button green for 1000 ms; a wrong tap turns it red and the
        // correct one green for 2000 ms.
        if (question.getUserAnswer().getIsCorrectAnswer()) {
            button.setBackgroundColor(CommonUtilities.GREEN);
            msecond = 1000;
        } else {
            button.setBackgroundColor(CommonUtilities.RED);
            btn_holding_correct_answer.setBackgroundColor(CommonUtilities.GREEN);
            msecond = 2000;
        }
        // Locking every button during the delay stops a second tap from overwriting the recorded
        // answer or advancing the index twice.
        setClickableOnAllBtn(false);
        view.postDelayed(new Runnable() {
            public void run() {
                // Colours are reset and the buttons unlocked before the next question is drawn, so
                // it starts with all four buttons blue and clickable.
                button.setBackgroundColor(CommonUtilities.BLUE);
                btn_holding_correct_answer.setBackgroundColor(CommonUtilities.BLUE);
                setClickableOnAllBtn(true);
                callNextQuestion();
            }
        }, msecond);

    }

    /**
     * Sets clickable or not on all four button.
     *
     * @param value Turn buttons on or off.
     */
    private void setClickableOnAllBtn(boolean value) {
        Button btn;
        btn = (Button) findViewById(R.id.button0);
        btn.setClickable(value);
        btn = (Button) findViewById(R.id.button1);
        btn.setClickable(value);
        btn = (Button) findViewById(R.id.button2);
        btn.setClickable(value);
        btn = (Button) findViewById(R.id.button3);
        btn.setClickable(value);
    }

    /**
     * Calls next question if there is one.
     * Go to the "result activity" if no more questions to display.
     */
    private void callNextQuestion() {
        Question question;
        // After the last question the results activity is started and this one is finished, so
        // no answer can be tapped with the index past the list.
        questionIndex++;
        // With 5 questions, indexes 0 to 4 are shown; when the index becomes 5 the result screen
        // opens.
        if (questionIndex < quizz.getQuestionList().size()) {
            question = getQuestion(questionIndex);
            displayText(question);
        } else {
            Intent intent = new Intent(this, DisplayResultActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_display_question, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_help) {
            click_help();
        }

        // The help item still falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Displays a modal dialog to help the user.
     */
    public void click_help() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.help_display_question);
        dialog.setTitle("Aide");
        Button dialogButton = (Button) dialog.findViewById(R.id.button_help);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The empty override consumes the back button, so the quiz cannot be left that way
     * mid-session.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        // Any of these sends the user to MainActivity: an empty question list, GREEN still 0
        // because the CommonUtilities constructor has not run in this process, or any exception
        // while checking.
        boolean restartFromScratch = false;
        try {
            if (quizz.getQuestionList().size() == 0) {
                restartFromScratch = true;
            }
            if (CommonUtilities.GREEN == 0) {
                restartFromScratch = true;
            }
        } catch (Exception e) {
            restartFromScratch = true;
        }
        if (restartFromScratch) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onResume();
    }


}
