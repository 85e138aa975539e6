package lanmezo.com.conjuquizzlibrary;

import android.content.Context;
import android.util.Log;

import lanmezo.com.conjuquizzlibrary.model.Quizz;

/**
 * A class for sharing state information between different activities of this Android application.
 *
 */
public final class CommonUtilities {

    // Database configuration
    public static final String DB_NAME = "quizz.db";
    public static final int DB_VERSION = 4;
    /**
     * These stay 0 until a CommonUtilities is constructed. DisplayQuestionActivity.onResume reads
     * GREEN == 0 as a sign that this static state was lost, and restarts from MainActivity.
     */
    public static int GREEN = 0;
    public static int RED = 0;
    public static int BLUE = 0;
    public static String DB_PATH = "";
    /**
     * True if this application is the "paid" version, inspecting the given package name.
     */
    public static boolean IS_PAID_VERSION = false;
    /**
     * Name of the "paid" version package.
     */
    public static final String PAID_VERSION_PKG = "lanmezo.com.conjuquizz_full";
    /**
     * Static, so one Quizz is shared by every activity in the process. It is null until setQuizz
     * is called.
     */
    private static Quizz quizz;

    /**
     * Constructing an instance only fills the static fields. IS_PAID_VERSION is only ever set to
     * true here, never back to false.
     */
    public CommonUtilities(Context context) {
        GREEN = context.getResources().getColor(R.color.green_500);
        RED = context.getResources().getColor(R.color.red_500);
        BLUE = context.getResources().getColor(R.color.light_blue_500);
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.i("XXXX", context.getPackageName());
        if (context.getPackageName().equals(PAID_VERSION_PKG)) {
            IS_PAID_VERSION = true;
        }
    }

    /**
     * Setter for quizz model object.
     *
     * @param quizzIn Current Quizz.
     */
    public static void setQuizz(Quizz quizzIn) {
        quizz = quizzIn;
    }

    /**
     * Getter for quizz model object.
     *
     * @return Current Quizz.
     */
    public static Quizz getQuizz() {
        return quizz;
    }
}
