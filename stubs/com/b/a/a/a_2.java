/*
 * Google Play's in-app billing interface, in the names and forms the app calls it.
 */
package com.b.a.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface a_2 {

    /** getPurchases */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** getBuyIntent */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /** consumePurchase */
    int b(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /** getSkuDetails */
    Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;
}
