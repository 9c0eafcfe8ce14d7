/*
 * Checks that EnvironmentConfig.getEnv follows Config.env until Config.env turns null, and from
 * then on keeps the last value it read, even after Config.env is set again.
 */
package com.cyvenor.analytics.config;

import static org.junit.Assert.assertEquals;

import com.cyvenor.analytics.Config;

import org.junit.Test;

public class EnvironmentConfigTest {

    @Test
    public void followsCallersConfigAndKeepsLastValueOnceItFails() {
        Config.env = 2;
        assertEquals(2, EnvironmentConfig.getEnv());
        Config.env = 1;
        assertEquals(1, EnvironmentConfig.getEnv());
        Config.env = null;
        assertEquals(1, EnvironmentConfig.getEnv());
        Config.env = 2;
        assertEquals(1, EnvironmentConfig.getEnv());
    }
}
