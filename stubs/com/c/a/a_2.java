/*
 * Stand-in for the crash reporting kit (not served here): it writes what the app reports to
 * Logcat under the tag CrashReport.
 */
package com.c.a;

import android.util.Log;

public class a_2 {

    static final String TAG = "CrashReport";

    /** Sets the user id that reports carry. */
    public static void a(String userId) {
        Log.i(TAG, "user: " + userId);
    }

    /** Reports a caught exception. */
    public static void a(Throwable throwable) {
        Log.e(TAG, "caught", throwable);
    }

    /** Logs a line with a Logcat priority. */
    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
