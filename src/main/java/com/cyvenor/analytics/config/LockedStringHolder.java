/*
 * Holds one static string, read under the class lock; initially null.
 */
package com.cyvenor.analytics.config;

public final class LockedStringHolder {
    private static String value;

    public synchronized static String getValue() {
        return value;
    }
}
