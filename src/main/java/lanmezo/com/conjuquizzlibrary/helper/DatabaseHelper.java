/*
 * Keeps the quiz data in a prebuilt SQLite file, quizz.db, that ships as an app asset, and hands
 * one shared set of DAO objects to the rest of the library. Callers run createDataBase first,
 * which compares the installed file's stored version with DATABASE_VERSION and copies the asset
 * over it when they differ or no file exists. They then run openDataBase, which opens the file
 * read-write into myDataBase. Every DAO is given this helper and reads that handle through
 * getMyDataBase, so queries work only after openDataBase and until close.
 */
package lanmezo.com.conjuquizzlibrary.helper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.CommonUtilities;
import lanmezo.com.conjuquizzlibrary.impl.AnswerDAOImpl;
import lanmezo.com.conjuquizzlibrary.impl.QuestionDAOImpl;
import lanmezo.com.conjuquizzlibrary.impl.SettingItemDAOImpl;
import lanmezo.com.conjuquizzlibrary.impl.TenseDAOImpl;
import lanmezo.com.conjuquizzlibrary.impl.UserSettingDAOImpl;
import lanmezo.com.conjuquizzlibrary.impl.VerSubGroupExampleDAOImpl;
import lanmezo.com.conjuquizzlibrary.impl.VerbGroupDAOImpl;
import lanmezo.com.conjuquizzlibrary.impl.VerbSubGroupDAOImpl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Database Helper
 * Manages creation, upgrade
 * and offers access to DAO implementations
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Database version
     */
    private static final int DATABASE_VERSION = 4;

    private final Context myContext;
    /**
     * Read-write handle set by openDataBase and shared by all DAOs; it is null until then.
     */
    private SQLiteDatabase myDataBase;

    /**
     * DAO implementations
     */
    AnswerDAOImpl answerDAO;
    QuestionDAOImpl questionDAO;
    SettingItemDAOImpl settingItemDAO;
    TenseDAOImpl tenseDAO;
    UserSettingDAOImpl userSettingDAO;
    VerbGroupDAOImpl verbGroupDAO;
    VerbSubGroupDAOImpl verbSubGroupDAO;
    VerSubGroupExampleDAOImpl verbSubGroupExampleDAO;


    /**
     * Only registers the name and version with SQLiteOpenHelper and builds the DAOs; no file is
     * opened or copied here. Each DAO keeps this helper, not a database, so it later sees whatever
     * handle openDataBase stored.
     */
    public DatabaseHelper(final Context c) {
        super(c, "quizz.db", null, DATABASE_VERSION);
        myContext = c;

        answerDAO = new AnswerDAOImpl(this);
        questionDAO = new QuestionDAOImpl(this);
        settingItemDAO = new SettingItemDAOImpl(this);
        tenseDAO = new TenseDAOImpl(this);
        userSettingDAO = new UserSettingDAOImpl(this);
        verbGroupDAO =  new VerbGroupDAOImpl(this);
        verbSubGroupDAO =  new VerbSubGroupDAOImpl(this);
        verbSubGroupExampleDAO = new VerSubGroupExampleDAOImpl(this);
    }

    /**
     * DAO implementations getters
     * @return DAO
     */
    public AnswerDAOImpl getAnswerDAO() {
        return answerDAO;
    }

    public QuestionDAOImpl getQuestionDAO() {
        return questionDAO;
    }

    public SettingItemDAOImpl getSettingItemDAO() {
        return settingItemDAO;
    }

    public TenseDAOImpl getTenseDAO() {
        return tenseDAO;
    }

    public UserSettingDAOImpl getUserSettingDAO() {
        return userSettingDAO;
    }

    public VerbSubGroupDAOImpl getVerbSubGroupDAO() {return verbSubGroupDAO;}

    public VerbGroupDAOImpl getVerbGroupDAO() {
        return verbGroupDAO;
    }

    public VerSubGroupExampleDAOImpl getVerbSubGroupExampleDAO() {return verbSubGroupExampleDAO;}

    /**
     * Returns null before openDataBase has run; DAO queries made then throw inside their own try
     * blocks and are only logged.
     */
    public SQLiteDatabase getMyDataBase() {
        return myDataBase;
    }

    /**
     * Copies the bundled database asset over the installed one
     * when the installed database is missing or not up to date
     * @throws IOException
     */
    public void createDataBase() throws IOException {
        // Any installed version other than DATABASE_VERSION, lower or higher, counts as out of
        // date, so the asset replaces the whole file.
        boolean isUpToDate = isDBUpToDate();
        if (isUpToDate) {
            Log.i("isUpToDate ", String.valueOf(isUpToDate));
        } else {
            //copie fichier asset
            try {
                copyDatabase();
            } catch (IOException e) {
                // An IOException from the copy reaches callers as an Error, not as the declared
                // IOException.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Returns true if DB version is up to date
     * @return true if the installed database has the expected version
     */
    private boolean isDBUpToDate() {
        SQLiteDatabase checkDB = null;
        boolean result = false;
        int dbVers = 0;
        try {
            String myPath = CommonUtilities.DB_PATH + "quizz.db";
            // Opened read-only just to read the stored user version; a missing file raises
            // SQLiteException, which leaves dbVers at 0 and result false, so the copy runs.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            dbVers = checkDB.getVersion();
            if (dbVers == DATABASE_VERSION) result = true;
        } catch (SQLiteException e) {
            // database does't exist yet, exception is caught
            Log.i("isDBUpToDate ", e.toString());
        }

        Log.i("isDBUpToDate dbVers:", String.valueOf(dbVers));
        // Closed whether or not the versions matched, so the check leaves no connection open.
        if (checkDB != null) {
            checkDB.close();
        }
        return result;
    }

    /**
     * Copies the bundled database asset
     * @throws IOException
     */
    public void copyDatabase() throws IOException {
        // Has SQLiteOpenHelper create or open its own quizz.db, running the empty onCreate, before
        // the asset bytes are written to the path under CommonUtilities.DB_PATH.
        getReadableDatabase();

        InputStream myInput = myContext.getAssets().open("quizz.db");
        Log.i("copyDatabase:", "InputStream ok");
        String outFileName = CommonUtilities.DB_PATH + "quizz.db";
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(outFileName);
            Log.i(" copyDatabase:", "OutputStream ok");

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes actually read, so a short last chunk of, say, 300 of 1024 bytes is not
            // padded.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            // Closed on a failed read or write too.
            if (myOutput != null) {
                myOutput.close();
            }
            myInput.close();
        }

        Log.i(" copyDatabase:", "finished ok");
    }

    public void openDataBase() throws SQLException {
        String myPath = CommonUtilities.DB_PATH + "quizz.db";
        Log.i("openDataBase: ", myPath);
        // Must follow createDataBase; if nothing exists at the path, this throws SQLiteException,
        // a subclass of the declared SQLException.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDataBase, then lets SQLiteOpenHelper close any connection it
        // opened itself, such as the one from getReadableDatabase in copyDatabase.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    /**
     * Left empty: the tables and rows come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Left empty: a version change is handled by createDataBase replacing the whole file, not by
     * migrating it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
