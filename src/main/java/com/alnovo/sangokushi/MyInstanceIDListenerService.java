/*
 * Reacts to InstanceID token refreshes by starting RegistrationIntentService, which fetches and
 * stores the new token and broadcasts completion.
 */
package com.alnovo.sangokushi;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Starts RegistrationIntentService whenever the InstanceID token is refreshed.
     */
    @Override
    public void onTokenRefresh() {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
    }
}
