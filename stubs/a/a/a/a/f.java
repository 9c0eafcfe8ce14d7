/*
 * Stand-in for the crash reporting kit's start (not served here): it logs the kits it is given.
 */
package a.a.a.a;

import android.content.Context;
import android.util.Log;

public class f {

    public static void a(Context context, Object... kits) {
        Log.i("CrashReport", kits.length + " kit(s) started for " + context.getPackageName());
    }
}
