package com.alnovo.sangokushi;

import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.crashlytics.android.Crashlytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class PurchaseTask implements Runnable
{
    private MainActivity mainActivity;
    private String purchaseData;
    private String purchaseSignature;
    final MainActivity activity;

    public PurchaseTask(MainActivity paramMainActivity, MainActivity mainActivity, String paramString1, String paramString2)
    {
        activity = paramMainActivity;
        this.mainActivity = mainActivity;
        this.purchaseData = paramString1;
        this.purchaseSignature = paramString2;
    }

    // Sends the purchase to the server, consumes it and reports the revenue.
    public void run()
    {
        try
        {
            String encodedPurchaseData = URLEncoder.encode(purchaseData,"utf-8");
            String encodedPurchaseSignature = URLEncoder.encode(purchaseSignature,"utf-8");
            ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
            localArrayList.add(new BasicNameValuePair("data", encodedPurchaseData));
            localArrayList.add(new BasicNameValuePair("signature", encodedPurchaseSignature));
            HttpPost localHttpPost = new HttpPost(activity.getBaseUrl() + "/purchase/payment");
            localHttpPost.setEntity(new UrlEncodedFormEntity(localArrayList));
            Iterator localIterator = activity.getRequestHeaders().entrySet().iterator();
            while (localIterator.hasNext()) {
                Map.Entry localEntry = (Map.Entry) localIterator.next();
                localHttpPost.addHeader((String) localEntry.getKey(), (String) localEntry.getValue());
            }
            AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Android UserAgent");
            try {
                Crashlytics.log(Log.INFO,
                        "com.alnovo.sangokushi",
                        "PurchaseResult:" + httpClient.execute(localHttpPost, new ResponseReader(this)));
            } finally {
                if (httpClient != null)
                    httpClient.close();
            }
            JSONObject localJSONObject = new JSONObject(purchaseData);
            String productId = localJSONObject.getString("productId");
            int resultCode;
            try {
                String str = localJSONObject.getString("purchaseToken");
                resultCode = activity.billingService.consumePurchase(3, activity.getPackageName(), str);
            } catch (RemoteException err) {
                Crashlytics.log(Log.ERROR,
                        "com.alnovo.sangokushi",
                        "ConsumePurchase remote error:" + err.toString());
                Crashlytics.logException(err);
                resultCode = -1;
            } catch (JSONException err) {
                Crashlytics.log(Log.ERROR,
                        "com.alnovo.sangokushi",
                        "ConsumePurchase json error:" + err.toString());
                Crashlytics.logException(err);
                resultCode = -1;
            } catch (Exception err) {
                Crashlytics.log(Log.ERROR,
                        "com.alnovo.sangokushi",
                        "ConsumePurchase error:" + err.toString());
                Crashlytics.logException(err);
                resultCode = -1;
            }
            if (resultCode != 0) {
                throw new Exception("ConsumePurchase Error");
            }
            ArrayList<String> productIds = new ArrayList<String>();
            productIds.add(productId);
            Bundle localBundle = new Bundle();
            localBundle.putStringArrayList("ITEM_ID_LIST", productIds);
            Bundle localObject = activity.billingService.getSkuDetails(3, activity.getPackageName(), "inapp", localBundle);
            ArrayList<String> detailsList = localObject.getStringArrayList("DETAILS_LIST");
            Iterator localIterator2 = detailsList.iterator();
            String priceCurrencyCode = null;
            double priceDouble = 0;
            while (localIterator2.hasNext())
            {
                String str2 = (String)localIterator2.next();
                JSONObject localJSONObject1 = new JSONObject(str2);
                String productIdRes = localJSONObject1.getString("productId");
                if (!productIdRes.equals(productId)) {
                    throw new Exception("ProductID is incorrect.");
                }
                priceCurrencyCode = localJSONObject1.getString("price_currency_code");
                if (priceCurrencyCode.isEmpty()) {
                    throw new Exception("Currency is empty.");
                }
                String str3;
                try {
                    String priceRaw = localJSONObject1.getString("price");
                    str3 = priceRaw.replaceAll("[^\\d+\\.]", "");
                    priceDouble = Double.valueOf(str3).doubleValue();
                } catch (Exception localException){
                    throw new Exception("Price value can't translate to double value.");
                }
                Crashlytics.log(Log.INFO, "com.alnovo.sangokushi", "price:" + str3);
                Crashlytics.log(Log.INFO, "com.alnovo.sangokushi", "priceDouble:" + priceDouble);
            }

            String coinSku = MainActivity.coinSkus.get(productId);
            String orderId = localJSONObject.getString("orderId");
            Crashlytics.log(Log.INFO, "com.alnovo.sangokushi","shortProductId:" + coinSku);
            Crashlytics.log(Log.INFO, "com.alnovo.sangokushi", "orderId:" + orderId);
            activity.mainHandler.post(new NoOpRunnable(this));
            AdjustEvent adEvent = new AdjustEvent("EVENT_TOKEN");
            adEvent.setRevenue(priceDouble, priceCurrencyCode);
            Adjust.trackEvent(adEvent);
            activity.openPage("/purchase");
        }
        catch (Exception localException)
        {
            Crashlytics.logException(localException);
        }
    }

}
