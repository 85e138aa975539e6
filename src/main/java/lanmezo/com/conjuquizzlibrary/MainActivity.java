package lanmezo.com.conjuquizzlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.UserSetting;

/**
 * The start screen: a new quiz or the settings.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills the shared colours, database folder and paid-version flag that the other screens
        // read.
        new CommonUtilities(this);
    }

    /**
     * Starts a quiz, unless the saved setting selects no item: a quiz would then have no question
     * to draw, so a dialog says so instead.
     *
     * @param view current view.
     */
    public void btn_newQuizz(View view) {
        DatabaseHelper db = new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            Log.e("openDB: ", e.toString());
        }
        UserSetting userSetting = db.getUserSettingDAO().getOneUserSetting();
        db.close();

        if (userSetting.getSettingItemList().isEmpty()) {
            click_error_no_question();
        } else {
            Intent intent = new Intent(this, DisplayQuestionActivity.class);
            startActivity(intent);
        }
    }

    public void btn_userSettings(View view) {
        Intent intent = new Intent(this, UserSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Displays a modal dialog saying that no question can be drawn.
     */
    private void click_error_no_question() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.error_no_question);
        dialog.setTitle(R.string.tv_error_no_question_header);
        Button dialogButton = (Button) dialog.findViewById(R.id.button_error_no_question);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
