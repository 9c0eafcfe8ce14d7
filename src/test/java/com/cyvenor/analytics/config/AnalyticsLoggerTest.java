/*
 * Checks that AnalyticsLogger.logError writes one ERROR entry tagged "AnalyticsSDK" when
 * Config.env is 1 or 2, and none when it is 0.
 */
package com.cyvenor.analytics.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.cyvenor.analytics.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    @Test
    public void errorsAreLoggedInStagingAndDevAndSilentInProduction() {
        for (int env : new int[] {1, 2}) {
            Config.env = env;
            // ShadowLog keeps entries across calls, so each pass clears it to count only its own
            // entry.
            ShadowLog.clear();
            AnalyticsLogger.logError("boom");
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AnalyticsSDK");
            assertEquals(1, logs.size());
            assertEquals(Log.ERROR, logs.get(0).type);
            assertEquals("boom", logs.get(0).msg);
        }
        // Setting production last also leaves the static Config.env at its default value for later
        // tests.
        Config.env = 0;
        ShadowLog.clear();
        AnalyticsLogger.logError("boom");
        assertTrue(ShadowLog.getLogsForTag("AnalyticsSDK").isEmpty());
    }
}
