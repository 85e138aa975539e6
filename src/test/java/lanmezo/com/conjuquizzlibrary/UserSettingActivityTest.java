/*
 * Robolectric tests of the settings screen, opened through the start screen's button. Items are
 * found by resource names built from a sub-group id and a tense id, and their state is read from
 * the icon and its transparency. Saving is checked both in the database and through the next quiz
 * drawn, and the free edition's limits on sub-groups above 20 are checked as well.
 */
package lanmezo.com.conjuquizzlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.Question;
import lanmezo.com.conjuquizzlibrary.model.SettingItem;
import lanmezo.com.conjuquizzlibrary.model.UserSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    /** Opens the settings as the settings button of the start screen does. */
    private static UserSettingActivity openSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.viewWithText(main, R.string.btn_userSettings).performClick();
        return Robolectric.buildActivity(UserSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static ImageView settingItemView(UserSettingActivity activity, int verbSubGroupId, int tenseId) {
        // The id is looked up by name; for example, sub-group 20 and tense 10 give
        // iv_settingItem_20_10.
        int id = activity.getResources().getIdentifier("iv_settingItem_" + verbSubGroupId + "_" + tenseId, "id", activity.getPackageName());
        return (ImageView) activity.findViewById(id);
    }

    /** Whether the view shows the selected icon, as opaque as setSettingItemIcon makes it. */
    private static boolean showsSelected(UserSettingActivity activity, int verbSubGroupId, int tenseId) {
        ImageView imageView = settingItemView(activity, verbSubGroupId, tenseId);
        // The selected state shows the accept icon at full opacity, and any other icon must be at
        // half opacity.
        boolean accept = shadowOf(imageView.getDrawable()).getCreatedFromResId() == R.drawable.ic_action_accept;
        assertEquals(accept ? 1.0f : 0.5f, imageView.getAlpha(), 0.001f);
        return accept;
    }

    private static void assertRowSelected(UserSettingActivity activity, int verbSubGroupId, boolean selected) {
        // Tense ids 10, 20 and 30 are the three columns of a sub-group's row.
        for (int tenseId = 10; tenseId <= 30; tenseId += 10) {
            assertEquals(selected, showsSelected(activity, verbSubGroupId, tenseId));
        }
    }

    private static UserSetting savedUserSetting(UserSettingActivity activity) {
        DatabaseHelper db = new DatabaseHelper(activity);
        db.openDataBase();
        UserSetting userSetting = db.getUserSettingDAO().getOneUserSetting();
        db.close();
        return userSetting;
    }

    @Test
    public void opensWithTheLabelsTheSavedSelectionAndTheCount() {
        UserSettingActivity activity = openSettings();
        assertEquals("Verbes en -er", DisplayQuestionActivityTest.text(activity, R.id.tv_verbSubGroup_10));
        assertEquals("Verbes en -cer et -ger", DisplayQuestionActivityTest.text(activity, R.id.tv_verbSubGroup_20));
        assertEquals("Verbes en -ir (finir)", DisplayQuestionActivityTest.text(activity, R.id.tv_verbSubGroup_90));
        assertEquals("Verbes comme prendre", DisplayQuestionActivityTest.text(activity, R.id.tv_verbSubGroup_100));
        // The bundled setting selects sub-group 10 only.
        assertRowSelected(activity, 10, true);
        assertRowSelected(activity, 20, false);
        // The count is the progress plus 5: progress 5 gives 10, progress 0 gives 5, and progress
        // 1 gives 6.
        assertEquals(5, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
        assertEquals("Nombre de questions : 10", DisplayQuestionActivityTest.text(activity, R.id.textFieldSeekBarValue));
    }

    @Test
    public void aTapTogglesAnItemAndAGroupHeaderSelectsOrClearsItsItems() {
        UserSettingActivity activity = openSettings();
        // Each tap flips an item, so two taps bring it back to where it was.
        settingItemView(activity, 20, 10).performClick();
        assertTrue(showsSelected(activity, 20, 10));
        settingItemView(activity, 20, 10).performClick();
        assertFalse(showsSelected(activity, 20, 10));

        // A click on the group 1 header selects every item of sub-groups 10 and 20, and a long
        // click clears them.
        activity.findViewById(R.id.tv_group1).performClick();
        assertRowSelected(activity, 10, true);
        assertRowSelected(activity, 20, true);
        activity.findViewById(R.id.tv_group1).performLongClick();
        assertRowSelected(activity, 10, false);
        assertRowSelected(activity, 20, false);
    }

    @Test
    public void theSeekBarSetsTheCountFromFiveUp() {
        UserSettingActivity activity = openSettings();
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // a touch that does not move the bar keeps the saved count
        listener.onStartTrackingTouch(seekBar);
        listener.onStopTrackingTouch(seekBar);
        assertEquals("Nombre de questions : 10", DisplayQuestionActivityTest.text(activity, R.id.textFieldSeekBarValue));
        seekBar.setProgress(0);
        assertEquals("Nombre de questions : 5", DisplayQuestionActivityTest.text(activity, R.id.textFieldSeekBarValue));
    }

    @Test
    public void saveWritesCountAndSelectionAndTheNextQuizzFollowsThem() {
        UserSettingActivity activity = openSettings();
        // After group 1 is cleared, the one item tapped is the only selection left.
        activity.findViewById(R.id.tv_group1).performLongClick();
        settingItemView(activity, 20, 20).performClick();
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(1);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Saving returns to the start screen.
        assertEquals(MainActivity.class.getName(), MainActivityTest.nextStartedClass(activity));

        UserSetting userSetting = savedUserSetting(activity);
        assertEquals(6, userSetting.getNumberOfQuestion());
        assertEquals(1, userSetting.getSettingItemList().size());
        SettingItem settingItem = userSetting.getSettingItemList().get(0);
        assertEquals(20, settingItem.getVerbSubGroupId());
        assertEquals(20, settingItem.getTenseId());

        // The next quiz draws 6 questions, all from the one saved item.
        DisplayQuestionActivityTest.startQuizz();
        assertEquals(6, CommonUtilities.getQuizz().getQuestionList().size());
        for (Question question : CommonUtilities.getQuizz().getQuestionList()) {
            assertEquals(settingItem.getId(), question.getSettingItemId());
        }
    }

    @Test
    public void aSubGroupIconShowsItsExamples() {
        UserSettingActivity activity = openSettings();
        // The sub-group's icon opens a dialog titled with its label and listing its examples one
        // per line, each ending in a newline.
        activity.findViewById(R.id.iv_verbSubGroup_90).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Verbes en -ir (finir)", shadowOf(dialog).getTitle().toString());
        assertEquals("finir\nchoisir\n", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismissal triggered by the button needs the main looper to run before the dialog
        // reports that it is closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFreeEditionLeavesSubGroupsAbove20AndLinksToThePaidOne() {
        UserSettingActivity activity = openSettings();
        // The notice is visible because IS_PAID_VERSION is false.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_lite_version_only_two_subVerb).getVisibility());
        activity.findViewById(R.id.tv_lite_version_link_to_full).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link opens the store page of the paid edition.
        assertEquals("market://details?id=lanmezo.com.conjuquizz_full", intent.getDataString());

        // In the free edition, neither a tap on a sub-group 90 item nor the group 3 header selects
        // anything in sub-groups 90 and 100.
        settingItemView(activity, 90, 10).performClick();
        activity.findViewById(R.id.tv_group3).performClick();
        assertRowSelected(activity, 90, false);
        assertRowSelected(activity, 100, false);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Only the three items of sub-group 10 are saved; the tapped item of sub-group 90 is not.
        assertEquals(3, savedUserSetting(activity).getSettingItemList().size());
    }

    @Test
    public void helpOpensAndItsButtonClosesIt() {
        DisplayQuestionActivityTest.assertHelpOpensAndItsButtonClosesIt(openSettings());
    }

    @Test
    public void backIsIgnoredAndUpLeadsToTheStart() {
        DisplayQuestionActivityTest.assertBackIsIgnoredAndUpLeadsToTheStart(openSettings());
    }
}
