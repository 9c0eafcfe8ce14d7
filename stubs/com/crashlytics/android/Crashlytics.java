/*
 * Stand-in for Crashlytics, the crash reporting kit (not served here): it writes what the app
 * reports to Logcat under the tag CrashReport.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    static final String TAG = "CrashReport";

    /** Sets the user id that reports carry. */
    public static void setUserIdentifier(String userId) {
        Log.i(TAG, "user: " + userId);
    }

    /** Reports a caught exception. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "caught", throwable);
    }

    /** Logs a line with a Logcat priority. */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
