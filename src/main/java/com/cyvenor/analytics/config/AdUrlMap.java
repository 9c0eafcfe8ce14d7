/*
 * Maps environment codes 0, 1 and 2 to ad bootstrap JSON addresses, filled once in the
 * constructor.
 */
package com.cyvenor.analytics.config;

import java.util.HashMap;

final class AdUrlMap extends HashMap {
    //Production(0)
    //Staging   (1)
    //Dev       (2)
    AdUrlMap() {
        super();
        // Keys are autoboxed Integers, so lookups must use int or Integer keys.
        put(0, "https://ad-analytics-bootstrap.sdk-vendor.example/1_2_11.json");
        put(1, "https://ad-analytics-bootstrap-stg.sdk-vendor.example/1_2_11.json");
        put(2, "https://ad-analytics-bootstrap-dev.sdk-vendor.example/1_2_11.json");
    }
}
