/*
 * Reads and updates rows of the settingItem table, each linking a tense id and a verb sub group id
 * with a selected flag. Each read turns cursor rows into SettingItem objects, then resolves their
 * Tense and VerbSubGroup through DAOs that the shared DatabaseHelper supplies. findAllSelected
 * also attaches each item's question ids, findAll sets the question list to null, and findById
 * attaches neither. updateSettingItem writes back only the selected flag, matching the row by the
 * item's id. Read errors are logged, not thrown.
 */
package lanmezo.com.conjuquizzlibrary.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.SettingItem;
import lanmezo.com.conjuquizzlibrary.model.Tense;
import lanmezo.com.conjuquizzlibrary.model.VerbSubGroup;

import java.util.ArrayList;
import java.util.List;

public class SettingItemDAOImpl {

    public static final String TABLE_NAME = "settingItem";

    public static final String KEY_ID = "_id";
    public static final String KEY_VERBSUBGROUP_ID = "_verbSubGroup_id";
    public static final String KEY_TENSE_ID = "_tense_id";
    /**
     * The column holds text, "0" or "1" as written by updateSettingItem, and the reads pass it to
     * setIsSelected unchanged.
     */
    public static final String KEY_IS_SELECTED = "isSelected";

    DatabaseHelper databaseHelper;

    public SettingItemDAOImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Returns only rows whose isSelected equals 1, each with its Tense, VerbSubGroup and question
     * ids loaded. If a row or a lookup throws, the error is logged and the items built before it
     * are returned, so a short list does not prove there are no more selected rows.
     */
    public List<SettingItem> findAllSelected(){
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_IS_SELECTED + " = 1";
        Log.i(" select: ", selectQuery);
        List<SettingItem> settingItems = new ArrayList<>();
        // Starting at null lets the finally block skip close when rawQuery throws and no cursor
        // exists.
        Cursor c = null;
        try{
            c = databaseHelper.getMyDataBase().rawQuery(selectQuery, null);
            // On an empty result moveToFirst returns false, so the loop and the size log are
            // skipped and an empty list is returned.
            if (c.moveToFirst()) {
                do {
                    SettingItem sti = new SettingItem();
                    sti.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                    sti.setTenseId(c.getInt(c.getColumnIndex(KEY_TENSE_ID)));
                    sti.setVerbSubGroupId(c.getInt(c.getColumnIndex(KEY_VERBSUBGROUP_ID)));
                    sti.setIsSelected(c.getString(c.getColumnIndex(KEY_IS_SELECTED)));
                    // Each row makes three more DAO lookups while this cursor is still open, so 10
                    // selected rows mean 30 extra lookups.
                    Tense tense = databaseHelper.getTenseDAO().findById(sti.getTenseId());
                    sti.setTense(tense);
                    VerbSubGroup verbSubGroup = databaseHelper.getVerbSubGroupDAO().findById(sti.getVerbSubGroupId());
                    sti.setVerbSubGroup(verbSubGroup);
                    List<Integer> questionIdList = databaseHelper.getQuestionDAO().findQuestionIdBySettingItemId(sti.getId());
                    sti.setQuestionIdList(questionIdList);
                    settingItems.add(sti);
                }
                while (c.moveToNext());
                Log.i("findAllByUserSetting()", String.valueOf(settingItems.size()));
            }
        } catch (SQLiteException e) {
            Log.e("findAllByUserSettingId", e.toString());
        } catch (Exception e) {
            Log.e("findAllByUserSettingId", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return settingItems;

    }

    /**
     * Unlike findAllSelected, this does not load the question id list. If no row matches, getInt
     * throws after the object was created. The catch logs it, and the caller gets null, as when
     * the query itself fails.
     */
    public SettingItem findById(int id){
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_ID + " = " + id;
        Log.i("findById: ", selectQuery);
        Cursor c = null;
        SettingItem settingItem = null;
        try{
            c = databaseHelper.getMyDataBase().rawQuery(selectQuery, null);
            if (c != null) {
                c.moveToFirst();
            }
            settingItem = new SettingItem();
            settingItem.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            settingItem.setTenseId(c.getInt(c.getColumnIndex(KEY_TENSE_ID)));
            settingItem.setVerbSubGroupId(c.getInt(c.getColumnIndex(KEY_VERBSUBGROUP_ID)));
            settingItem.setIsSelected(c.getString(c.getColumnIndex(KEY_IS_SELECTED)));
            Tense tense = databaseHelper.getTenseDAO().findById(settingItem.getTenseId());
            settingItem.setTense(tense);
            VerbSubGroup verbSubGroup = databaseHelper.getVerbSubGroupDAO().findById(settingItem.getVerbSubGroupId());
            settingItem.setVerbSubGroup(verbSubGroup);
        } catch (SQLiteException e) {
            Log.e("findById ", e.toString());
        } catch (Exception e) {
            Log.e("findById ", e.toString());
            settingItem = null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return settingItem;
    }

    /**
     * Returns every row, selected or not, with the same empty-list and partial-list behavior as
     * findAllSelected.
     */
    public List<SettingItem> findAll(){
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Log.i("findAll select: ", selectQuery);
        List<SettingItem> settingItemList = new ArrayList<>();
        Cursor c = null;
        try{
            c = databaseHelper.getMyDataBase().rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
                do {
                    SettingItem settingItem = new SettingItem();
                    settingItem.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                    settingItem.setTenseId(c.getInt(c.getColumnIndex(KEY_TENSE_ID)));
                    settingItem.setVerbSubGroupId(c.getInt(c.getColumnIndex(KEY_VERBSUBGROUP_ID)));
                    settingItem.setIsSelected(c.getString(c.getColumnIndex(KEY_IS_SELECTED)));
                    Log.i("findAll: ", "SettingItem id: " + String.valueOf(settingItem.getId()) + "  isSelected: " + String.valueOf(settingItem.getIsSelected()));
                    Tense tense = databaseHelper.getTenseDAO().findById(settingItem.getTenseId());
                    settingItem.setTense(tense);
                    VerbSubGroup verbSubGroup = databaseHelper.getVerbSubGroupDAO().findById(settingItem.getVerbSubGroupId());
                    settingItem.setVerbSubGroup(verbSubGroup);
                    // setQuestionIdList is never called here and the question list is set to null,
                    // so items from findAll carry neither.
                    settingItem.setQuestionList(null);
                    settingItemList.add(settingItem);
                }
                while (c.moveToNext());
                Log.i("findAll (size): ", String.valueOf(settingItemList.size()));
            }
        } catch (SQLiteException e) {
            Log.e("findAll", e.toString());
        } catch (Exception e) {
            Log.e("findAll", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return settingItemList;
    }

    /**
     * Returns the number of rows changed: 0 when no row has the item's id, or when the update
     * throws an SQLiteException, which is logged.
     */
    public int updateSettingItem(SettingItem settingItem) {
        ContentValues values = new ContentValues();
        String strFilter = KEY_ID + " = " + settingItem.getId();
        int result = 0;
        //the boolean of isSelected is saved as String in the database and the values "0" or "1" (0 = false, 1 = true)
        String isSelectedAsString = "0";
        if (settingItem.getIsSelected()){
            isSelectedAsString = "1";
        }
        values.put(KEY_IS_SELECTED, isSelectedAsString);
        // This log reads getVerbSubGroup() and getTense() outside the try, so both must be set; a
        // null there throws NullPointerException to the caller instead of returning 0.
        String text = "settingItem: " + settingItem.getVerbSubGroup().getLabel() + '-' + settingItem.getTense().getLabel() + "  isSelected = " + isSelectedAsString;
        Log.i("updateSettingItem: ", text);
        try {
            result = databaseHelper.getMyDataBase().update(TABLE_NAME, values, strFilter, null);
        } catch (SQLiteException e) {
            Log.e("updateSettingItem", e.toString());
        }
        return result;
    }

}
