/*
 * Wraps android.util.Log with debug, error and info calls, using either a caller tag or the shared
 * TAG, and drops every message unless the static enabled flag is true.
 */
package app.settings;

import android.util.Log;

/**
 * Util logging.
 */
public class AppLog {

    public static String TAG = "Weather";
    /**
     * Starts false as a Java default, so nothing is logged until some code sets it.
     */
    public static boolean enabled;

    public static void debugWithTag(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }

    }

    public static void errorWithTag(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void infoWithTag(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }


    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }

    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

}
