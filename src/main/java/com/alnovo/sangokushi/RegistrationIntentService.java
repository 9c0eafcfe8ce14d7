/*
 * Runs as an IntentService, off the main thread. It fetches this app instance's GCM token, stores
 * it, records success or failure in default shared preferences under sentTokenToServer, and then
 * sends a local registrationComplete broadcast.
 */
package com.alnovo.sangokushi;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

public class RegistrationIntentService extends IntentService {

    private static final String[] SCOPES = { "global" };

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

            try {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

                // The token goes to a separate private file named Registration, under
                // registrationId. commit writes it synchronously before the flag below is set.
                SharedPreferences pr = this.getSharedPreferences("Registration",Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = pr.edit();
                ed.putString("registrationId",token);
                ed.commit();

                // Remember whether the token was obtained and stored.
                sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
            } catch (Exception e) {
                // Any exception from fetching or storing the token leaves the flag false. The
                // completion broadcast below is sent in both cases.
                sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(
                registrationComplete);
    }
}
