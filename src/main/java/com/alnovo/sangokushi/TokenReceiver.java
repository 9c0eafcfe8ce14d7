/*
 * On each broadcast, reads the sentTokenToServer flag from default shared preferences. The flag
 * defaults to false when RegistrationIntentService has not yet written it.
 */
package com.alnovo.sangokushi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

class TokenReceiver extends BroadcastReceiver {
    final MainActivity activity;

    TokenReceiver(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean sentToken = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentTokenToServer",false);
        if(sentToken){
        }
    }
}
