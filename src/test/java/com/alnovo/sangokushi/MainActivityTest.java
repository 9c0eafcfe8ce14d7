/*
 * Robolectric tests of MainActivity from the user's side: splash and attention timing, the
 * READ_PHONE_STATE request with its rationale dialog and settings fallback, the headers on each
 * page load, toolbar buttons, the back key, loading and error dialogs, link handling, and the
 * page's alert and confirm dialogs. Most tests start with AppHost.launchAndAllow, since no page
 * loads before the permission is answered. They call the activity's WebViewClient and
 * WebChromeClient directly and idle the main looper before reading what the shadow web view
 * loaded.
 */
package com.alnovo.sangokushi;

import static android.Manifest.permission.READ_PHONE_STATE;
import static com.alnovo.sangokushi.AppHost.DEFAULT_ROOT;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Records whether web content debugging was turned on. */
    @Implements(WebView.class)
    public static class ShadowDebuggedWebView extends ShadowWebView {
        /**
         * Null until the activity calls setWebContentsDebuggingEnabled, so null means the call
         * never happened and false means debugging was turned off.
         */
        static Boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = ShadowDebuggedWebView.class)
    public void startsAndLoadsTopPageWithHeadersOnceAllowed() {
        MainActivity activity = AppHost.launch();
        // assertEquals against false also fails on null, so the call must have been made, and made
        // with false.
        assertEquals(false, ShadowDebuggedWebView.debugging);
        AppHost.passSplash();
        // After the splash, the permission is requested and no page has loaded yet.
        assertEquals(READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(AppHost.web(activity).getLastLoadedUrl());

        AppHost.allowPhoneState(activity);
        // Granting the permission loads the root plus "/" with the client headers;
        // Push-Device-Token is absent while no registration id is stored.
        assertEquals(DEFAULT_ROOT + "/", AppHost.web(activity).getLastLoadedUrl());
        Map<String, String> headers = AppHost.web(activity).getLastAdditionalHttpHeaders();
        assertEquals("Android.App.Sangokushi", headers.get("Client-Type"));
        assertEquals("1.0(1)", headers.get("App-Version"));
        assertFalse(headers.containsKey("Push-Device-Token"));
    }

    @Test
    public void splashFadesAfterThreeSecondsAndAttentionFiveSecondsLater() {
        MainActivity activity = AppHost.launch();
        View splash = activity.findViewById(R.id.splash);
        View attention = activity.findViewById(R.id.img_attention);
        // Splash timing: the splash is still attached at 2.9 s and gone by 3.6 s, so its removal
        // falls inside that window.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNotNull(splash.getParent());
        ShadowLooper.idleMainLooper(700, MILLISECONDS);
        assertNull(splash.getParent());
        // Attention timing: the image is still shown at 8.4 s with no permission request, and gone
        // by 9.2 s with the request made, about five seconds after the splash.
        ShadowLooper.idleMainLooper(4800, MILLISECONDS);
        assertNotNull(attention.getParent());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(800, MILLISECONDS);
        assertNull(attention.getParent());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void tappingAttentionOpensTopPageBeforeItsTimeout() {
        MainActivity activity = AppHost.launch();
        ShadowLooper.idleMainLooper(3600, MILLISECONDS);
        // A tap at 3.6 s ends the attention screen early: the permission request follows within
        // 0.6 s, well before the five-second timeout.
        activity.findViewById(R.id.img_attention).performClick();
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void rationaleDialogAsksForPermissionOnOk() {
        Context app = RuntimeEnvironment.getApplication();
        // With a rationale due, passing the splash shows the "お知らせ" dialog instead of requesting;
        // only its OK button makes the request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        MainActivity activity = AppHost.launch();
        AppHost.passSplash();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("お知らせ", shadowOf(dialog).getTitle());
        clickOk(dialog);
        assertEquals(READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void refusalAsksAgainOrOpensSettingsWhenRefusedForGood() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity activity = AppHost.launch();
        AppHost.passSplash();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();

        // A refusal while a rationale is due brings the dialog back, and its OK makes a fresh
        // request, shown by a new PermissionsRequest object.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        AppHost.answerPhoneState(activity, false);
        clickOk(ShadowAlertDialog.getLatestAlertDialog());
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        // A refusal with no rationale due, as Android reports once the user has chosen not to be
        // asked again, makes OK open this app's settings page instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, false);
        AppHost.answerPhoneState(activity, false);
        clickOk(ShadowAlertDialog.getLatestAlertDialog());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.alnovo.sangokushi", settings.getDataString());
    }

    @Test
    public void headersCarryIdentityDeviceTokenAndTimeToken() throws Exception {
        MainActivity activity = AppHost.launchAndAllow();
        // A registration id stored under "Registration" is sent as Push-Device-Token from the next
        // load on.
        activity.getSharedPreferences("Registration", Context.MODE_PRIVATE).edit()
                .putString("registrationId", "reg-1").commit();
        activity.openPage("/guild");
        ShadowLooper.idleMainLooper();

        Map<String, String> headers = AppHost.web(activity).getLastAdditionalHttpHeaders();
        assertEquals("reg-1", headers.get("Push-Device-Token"));
        // App-Unique-Key is the uuid kept in the "Authorization" preferences.
        assertEquals(activity.getSharedPreferences("Authorization", Context.MODE_PRIVATE).getString("uuid", null),
                headers.get("App-Unique-Key"));
        // Watching-Chat is "0" when the page has not set it.
        assertEquals("0", headers.get("Watching-Chat"));
        assertEquals(android.os.Build.MODEL, headers.get("Model"));
        assertEquals(android.os.Build.VERSION.RELEASE, headers.get("OS-Version"));
        // UUID is forty lower-case hex digits, the length of a SHA-1 digest in hex.
        assertTrue(headers.get("UUID").matches("[0-9a-f]{40}"));
        String datetime = headers.get("Datetime");
        assertTrue(datetime.matches("\\d{14}"));
        // Token is the SHA-1 of "TOKEN_SALT_" plus the first ten of Datetime's fourteen digits, so
        // the last four digits never change it, and loads sharing those ten digits send the same
        // token.
        assertEquals(sha1("TOKEN_SALT_" + datetime.substring(0, 10)), headers.get("Token"));
    }

    @Test
    public void toolbarRunsPageScriptsAndOpensPages() {
        MainActivity activity = AppHost.launchAndAllow();
        // Menu and chat call functions of the page's Sangokushi object through javascript: URLs;
        // quest, guild and mypage load paths under the root, with mypage being "/".
        Object[][] buttons = {
                {R.id.btn_menu, "javascript:Sangokushi.openMenu();"},
                {R.id.btn_quest, DEFAULT_ROOT + "/quest/detail"},
                {R.id.btn_guild, DEFAULT_ROOT + "/guild"},
                {R.id.btn_mypage, DEFAULT_ROOT + "/"},
                {R.id.btn_chat, "javascript:Sangokushi.openChat();"},
        };
        for (Object[] button : buttons) {
            // The id is unboxed from the table; after each click, the looper idles before the last
            // URL is compared.
            activity.findViewById((Integer) button[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(button[1], AppHost.web(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void backKeyOpensPreviousPageOnlyWithHistory() {
        MainActivity activity = AppHost.launchAndAllow();
        ShadowWebView web = AppHost.web(activity);
        AppHost.visit(activity, "quest/detail", "guild");
        web.setCanGoBack(true);
        // With history, back reaches quest/detail, the page before guild, and the activity keeps
        // running.
        pressBack(activity);
        assertEquals(DEFAULT_ROOT + "quest/detail", web.getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        // With no history, back finishes the activity.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingDialogShowsWhilePageLoads() {
        MainActivity activity = AppHost.launchAndAllow();
        WebViewClient client = AppHost.web(activity).getWebViewClient();
        // A ProgressDialog shows from page start and is dismissed when the page finishes.
        client.onPageStarted(activity.webView, DEFAULT_ROOT, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertTrue(loading.isShowing());
        client.onPageFinished(activity.webView, DEFAULT_ROOT);
        assertFalse(loading.isShowing());
    }

    @Test
    public void loadErrorShowsErrorDialogAndBlankPage() {
        MainActivity activity = AppHost.launchAndAllow();
        ShadowWebView web = AppHost.web(activity);
        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP; the error shows the "通信エラーが発生しました" alert and
        // replaces the page with data styled with a black background.
        web.getWebViewClient().onReceivedError(activity.webView, -2, "host lookup", DEFAULT_ROOT);
        assertEquals("通信エラーが発生しました", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(web.getLastLoadData().data.contains("background-color:#000"));
    }

    @Test
    public void mailLinksStartMailAppAndOtherLinksOpenUnderRoot() {
        MainActivity activity = AppHost.launchAndAllow();
        WebViewClient client = AppHost.web(activity).getWebViewClient();
        // A mailto link returns true and goes to an ACTION_VIEW intent for a mail app rather than
        // to the web view.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "mailto:support@game.example"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@game.example", mail.getDataString());

        // A link under the root also returns true, and the app loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, DEFAULT_ROOT + "guild/top"));
        ShadowLooper.idleMainLooper();
        assertEquals(DEFAULT_ROOT + "guild/top", AppHost.web(activity).getLastLoadedUrl());
    }

    @Test
    public void alertAndConfirmDialogsAnswerThePage() {
        MainActivity activity = AppHost.launchAndAllow();
        WebChromeClient chrome = AppHost.web(activity).getWebChromeClient();
        List<JsResult> confirmed = new ArrayList<>();

        JsResult alert = new JsResult(confirmed::add);
        // Returning true tells the web view that the app shows its own dialog and must finish the
        // JsResult.
        assertTrue(chrome.onJsAlert(activity.webView, DEFAULT_ROOT, "hello", alert));
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickOk(ShadowAlertDialog.getLatestAlertDialog());
        // OK on an alert finishes the result by cancel, not by confirm.
        assertTrue(shadowOf(alert).wasCancelled());

        JsResult ok = new JsResult(confirmed::add);
        chrome.onJsConfirm(activity.webView, DEFAULT_ROOT, "sure?", ok);
        clickOk(ShadowAlertDialog.getLatestAlertDialog());
        // OK on a confirm calls confirm, so the result reaches the list and reads true.
        assertTrue(confirmed.contains(ok) && ok.getResult());

        JsResult cancel = new JsResult(confirmed::add);
        chrome.onJsConfirm(activity.webView, DEFAULT_ROOT, "sure?", cancel);
        // The negative button cancels the confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(cancel).wasCancelled());

        JsResult back = new JsResult(confirmed::add);
        chrome.onJsConfirm(activity.webView, DEFAULT_ROOT, "sure?", back);
        // Dismissing the dialog without a button cancels too, so the page is not left waiting.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(back).wasCancelled());
    }

    private static void clickOk(AlertDialog dialog) {
        // Idling after the click runs whatever the button's handler posted, such as a permission
        // request or a page load.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pressBack(MainActivity activity) {
        // Both halves of a back press are sent, as a hardware key would send them; idling then
        // runs any posted load.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Bytes come from the platform's default charset; %02x keeps leading zeros and prints a
        // negative byte unsigned, so 10 becomes 0a and -1 becomes ff.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
