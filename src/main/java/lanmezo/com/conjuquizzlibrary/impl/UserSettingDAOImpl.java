/*
 * Reads the user setting row with _id 1, which holds the number of questions and the time per
 * question, and attaches the selected setting items from the settingItem DAO. A second, separate
 * query counts the rows in the question table. Each query has its own try, so a failure in one is
 * logged without skipping the other. updateUserSetting writes the question count, then each
 * setting item's selected flag.
 */
package lanmezo.com.conjuquizzlibrary.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.SettingItem;
import lanmezo.com.conjuquizzlibrary.model.UserSetting;

import java.util.List;

public class UserSettingDAOImpl {

    public static final String TABLE_NAME = "userSetting";

    public static final String KEY_ID = "_id";
    public static final String KEY_NUMBER = "numberOfQuestion";
    public static final String KEY_TIME = "timeForQuestion";

    DatabaseHelper databaseHelper;

    public UserSettingDAOImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public UserSetting getOneUserSetting(){
        // The query names UserSetting while TABLE_NAME is userSetting; SQLite matches table names
        // without regard to ASCII case, so both reach the same table.
        String selectQuery = "SELECT * FROM UserSetting WHERE " + KEY_ID + " = 1";
        Log.i("UserSettingDAOImpl: ", selectQuery);
        Cursor c = null;
        UserSetting userSetting = null;
        try{
            c = databaseHelper.getMyDataBase().rawQuery(selectQuery, null);
            if (c != null) {
                c.moveToFirst();
            }
            userSetting = new UserSetting();
            userSetting.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            userSetting.setNumberOfQuestion(c.getInt(c.getColumnIndex(KEY_NUMBER)));
            userSetting.setTimeForQuestion(c.getInt(c.getColumnIndex(KEY_TIME)));
            List<SettingItem> settingItemList = databaseHelper.getSettingItemDAO().findAllSelected();
            userSetting.setSettingItemList(settingItemList);
        } catch (SQLiteException e) {
            Log.e("UserSettingDAOImpl", e.toString());
        } catch (Exception e) {
            Log.e("UserSettingDAOImpl", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        //get the count of all questions in the database
        selectQuery = "SELECT count(*) FROM question";
        Log.i("UserSettingDAOImpl: ", selectQuery);
        c = null;
        try{
            c = databaseHelper.getMyDataBase().rawQuery(selectQuery, null);
            if (c != null) {
                c.moveToFirst();
            }
            // If the first query failed before userSetting was created, this call throws
            // NullPointerException. The general catch logs it and the method returns null.
            userSetting.setCountOfAllQuestionInDB(c.getInt(0));
        } catch (SQLiteException e) {
            Log.e("UserSettingDAOImpl", e.toString());
        } catch (Exception e) {
            Log.e("UserSettingDAOImpl", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return userSetting;
    }

    /**
     * Only numberOfQuestion is written for the user setting; timeForQuestion is not. Every item is
     * still updated after the first update has returned 0, and a null item list throws out of the
     * method. Example: updates returning 1, then 1, 1 and 0 give 0, and an empty list returns the
     * user setting's own count.
     */
    public int updateUserSetting(UserSetting userSetting) {
        ContentValues values = new ContentValues();
        String strFilter = KEY_ID + " = " + userSetting.getId();
        int result = 0;
        values.put(KEY_NUMBER, userSetting.getNumberOfQuestion());
        Log.i("updateNumberOfQuestion: ", String.valueOf(userSetting.getNumberOfQuestion()));
        try {
            result = databaseHelper.getMyDataBase().update(TABLE_NAME, values, strFilter, null);
        } catch (SQLiteException e) {
            Log.e("updateNumberOfQuestion", e.toString());
        }
        for(SettingItem settingItem : userSetting.getSettingItemList()){
            // The smallest update count is returned, so 0 tells that the user setting or an item
            // was not updated.
            result = Math.min(result, databaseHelper.getSettingItemDAO().updateSettingItem(settingItem));
        }
        return result;
    }

}
