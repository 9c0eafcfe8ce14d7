/*
 * Holds the current environment code, refreshing it by reflection from a Config class when that
 * class can be reached and caching the last value read.
 */
package com.cyvenor.analytics.config;

import java.util.Map;

public final class EnvironmentConfig {
    private static int env = 0;

    private static final Map analyticsUrls = new AnalyticsUrlMap();

    private static final Map adUrls = new AdUrlMap();

    /**
     * Cleared after the first failed lookup, so later getEnv calls skip reflection and return the
     * cached env.
     */
    private static boolean configLookupEnabled = true;

    private static boolean fallbackEnabled = true;

    private static String platformName = "Native";

    public static int getEnv() {
        if (configLookupEnabled) {
            try {
                String analyticsConfigClassName = "com.cyvenor.analytics.Config";
                Class confClass = Class.forName(analyticsConfigClassName);
                // The static getEnv is invoked with a null receiver; a non-Integer or null result
                // throws and disables further lookups.
                Integer i = (Integer) confClass.getMethod("getEnv").invoke(null);
                if (env != i) {
                    env = i;
                }
            } catch (RuntimeException e) {
                configLookupEnabled = false;
            } catch (Exception e) {
                configLookupEnabled = false;
            }
        }
        return env;
    }

}
