/*
 * Stand-in for Fabric, the crash reporting kit's start (not served here): it logs the kits it is
 * given.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Object... kits) {
        Log.i("CrashReport", kits.length + " kit(s) started for " + context.getPackageName());
    }
}
