/*
 * Robolectric test of createDataBase: the bundled database is copied in when no file exists or
 * when the file's version differs from 4, and a version 4 file is kept with its changes. The
 * helper is created and opened again after each change, as the screens do.
 */
package lanmezo.com.conjuquizzlibrary.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import lanmezo.com.conjuquizzlibrary.CommonUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /** Runs createDataBase and opens the result, as the screens do. */
    private static DatabaseHelper createAndOpen(Context context) throws Exception {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.createDataBase();
        helper.openDataBase();
        return helper;
    }

    @Test
    public void createDataBaseCopiesTheBundledOneWhenMissingOrOfAnotherVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The constructor sets the database name and folder that the helper uses.
        new CommonUtilities(context);
        // A fresh test starts with no database file.
        assertFalse(context.getDatabasePath(CommonUtilities.DB_NAME).exists());

        DatabaseHelper helper = createAndOpen(context);
        // The copied database is at version 4 and holds 15 questions.
        assertEquals(4, helper.getMyDataBase().getVersion());
        assertEquals(15, helper.getQuestionDAO().findAll().size());

        // another version: the bundled database replaces it
        helper.getMyDataBase().execSQL("DELETE FROM question");
        // Setting version 3 makes the next createDataBase replace the file, which brings back the
        // deleted rows.
        helper.getMyDataBase().setVersion(3);
        helper.close();
        helper = createAndOpen(context);
        assertEquals(4, helper.getMyDataBase().getVersion());
        assertEquals(15, helper.getQuestionDAO().findAll().size());

        // version 4: kept as it is
        helper.getMyDataBase().execSQL("DELETE FROM question");
        helper.close();
        helper = createAndOpen(context);
        // At version 4 the file is kept, so the deleted questions stay deleted.
        assertEquals(0, helper.getQuestionDAO().findAll().size());
        helper.close();
    }
}
