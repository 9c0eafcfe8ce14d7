package com.alnovo.sangokushi;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.android.vending.billing.BillingBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/** Drives the app in Robolectric as the launcher and a user would. */
final class AppHost {

    static final String DEFAULT_ROOT = "https://www.game.example/";

    /** Google Play's billing service as the host binds it; unpaid until a test sells a SKU. */
    static BillingBinder billing;

    static MainActivity launch() {
        provideMedia();
        billing = new BillingBinder(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), billing);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the splash (3 s) and the attention screen (5 s) time out; "/" is opened then. */
    static void passSplash() {
        ShadowLooper.idleMainLooper(3600, MILLISECONDS);
        ShadowLooper.idleMainLooper(5600, MILLISECONDS);
    }

    /** The user taps Allow on the READ_PHONE_STATE request. */
    static void allowPhoneState(MainActivity activity) {
        answerPhoneState(activity, true);
    }

    /** The system hands the user's answer to the READ_PHONE_STATE request back to the activity. */
    static void answerPhoneState(MainActivity activity, boolean allow) {
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[] {allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    static MainActivity launchAndAllow() {
        MainActivity activity = launch();
        passSplash();
        allowPhoneState(activity);
        return activity;
    }

    /** The host's media: every sound in the app's resources or files plays for half a second. */
    static void provideMedia() {
        DataSource missing = DataSource.toDataSource("android.resource://com.alnovo.sangokushi/0");
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(missing) ? null : new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    static JsBridge bridge(MainActivity activity) {
        return (JsBridge) web(activity).getJavascriptInterface("Android");
    }

    /** The web view loads these pages under the default root, one after another, and they finish. */
    static void visit(MainActivity activity, String... pages) {
        for (String page : pages) {
            web(activity).getWebViewClient().onPageStarted(activity.webView, DEFAULT_ROOT + page, null);
            web(activity).getWebViewClient().onPageFinished(activity.webView, DEFAULT_ROOT + page);
        }
    }

    static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.webView);
    }

    static void setRootUrl(String url) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("root_url", url).commit();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
