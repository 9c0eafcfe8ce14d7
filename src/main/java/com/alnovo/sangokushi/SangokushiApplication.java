/*
 * At process start, configures the Adjust SDK with the app token in the production environment. It
 * also registers an ActivityLifecycleHandler that receives lifecycle callbacks for every activity
 * in the app.
 */
package com.alnovo.sangokushi;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

public class SangokushiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
    }
}
