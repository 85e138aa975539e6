/*
 * Robolectric tests of the start screen. They check the shared colours and flag that its onCreate
 * sets, that its two buttons start the quiz and the settings, and that the quiz button shows the
 * error dialog once the saved setting selects nothing. viewWithText and nextStartedClass are
 * reused by the other screen tests.
 */
package lanmezo.com.conjuquizzlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The view of the activity that shows the given string, such as a button's word. */
    static View viewWithText(Activity activity, int stringId) {
        ArrayList<View> views = new ArrayList<View>();
        // Views are found by their shown text, so the helper does not depend on the layout's ids;
        // get(0) throws if no view shows the string.
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }

    static String nextStartedClass(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next screen started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startSetsTheColoursAndItsButtonsStartTheQuizzAndTheSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The colours are copied from the resources by the CommonUtilities constructor that
        // onCreate runs.
        assertEquals(activity.getColor(R.color.green_500), CommonUtilities.GREEN);
        assertEquals(activity.getColor(R.color.red_500), CommonUtilities.RED);
        assertEquals(activity.getColor(R.color.light_blue_500), CommonUtilities.BLUE);
        // The tests run the free edition, which the settings screen also depends on.
        assertFalse(CommonUtilities.IS_PAID_VERSION);

        viewWithText(activity, R.string.btn_newQuizz).performClick();
        assertEquals(DisplayQuestionActivity.class.getName(), nextStartedClass(activity));
        viewWithText(activity, R.string.btn_userSettings).performClick();
        assertEquals(UserSettingActivity.class.getName(), nextStartedClass(activity));
    }

    @Test
    public void newQuizzWithNothingSelectedShowsTheErrorDialogInstead() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DatabaseHelper db = new DatabaseHelper(activity);
        db.createDataBase();
        db.openDataBase();
        // Every item is cleared in the database, so the test expects the saved setting read by
        // btn_newQuizz to hold no item.
        for (SettingItem settingItem : db.getSettingItemDAO().findAll()) {
            settingItem.setIsSelected(false);
            db.getSettingItemDAO().updateSettingItem(settingItem);
        }
        db.close();

        viewWithText(activity, R.string.btn_newQuizz).performClick();
        // No screen was started; the dialog is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_error_no_question).performClick();
        assertFalse(dialog.isShowing());
    }
}
