package com.cyvenor.analytics;

/** A caller's analytics settings, as EnvironmentConfig reads them: 0 production, 1 staging, 2 dev. */
public class Config {

    public static Integer env = 0;

    public static Integer getEnv() {
        return env;
    }
}
