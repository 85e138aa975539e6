/*
 * Reads rows from the answer table through the handle held by DatabaseHelper and turns each into
 * an Answer with its id, label and correctness flag. Every method builds its SQL by appending an
 * int key, runs it with rawQuery and closes the cursor in finally. Errors are logged instead of
 * thrown, so callers never see a database error; they get an empty or partial list, or a blank
 * Answer.
 */
package lanmezo.com.conjuquizzlibrary.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.Answer;

import java.util.ArrayList;
import java.util.List;

public class AnswerDAOImpl {
    //Table Name
    private static final String TABLE_NAME = "answer";
    //Table Columns names
    private static final String KEY_ID = "_id";
    private static final String KEY_LABEL = "label";
    private static final String KEY_IS_CORRECT_ANSWER = "isCorrectAnswer";
    /**
     * Used only in the WHERE clause; the question id is never copied onto the Answer.
     */
    private static final String KEY_QUESTION_ID = "_question_id";

    /**
     * Shared helper; each query reads its current handle, so openDataBase must have run first.
     */
    DatabaseHelper databaseHelper;

    public AnswerDAOImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Get All Answers
     *
     * @return List<Answer>
     */
    public List<Answer> findAll() {
        List<Answer> resultList;
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Log.i("AnswerDAOImpl findAll: ", selectQuery);
        SQLiteDatabase db = databaseHelper.getMyDataBase();
        Cursor cursor = null;
        // Created before the query, so a failure still returns a list rather than null; a failure
        // midway returns the rows read so far.
        resultList = new ArrayList<>();
        try {
            cursor = db.rawQuery(selectQuery, null);
            // moveToFirst is false when no row matches, which skips the loop and returns the empty
            // list.
            if (cursor.moveToFirst()) {
                do {
                    Answer result = new Answer();
                    result.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                    result.setLabel(cursor.getString(cursor.getColumnIndex(KEY_LABEL)));
                    // The flag is read as text, so an integer 1 stored in the column reaches
                    // setIsCorrectAnswer as "1".
                    result.setIsCorrectAnswer(cursor.getString(cursor.getColumnIndex(KEY_IS_CORRECT_ANSWER)));
                    resultList.add(result);
                } while (cursor.moveToNext());
                Log.i("AnswerDAOImpl findAll (size): ", String.valueOf(resultList.size()));
            }
        } catch (SQLiteException e) {
            Log.e("AnswerDAOImpl.findAll ", e.toString());
        } catch (Exception e) {
            Log.e("AnswerDAOImpl.findAll ", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * Get Answers by QuestionId
     *
     * @param questionId
     * @return : List<Answer>
     */
    public List<Answer> findByQuestionId(int questionId) {
        List<Answer> resultList = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME
                + " WHERE " + KEY_QUESTION_ID + " = " + questionId;
        Log.i("AnswerDAOImpl findByQuestionId: ", selectQuery);
        SQLiteDatabase db = databaseHelper.getMyDataBase();
        Cursor cursor = null;
        resultList = new ArrayList<>();
        try {
            // A question with no answers yields an empty list, never null; QuestionDAOImpl relies
            // on this for every question it loads.
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Answer result = new Answer();
                    result.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                    result.setLabel(cursor.getString(cursor.getColumnIndex(KEY_LABEL)));
                    result.setIsCorrectAnswer(cursor.getString(cursor.getColumnIndex(KEY_IS_CORRECT_ANSWER)));
                    resultList.add(result);
                } while (cursor.moveToNext());
                Log.i("AnswerDAOImpl findByQuestionId (size): ", String.valueOf(resultList.size()));
            }
        } catch (SQLiteException e) {
            Log.e("AnswerDAOImpl.findAll ", e.toString());
        } catch (Exception e) {
            Log.e("AnswerDAOImpl.findAll ", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * Get Answer by Answer Id
     *
     * @param answerId : Answer Id
     * @return Answer
     */
    public Answer findById(int answerId) {
        Answer result = null;
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE "
                + KEY_ID + " = " + answerId;

        Log.i("AnswerDAOImpl findById: ", selectQuery);
        SQLiteDatabase db = this.databaseHelper.getMyDataBase();

        Cursor cursor = null;
        // Created before the query: with no matching row, moveToFirst is false, the first getInt
        // throws, the catch logs it, and the caller gets this blank Answer instead of null, so it
        // cannot tell a missing id from a real row by nullness.
        result = new Answer();
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }

            result.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
            result.setLabel(cursor.getString(cursor.getColumnIndex(KEY_LABEL)));
            result.setIsCorrectAnswer(cursor.getString(cursor.getColumnIndex(KEY_IS_CORRECT_ANSWER)));
            Log.i("AnswerDAOImpl findById: ", result.getLabel());
        } catch (SQLiteException e) {
            Log.e("AnswerDAOImpl.findById ", e.toString());
        } catch (Exception e) {
            Log.e("AnswerDAOImpl.findById ", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
