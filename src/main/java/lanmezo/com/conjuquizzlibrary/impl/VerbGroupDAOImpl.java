/*
 * Loads one VerbGroup, with its id, label and group number, from the verbGroup table by _id.
 */
package lanmezo.com.conjuquizzlibrary.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.VerbGroup;

public class VerbGroupDAOImpl {

    private static final String TABLE_NAME = "verbGroup";

    private static final String KEY_ID = "_id";
    private static final String KEY_LABEL = "label";
    private static final String KEY_GROUP_NUMBER = "groupNumber";

    DatabaseHelper databaseHelper;


    public VerbGroupDAOImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Behaves like TenseDAOImpl.findById. When no row matches, getInt throws after resVerbGroup
     * was created, the exception is logged, and the caller receives a VerbGroup with no values
     * from any row rather than null. Null comes back only if the query fails before that.
     */
    public VerbGroup findById(int id){
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_ID + " = " + id;
        Log.i("VerbSubGroupDAOImpl: ", selectQuery);
        Cursor c = null;
        VerbGroup resVerbGroup = null;
        try{
            c = databaseHelper.getMyDataBase().rawQuery(selectQuery, null);
            if (c != null) {
                c.moveToFirst();
            }
            resVerbGroup = new VerbGroup();
            resVerbGroup.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            resVerbGroup.setLabel(c.getString(c.getColumnIndex(KEY_LABEL)));
            resVerbGroup.setGroupNumber(c.getInt(c.getColumnIndex(KEY_GROUP_NUMBER)));
            Log.i("VerbSubGroupDAOImpl: ", resVerbGroup.getLabel());
        } catch (SQLiteException e) {
            Log.e("VerbGroupDAOImpl ", e.toString());
        } catch (Exception e) {
            Log.e("VerbGroupDAOImpl", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return resVerbGroup;
    }

}
