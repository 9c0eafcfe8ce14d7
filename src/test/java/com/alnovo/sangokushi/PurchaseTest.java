/*
 * Drives an in-app coin purchase end to end. The page's purchase(COIN) bridge call leads to Google
 * Play's purchase screen, and the result handed back to MainActivity leads to a POST to the
 * GameServer, a consume and an Adjust revenue event. Each test launches MainActivity inside a
 * try-with-resources GameServer. It then checks AppHost.billing's owned purchases, the server's
 * recorded requests and the web view's last URL. buyCoin returns the Intent the purchase screen
 * would give back, and tests feed it to onActivityResult.
 */
package com.alnovo.sangokushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adjust.sdk.AdjustEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * The SKU every test buys; buyCoin offers it at "¥600" in "JPY", which the revenue check reads
     * back as 600.0.
     */
    private static final String COIN = "com.alnovo.sangokushi.coin.600";

    @Test
    public void unpaidByDefaultNothingIsBoughtOrPosted() throws Exception {
        // COIN is never offered with sell() here, so the test expects no purchase screen, no owned
        // purchase and no request to the server.
        try (GameServer server = new GameServer(new byte[0])) {
            MainActivity activity = AppHost.launchAndAllow();
            AppHost.bridge(activity).purchase(COIN);
            assertNull(shadowOf(activity).getLastIntentSenderRequest());
            assertTrue(owned().isEmpty());
            assertTrue(server.requests.isEmpty());
        }
    }

    @Test
    public void soldCoinIsPostedConsumedReportedAndPurchasePageOpens() throws Exception {
        try (GameServer server = new GameServer("OK".getBytes(StandardCharsets.UTF_8))) {
            MainActivity activity = AppHost.launchAndAllow();
            // tracked is a static list shared by all tests, so it is cleared here for index 0 to
            // be this purchase's revenue event.
            ShadowAdjust.tracked.clear();
            Intent paid = buyCoin(activity);
            // The purchase screen was started with request code 1001, and the result is handed
            // back under that same code.
            assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
            shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, paid);
            AppHost.await(() -> (server.root + "/purchase").equals(AppHost.web(activity).getLastLoadedUrl()));

            assertEquals(1, server.requests.size());
            GameServer.Request post = server.requests.get(0);
            assertEquals("/purchase/payment", post.path);
            assertEquals("Android.App.Sangokushi", post.headers.getFirst("Client-Type"));
            // One URL-decode of the body must give data=…&signature=… with each value still
            // URL-encoded once.
            assertEquals("data=" + encoded(paid.getStringExtra("INAPP_PURCHASE_DATA"))
                    + "&signature=" + encoded(paid.getStringExtra("INAPP_DATA_SIGNATURE")), decoded(post.body));
            // Nothing left owned shows the purchase was consumed after posting.
            assertTrue(owned().isEmpty());
            AdjustEvent revenue = ShadowAdjust.tracked.get(0);
            assertEquals(600.0, (Double) ReflectionHelpers.getField(revenue, "revenue"), 0.0);
            assertEquals("JPY", ReflectionHelpers.getField(revenue, "currency"));
        }
    }

    @Test
    public void consumeFailureStopsBeforePurchasePage() throws Exception {
        try (GameServer server = new GameServer("OK".getBytes(StandardCharsets.UTF_8))) {
            MainActivity activity = AppHost.launchAndAllow();
            Intent paid = buyCoin(activity);
            // Consuming the token first means the app's own consume of it finds nothing owned and
            // fails.
            String token = new JSONObject(paid.getStringExtra("INAPP_PURCHASE_DATA")).getString("purchaseToken");
            AppHost.billing.consumePurchase(3, activity.getPackageName(), token);
            shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, paid);
            AppHost.await(() -> ShadowLog.getLogsForTag("CrashReport").stream()
                    .anyMatch(log -> log.throwable != null && "ConsumePurchase Error".equals(log.throwable.getMessage())));

            // The POST was still made, so posting comes before consuming, and the failed consume
            // keeps the purchase page from loading.
            assertEquals(1, server.requests.size());
            assertNotEquals(server.root + "/purchase", AppHost.web(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void ownedPurchaseIsResubmittedOnTheNextBuy() throws Exception {
        try (GameServer server = new GameServer("OK".getBytes(StandardCharsets.UTF_8))) {
            MainActivity activity = AppHost.launchAndAllow();
            // buyCoin leaves a purchase owned whose result is never handed to the activity, so it
            // is owned but unsent.
            String unsent = buyCoin(activity).getStringExtra("INAPP_PURCHASE_DATA");

            // A second buy is expected to find the unsent purchase, post it and consume it; the
            // test waits until it is no longer owned.
            AppHost.bridge(activity).purchase(COIN);
            AppHost.await(() -> !owned().contains(unsent));
            assertTrue(decoded(server.requests.get(0).body).startsWith("data=" + encoded(unsent)));
        }
    }

    /**
     * The coin is sold and the page buys it; returns what Google Play's purchase screen hands back:
     * the newest purchase and its signature.
     */
    private static Intent buyCoin(MainActivity activity) {
        AppHost.billing.sell(COIN, "¥600", "JPY");
        AppHost.bridge(activity).purchase(COIN);
        // 3 is the billing API version used in every call here; the last entry of each list is
        // taken as the newest purchase.
        Bundle purchases = AppHost.billing.getPurchases(3, "com.alnovo.sangokushi", "inapp", null);
        List<String> data = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        return new Intent().putExtra("INAPP_PURCHASE_DATA", data.get(data.size() - 1))
                .putExtra("INAPP_DATA_SIGNATURE", signatures.get(signatures.size() - 1));
    }

    private static List<String> owned() {
        return AppHost.billing.getPurchases(3, "com.alnovo.sangokushi", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST");
    }

    private static String encoded(String text) throws Exception {
        return URLEncoder.encode(text, "utf-8");
    }

    private static String decoded(String form) throws Exception {
        return URLDecoder.decode(form, "UTF-8");
    }
}
