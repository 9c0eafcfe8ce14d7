package com.alnovo.sangokushi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class ServiceConnectionListener
  implements ServiceConnection
{

    ServiceConnectionListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
        return;
    }

    final MainActivity activity;
    public void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
    {
        activity.billingService = IInAppBillingService.Stub.asInterface(paramIBinder);
    }

    public void onServiceDisconnected(ComponentName paramComponentName)
    {
        activity.billingService = null;
    }

}
