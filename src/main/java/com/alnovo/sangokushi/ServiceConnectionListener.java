/*
 * Keeps the activity's billingService in step with the service binding: it is set to a proxy from
 * the binder on connect and reset to null on disconnect. Code such as PurchaseTask can therefore
 * find it null.
 */
package com.alnovo.sangokushi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class ServiceConnectionListener
  implements ServiceConnection
{

    ServiceConnectionListener(MainActivity activity)
    {
        this.activity = activity;
    }

    final MainActivity activity;
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        activity.billingService = IInAppBillingService.Stub.asInterface(service);
    }

    public void onServiceDisconnected(ComponentName name)
    {
        activity.billingService = null;
    }

}
