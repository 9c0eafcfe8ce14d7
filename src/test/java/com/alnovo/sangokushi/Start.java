package com.alnovo.sangokushi;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        MainActivity activity = AppHost.launch();
        AppHost.passSplash();
        System.out.println("asked for: " + shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        AppHost.allowPhoneState(activity);

        ShadowWebView webView = AppHost.web(activity);
        System.out.println("loaded: " + webView.getLastLoadedUrl());
        for (Map.Entry<String, String> header : webView.getLastAdditionalHttpHeaders().entrySet()) {
            System.out.println("  " + header.getKey() + ": " + header.getValue());
        }
    }
}
