/*
 * Reads verb subgroup rows from the SQLite table through the helper's database and turns each row
 * into a VerbSubGroup model. Both queries fill the object column by column, then call back into
 * the helper for the VerbGroup DAO, and findAll also calls the example DAO, so one call can run
 * several more queries. Errors are logged rather than thrown, and the cursor is closed on every
 * path.
 */
package lanmezo.com.conjuquizzlibrary.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.helper.DatabaseHelper;
import lanmezo.com.conjuquizzlibrary.model.VerbGroup;
import lanmezo.com.conjuquizzlibrary.model.VerbSubGroup;
import lanmezo.com.conjuquizzlibrary.model.VerbSubGroupExample;

import java.util.ArrayList;
import java.util.List;

public class VerbSubGroupDAOImpl
{
    // Table Name
    private static final String TABLE_NAME = "verbSubGroup";

    // Table Columns names
    private static final String KEY_ID = "_id";
    /**
     * Foreign key column. Its value is passed to the VerbGroup DAO to fill in the parent group.
     */
    private static final String KEY_VERB_GROUP_ID = "_verbGroup_id";
    private static final String KEY_LABEL = "label";
    

    // Database helper
    private DatabaseHelper databaseHelper;

    /**
     * The helper is kept for the life of this object and supplies the database and the related
     * DAOs that each query uses.
     */
    public VerbSubGroupDAOImpl(DatabaseHelper db) {
        this.databaseHelper = db;
    }

    /**
     * Looks up one subgroup by id and attaches its VerbGroup, but unlike findAll it leaves the
     * example list unset. When no row matches, moveToFirst leaves the cursor before any row, so
     * the column read throws, and the general catch logs it and returns null.
     */
    public VerbSubGroup findById(int inId)
    {
        VerbSubGroup result = null;

        String selectQuery = "SELECT * FROM " +
                TABLE_NAME + " WHERE " + KEY_ID + " = " + inId;

        Log.i("VerbSubGroupDAOImpl findById: ", selectQuery);

        Cursor c = null;
        try {
            // get reference of the DataBase
            SQLiteDatabase db = this.databaseHelper.getMyDataBase();

            c = db.rawQuery(selectQuery, null);

            if (c != null)
                c.moveToFirst();

            result = new VerbSubGroup();

            result.setId( c.getInt(c.getColumnIndex(KEY_ID)) );
            result.setVerbGroupId( c.getInt(c.getColumnIndex(KEY_VERB_GROUP_ID)) );
            result.setLabel( c.getString(c.getColumnIndex(KEY_LABEL)) );

            // Populate VerbGroup
            VerbGroup verbGroup = this.databaseHelper.getVerbGroupDAO().findById(result.getVerbGroupId());
            result.setVerbGroup(verbGroup);

            Log.i("VerbSubGroupDAOImpl findById:", result.getLabel() );

        } catch (SQLiteException se) {
        Log.e("VerbSubGroupDAOImpl.findById", se.toString());
        }  catch (Exception e) {
        Log.e("VerbSubGroupDAOImpl.findById", e.toString());
        result = null;
        } finally {
            // Closing here releases the cursor whether the read succeeded, found no row or threw.
            if (c != null)
                c.close();
        }

        return result;
    }

    /**
     * Returns every subgroup with its VerbGroup and its example list filled in, and each row adds
     * two more DAO lookups. The list is created up front and never replaced, so an empty table or
     * an early error yields an empty list rather than null. An error midway returns the rows read
     * before it.
     */
    public List<VerbSubGroup> findAll()
    {
        List<VerbSubGroup> resultList = new ArrayList<VerbSubGroup>();

        String selectQuery = "SELECT * FROM " + TABLE_NAME;

        Log.i("VerbSubGroupDAOImpl.findAll select: ", selectQuery);

        Cursor c = null;
        try {
            // get reference of the DataBase
            SQLiteDatabase db = this.databaseHelper.getMyDataBase();

            c = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    VerbSubGroup temp = new VerbSubGroup();

                    temp.setId( c.getInt(c.getColumnIndex(KEY_ID)));
                    temp.setVerbGroupId( c.getInt(c.getColumnIndex(KEY_VERB_GROUP_ID) ) );
                    temp.setLabel( c.getString(c.getColumnIndex(KEY_LABEL) ) );

                    // Populate VerbGroup
                    VerbGroup verbGroup = this.databaseHelper.getVerbGroupDAO().findById(temp.getVerbGroupId());
                    temp.setVerbGroup(verbGroup);

                    // Populate VerbSubGroupExampleList
                    List<VerbSubGroupExample> verbSubGroupExampleList =
                            this.databaseHelper.getVerbSubGroupExampleDAO().findByVerbSubGroupId(temp.getId());
                    temp.setVerbSubGroupExampleList(verbSubGroupExampleList);

                    // Adding verbSubGroup to list
                    resultList.add(temp);
                } while (c.moveToNext());

                Log.i("VerbSubGroupDAOImpl findAll (size): ", String.valueOf(resultList.size()));

            }
        } catch (SQLiteException se) {
            Log.e("VerbSubGroupDAOImpl.findAll", se.toString());
        }  catch (Exception e) {
            Log.e("VerbSubGroupDAOImpl.findAll", e.toString());
        } finally {
            if (c != null)
                c.close();
        }

        return resultList;
    }

}
