/*
 * Checks push messaging. RegistrationIntentService stores a token, marks it sent and broadcasts
 * "registrationComplete", and the token then goes out with the next page load.
 * MyInstanceIDListenerService starts that registration again on refresh. MyGcmListenerService
 * turns each message into a single notification that opens MainActivity. Services are built and
 * started directly through Robolectric.
 */
package com.alnovo.sangokushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application context whose preferences, local broadcasts and notification manager the
     * tests read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void registrationStoresTokenBroadcastsAndSendsItWithNextPage() throws Exception {
        MainActivity activity = AppHost.launchAndAllow();
        List<Intent> completed = new ArrayList<>();
        // The receiver is registered before the service starts so the broadcast cannot be missed;
        // every matching intent is collected.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed.add(intent);
            }
        }, new IntentFilter("registrationComplete"));

        // startCommand(0, 1) hands the intent to the service; its work may end later, so the test
        // waits for the broadcast before reading preferences.
        Robolectric.buildService(RegistrationIntentService.class, new Intent(app, RegistrationIntentService.class))
                .create().startCommand(0, 1);
        AppHost.await(() -> !completed.isEmpty());
        // The token sits in the "Registration" preferences, and the sent flag sits in the default
        // preferences.
        String token = app.getSharedPreferences("Registration", Context.MODE_PRIVATE).getString("registrationId", null);
        assertNotNull(token);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));

        activity.openPage("/");
        // Idling the main looper lets the queued page load run, so the web view has recorded its
        // headers.
        ShadowLooper.idleMainLooper();
        assertEquals(token, AppHost.web(activity).getLastAdditionalHttpHeaders().get("Push-Device-Token"));
    }

    @Test
    public void tokenRefreshStartsRegistration() {
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        // A refresh only starts RegistrationIntentService; Robolectric records the started intent
        // instead of running it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void messageIsNotifiedAndReplacesThePreviousOne() {
        deliver("first");
        deliver("second");
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Two messages leave one notification, so the second replaced the first rather than adding
        // another.
        assertEquals(1, notifications.size());

        Notification notification = notifications.getNotification(0);
        assertEquals("main", notification.getChannelId());
        assertEquals("second", notification.tickerText.toString());
        assertEquals("second", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Sangokushi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        ShadowPendingIntent open = shadowOf(notification.contentIntent);
        assertTrue(open.isActivity());
        // FLAG_ONE_SHOT lets the notification's intent be sent only once.
        assertTrue((open.getFlags() & PendingIntent.FLAG_ONE_SHOT) != 0);
        assertEquals(MainActivity.class.getName(), open.getSavedIntent().getComponent().getClassName());
        // The message text is forwarded to MainActivity as the "message" extra.
        assertEquals("second", open.getSavedIntent().getStringExtra("message"));
    }

    private static void deliver(String message) {
        // The GCM receive action with a sender in "from" and the text in "message", as a delivered
        // push would carry.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234").putExtra("message", message);
        Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);
    }
}
