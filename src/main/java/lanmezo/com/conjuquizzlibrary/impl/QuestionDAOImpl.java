/*
 * Reads quiz questions from the question table and fills each with its answers by calling the
 * answer DAO of the same DatabaseHelper once per question row, while the question cursor is still
 * open. findById also loads the question's SettingItem through the setting-item DAO, and
 * findBySettingItemId attaches the SettingItem its caller passes. findAll stores only the setting
 * item id. findQuestionIdBySettingItemId returns ids alone, with no answers. Errors are logged,
 * not thrown, and the cursor is always closed in finally.
 */
package lanmezo.com.conjuquizzlibrary.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.Answer;
import lanmezo.com.conjuquizzlibrary.model.Question;
import lanmezo.com.conjuquizzlibrary.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class QuestionDAOImpl {
    //Table Name
    private static final String TABLE_NAME = "question";
    //Table Columns names
    private static final String KEY_ID = "_id";
    private static final String KEY_SETTING_ITEM_ID = "_settingItem_id";
    private static final String KEY_LABEL = "label";
    private static final String KEY_VERBLABEL = "verbLabel";

    /**
     * Source of both the database handle and the answer and setting-item DAOs used to fill each
     * question.
     */
    DatabaseHelper databaseHelper;

    public QuestionDAOImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Get All Questions
     *
     * @return List<Question>
     */
    public List<Question> findAll() {
        List<Question> resultList = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Log.i("findAll: ", selectQuery);
        SQLiteDatabase db = this.databaseHelper.getMyDataBase();
        Cursor cursor = null;
        // Non-null even on failure; an error partway through returns the questions read so far.
        resultList = new ArrayList<>();
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Question result = new Question();
                    result.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                    // Only the id is stored here; unlike findById, findAll never loads the
                    // SettingItem object itself.
                    result.setSettingItemId(cursor.getInt(cursor.getColumnIndex(KEY_SETTING_ITEM_ID)));
                    result.setLabel(cursor.getString(cursor.getColumnIndex(KEY_LABEL)));
                    result.setVerbLabel(cursor.getString(cursor.getColumnIndex(KEY_VERBLABEL)));

                    // One extra query per question, so 20 questions mean 21 queries in all; a
                    // question with no answers gets an empty list, not null.
                    List<Answer> answerList = databaseHelper.getAnswerDAO().findByQuestionId(result.getId());
                    result.setAnswerList(answerList);
                    resultList.add(result);
                } while (cursor.moveToNext());
                Log.i("findAll (size): ", String.valueOf(resultList.size()));
            }
        } catch (SQLiteException e) {
            Log.e("findAll ", e.toString());
        } catch (Exception e) {
            Log.e("findAll ", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * Get Question by id
     *
     * @param id
     * @return : Question
     */
    public Question findById(int id) {
        Question result = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + KEY_ID + " = " + id;
        Log.i("findById: ", selectQuery);
        SQLiteDatabase db = this.databaseHelper.getMyDataBase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }

            // With no matching row the first read below throws, and the catch sets result back
            // to null.
            result = new Question();
            result.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
            result.setSettingItemId(cursor.getInt(cursor.getColumnIndex(KEY_SETTING_ITEM_ID)));
            result.setLabel(cursor.getString(cursor.getColumnIndex(KEY_LABEL)));
            result.setVerbLabel(cursor.getString(cursor.getColumnIndex(KEY_VERBLABEL)));

            List<Answer> answerList = databaseHelper.getAnswerDAO().findByQuestionId(result.getId());
            result.setAnswerList(answerList);

            // A second nested lookup; whatever the setting-item DAO returns for this id is stored
            // on the question as it is.
            SettingItem settingItem = databaseHelper.getSettingItemDAO().findById(result.getSettingItemId());
            result.setSettingItem(settingItem);

            Log.i("findById: ", result.getLabel());
        } catch (SQLiteException e) {
            Log.e("findById ", e.toString());
        } catch (Exception e) {
            Log.e("findById ", e.toString());
            result = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null when no row has this id, since the general catch resets result after the failed
        // read.
        return result;
    }

    /**
     * Get Questions by SettingItemId
     *
     * @param settingItemId
     * @param settingItem
     * @return : List<Question>
     */
    public List<Question> findBySettingItemId(int settingItemId, SettingItem settingItem) {
        // Callers must pass the SettingItem whose id is settingItemId; this is not checked, and
        // the same object is set on every question returned.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE "
                + KEY_SETTING_ITEM_ID + " = " + settingItemId;
        Log.i("findBySettingItemId: ", selectQuery);
        SQLiteDatabase db = this.databaseHelper.getMyDataBase();
        Cursor cursor = null;
        List<Question> resultList = new ArrayList<>();
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    Question result = new Question();
                    result.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                    result.setSettingItemId(cursor.getInt(cursor.getColumnIndex(KEY_SETTING_ITEM_ID)));
                    result.setSettingItem(settingItem);
                    result.setLabel(cursor.getString(cursor.getColumnIndex(KEY_LABEL)));
                    result.setVerbLabel(cursor.getString(cursor.getColumnIndex(KEY_VERBLABEL)));

                    List<Answer> answerList = databaseHelper.getAnswerDAO().findByQuestionId(result.getId());
                    result.setAnswerList(answerList);
                    resultList.add(result);
                } while (cursor.moveToNext());
                Log.i("findBySettingItemId ()", String.valueOf(resultList.size()));
            }
        } catch (SQLiteException e) {
            Log.e("findBySettingItemId ", e.toString());
        } catch (Exception e) {
            Log.e("findAll ", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * Get Questions Id by SettingItemId
     *
     * @param settingItemId
     * @return : List<Integer>
     */
    public List<Integer> findQuestionIdBySettingItemId(int settingItemId) {
        // Selects every column though only _id is read, and loads no answers, so it costs one
        // query however many questions match.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE "
                + KEY_SETTING_ITEM_ID + " = " + settingItemId;

        Log.i("BySettingItemId: ", selectQuery);
        SQLiteDatabase db = this.databaseHelper.getMyDataBase();
        Cursor cursor = null;
        List<Integer> resultList = new ArrayList<>();
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // Ids keep the cursor's row order; when no question matches, the list stays
                    // empty.
                    resultList.add(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                } while (cursor.moveToNext());
                Log.i("dBySettingItemId (): ", String.valueOf(resultList.size()));
            }
        } catch (SQLiteException e) {
            Log.e("dBySettingItemId ", e.toString());
        } catch (Exception e) {
            Log.e("findAll ", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }
}
