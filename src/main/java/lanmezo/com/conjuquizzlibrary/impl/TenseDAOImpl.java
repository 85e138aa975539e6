/*
 * Loads one Tense, with its id and label, from the tense table by _id.
 */
package lanmezo.com.conjuquizzlibrary.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.Tense;

public class TenseDAOImpl {

    private static final String TABLE_NAME = "tense";

    private static final String KEY_ID = "_id";
    private static final String KEY_LABEL = "label";

    DatabaseHelper databaseHelper;

    public TenseDAOImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * If no row has this id, moveToFirst leaves the cursor before the first row and getInt throws.
     * The catch logs this, but resTense was already created, so the caller gets a Tense with no
     * values read from a row, not null. Null comes back only when the query fails before the
     * object is created.
     */
    public Tense findById(int id){
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_ID + " = " + id;
        Tense resTense = null;
        Log.i("TenseDAOImpl findById: ", selectQuery);
        Cursor c = null;
        try{
            c = databaseHelper.getMyDataBase().rawQuery(selectQuery, null);
            if (c != null) {
                c.moveToFirst();
            }
            resTense = new Tense();
            resTense.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            resTense.setLabel(c.getString(c.getColumnIndex(KEY_LABEL)));
            Log.i("TenseDAOImpl findById: ", resTense.getLabel());
        } catch (SQLiteException e) {
            Log.e("TenseDAOImpl.findById ", e.toString());
        } catch (Exception e) {
            Log.e("TenseDAOImpl.findById", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return resTense;
    }

}
