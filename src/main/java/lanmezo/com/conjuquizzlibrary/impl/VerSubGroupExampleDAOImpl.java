/*
 * Lists the example rows for one verb sub group, each with an id and a label, in the order the
 * query returns them.
 */
package lanmezo.com.conjuquizzlibrary.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.VerbSubGroupExample;

import java.util.ArrayList;
import java.util.List;

public class VerSubGroupExampleDAOImpl {

    private static final String TABLE_NAME = "verbSubGroupExample";

    private static final String KEY_ID = "_id";
    private static final String KEY_LABEL = "label";
    private static final String KEY_VERBSUBGROUP_ID = "_verbSubGroup_id";

    DatabaseHelper databaseHelper;

    public VerSubGroupExampleDAOImpl(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * Returns an empty list when the group has no examples. If an exception occurs, it is logged
     * and the examples built before it are returned.
     */
    public List<VerbSubGroupExample> findByVerbSubGroupId(int id){
        List<VerbSubGroupExample> examplesList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_VERBSUBGROUP_ID + " = " + id;
        Log.i("findByVerbSubGroupId: ", selectQuery);
        Cursor c = null;
        try{
            c = databaseHelper.getMyDataBase().rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
                do {
                    VerbSubGroupExample vsge = new VerbSubGroupExample();
                    vsge.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                    vsge.setLabel(c.getString(c.getColumnIndex(KEY_LABEL)));
                    // The group id is copied from the argument rather than read from the row; the
                    // WHERE clause makes the two equal.
                    vsge.setVerbSubGroupId(id);
                    examplesList.add(vsge);
                }
                while (c.moveToNext());
                Log.i("findByVerbSubGrId (): ", String.valueOf(examplesList.size()));
            }
        } catch (SQLiteException e) {
            Log.e("findByVerbSubGroupId ", e.toString());
        } catch (Exception e) {
            Log.e("VerSubGroupExampleDAOI", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return examplesList;
    }

}
