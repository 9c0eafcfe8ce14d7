/*
 * Stand-in for Google Play's in-app billing service (not rebuilt here): the binder that answers the
 * bind intent com.android.vending.billing.InAppBillingService.BIND. It answers unpaid: no SKU is
 * sold until a caller's sell() offers one, as only tests do.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BillingBinder extends Binder implements IInAppBillingService {

    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ITEM_NOT_OWNED = 8;

    private final Context context;
    private final Map<String, String> skuDetails = new HashMap<String, String>();
    private final Map<String, String> owned = new LinkedHashMap<String, String>();
    private int orders;

    public BillingBinder(Context context) {
        this.context = context;
    }

    /** Offers a SKU for sale at a price, such as "¥600", in a currency, such as "JPY". */
    public synchronized void sell(String sku, String price, String currency) {
        Map<String, Object> details = new HashMap<String, Object>();
        details.put("productId", sku);
        details.put("price", price);
        details.put("price_currency_code", currency);
        skuDetails.put(sku, new JSONObject(details).toString());
    }

    /** What is owned and not yet consumed. */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<String>(owned.values());
        ArrayList<String> signatures = new ArrayList<String>();
        for (String purchase : data) {
            signatures.add(sign(purchase));
        }
        Bundle answer = answer(OK);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    /** Sells an offered SKU, which is then owned until consumed. */
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!skuDetails.containsKey(sku)) {
            return answer(ITEM_UNAVAILABLE);
        }
        orders++;
        Map<String, Object> purchase = new HashMap<String, Object>();
        purchase.put("orderId", "GPA.0000-" + orders);
        purchase.put("packageName", packageName);
        purchase.put("productId", sku);
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("purchaseState", 0);
        purchase.put("purchaseToken", UUID.randomUUID().toString());
        owned.put((String) purchase.get("purchaseToken"), new JSONObject(purchase).toString());
        Bundle answer = answer(OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, orders,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }

    /** The details of the asked SKUs that are offered. */
    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (skuDetails.containsKey(sku)) {
                details.add(skuDetails.get(sku));
            }
        }
        Bundle answer = answer(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }

    /** Google's signing key can't be had: the signature is the data's SHA-256 digest. */
    private static String sign(String data) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
