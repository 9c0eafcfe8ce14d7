/*
 * Runnable that completes an in-app purchase with blocking network and billing-service calls, so
 * it must not run on the UI thread. It posts the purchase data and signature to the game server
 * with the activity's request headers, then consumes the purchase and looks up the product's
 * price. Last, it sends a revenue event and opens the purchase page. Any exception is logged to
 * Crashlytics and stops the steps after it.
 */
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
    /**
     * This activity supplies the base URL, request headers, billing service, handler and page
     * navigation that run uses.
     */
    final MainActivity activity;

    public PurchaseTask(MainActivity activity, MainActivity mainActivity, String purchaseData, String purchaseSignature)
    {
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.purchaseData = purchaseData;
        this.purchaseSignature = purchaseSignature;
    }

    // Sends the purchase to the server, consumes it and reports the revenue.
    public void run()
    {
        try
        {
            String encodedPurchaseData = URLEncoder.encode(purchaseData,"utf-8");
            String encodedPurchaseSignature = URLEncoder.encode(purchaseSignature,"utf-8");
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("data", encodedPurchaseData));
            params.add(new BasicNameValuePair("signature", encodedPurchaseSignature));
            HttpPost post = new HttpPost(activity.getBaseUrl() + "/purchase/payment");
            post.setEntity(new UrlEncodedFormEntity(params));
            // Every header the activity supplies is copied onto the POST, the same headers that
            // ReloadTask sends with page loads.
            Iterator headers = activity.getRequestHeaders().entrySet().iterator();
            while (headers.hasNext()) {
                Map.Entry header = (Map.Entry) headers.next();
                post.addHeader((String) header.getKey(), (String) header.getValue());
            }
            AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Android UserAgent");
            try {
                // The response body is only logged. ResponseReader returns the body for any
                // status, so a server error status does not stop the consume step.
                Crashlytics.log(Log.INFO,
                        "com.alnovo.sangokushi",
                        "PurchaseResult:" + httpClient.execute(post, new ResponseReader(this)));
            } finally {
                // Closing here releases the client even when execute throws; the exception still
                // reaches the outer catch.
                if (httpClient != null)
                    httpClient.close();
            }
            JSONObject purchase = new JSONObject(purchaseData);
            String productId = purchase.getString("productId");
            int resultCode;
            try {
                String purchaseToken = purchase.getString("purchaseToken");
                // 3 is the billing API version passed to both service calls. A null billingService
                // throws here and lands in the generic catch below.
                resultCode = activity.billingService.consumePurchase(3, activity.getPackageName(), purchaseToken);
            } catch (RemoteException err) {
                Crashlytics.log(Log.ERROR,
                        "com.alnovo.sangokushi",
                        "ConsumePurchase remote error:" + err.toString());
                Crashlytics.logException(err);
                // -1 marks any consume failure, so the single check below treats all three catch
                // branches alike.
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
            // Only 0 means the purchase was consumed. Any other code aborts before the price
            // lookup, the revenue event and the page change.
            if (resultCode != 0) {
                throw new Exception("ConsumePurchase Error");
            }
            ArrayList<String> productIds = new ArrayList<String>();
            productIds.add(productId);
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", productIds);
            // Details are requested for this one product of type "inapp". A null DETAILS_LIST
            // makes iterator() throw, which the outer catch logs.
            Bundle skuDetails = activity.billingService.getSkuDetails(3, activity.getPackageName(), "inapp", querySkus);
            ArrayList<String> detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
            Iterator<String> details = detailsList.iterator();
            String priceCurrencyCode = null;
            double priceDouble = 0;
            // Each entry must carry the requested productId or the task aborts. An empty list
            // leaves priceCurrencyCode null and priceDouble 0 for the revenue event.
            while (details.hasNext())
            {
                String detailJson = details.next();
                JSONObject detail = new JSONObject(detailJson);
                String productIdRes = detail.getString("productId");
                if (!productIdRes.equals(productId)) {
                    throw new Exception("ProductID is incorrect.");
                }
                priceCurrencyCode = detail.getString("price_currency_code");
                if (priceCurrencyCode.isEmpty()) {
                    throw new Exception("Currency is empty.");
                }
                String price;
                try {
                    String priceRaw = detail.getString("price");
                    // Everything except digits, '+' and '.' is stripped before parsing, e.g.
                    // "$1.99" becomes 1.99. A price with no digits, or with two dots, fails and
                    // aborts.
                    price = priceRaw.replaceAll("[^\\d+\\.]", "");
                    priceDouble = Double.parseDouble(price);
                } catch (Exception e){
                    throw new Exception("Price value can't translate to double value.");
                }
                Crashlytics.log(Log.INFO, "com.alnovo.sangokushi", "price:" + price);
                Crashlytics.log(Log.INFO, "com.alnovo.sangokushi", "priceDouble:" + priceDouble);
            }

            // The coin sku and order id are read only for logging, but a missing "orderId" key
            // throws and skips everything after it.
            String coinSku = MainActivity.coinSkus.get(productId);
            String orderId = purchase.getString("orderId");
            Crashlytics.log(Log.INFO, "com.alnovo.sangokushi","shortProductId:" + coinSku);
            Crashlytics.log(Log.INFO, "com.alnovo.sangokushi", "orderId:" + orderId);
            activity.mainHandler.post(new NoOpRunnable(this));
            AdjustEvent adEvent = new AdjustEvent("EVENT_TOKEN");
            adEvent.setRevenue(priceDouble, priceCurrencyCode);
            Adjust.trackEvent(adEvent);
            // The purchase page opens only after the revenue event has been sent.
            activity.openPage("/purchase");
        }
        catch (Exception e)
        {
            // Every failure above ends here, so nothing escapes run; when a later step fails, the
            // purchase may already have been consumed.
            Crashlytics.logException(e);
        }
    }

}
