/*
 * Writes error messages to the Android log under a fixed tag, but only in staging or dev
 * environments or when debug logging is enabled.
 */
package com.cyvenor.analytics.config;

import android.util.Log;

public final class AnalyticsLogger {
    private static boolean debugEnabled = false;
    private static boolean verboseEnabled = false;

    private static String formatMessage(String tag, String message) {
        StringBuffer formattedMessage = new StringBuffer();
        // With a null or empty tag no bracket prefix is added, so logError's empty tag yields the
        // bare message.
        if (tag != null && tag.length() > 0) {
            formattedMessage.append("[").append(tag).append("] ");
        }
        formattedMessage.append(message);
        return formattedMessage.toString();
    }

    public static void logError(String message) {
        // Each getEnv call may run a reflective lookup, and in production (0) nothing is logged
        // unless debugEnabled is set.
        if (EnvironmentConfig.getEnv() == 2 || EnvironmentConfig.getEnv() == 1 || debugEnabled) {
            String tag = buildTag("");
            Log.e(tag, formatMessage("", message));
        }
    }

    private static String buildTag(String tag) {
        StringBuffer tagBuffer = new StringBuffer("AnalyticsSDK");
        tagBuffer.append(tag);
        return tagBuffer.toString();
    }
}
