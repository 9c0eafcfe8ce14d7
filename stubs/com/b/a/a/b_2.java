/*
 * Google Play's in-app billing binder, in the name the app calls it: asInterface.
 */
package com.b.a.a;

import android.os.IBinder;

public class b_2 {

    public static a_2 a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return (a_2) binder;
    }
}
