package com.alnovo.sangokushi;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Starts the app in its host, Robolectric, as a user would: the launcher opens MainActivity, the
 * splash and attention screens time out, the user allows READ_PHONE_STATE, and the first page is
 * loaded. Prints the URL and the request headers the web view was given.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3600, MILLISECONDS);
        ShadowLooper.idleMainLooper(5600, MILLISECONDS);
        System.out.println("asked for: " + shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        ShadowWebView webView = shadowOf(activity.webView);
        System.out.println("loaded: " + webView.getLastLoadedUrl());
        for (Map.Entry<String, String> header : webView.getLastAdditionalHttpHeaders().entrySet()) {
            System.out.println("  " + header.getKey() + ": " + header.getValue());
        }
    }
}
