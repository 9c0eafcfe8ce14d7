/*
 * Robolectric tests of the JsBridge object that the page sees as "Android". Each test launches
 * MainActivity through AppHost, calls a bridge method the way page script would, idles the main
 * looper, and then checks the web view's loads, the sound players, stored preferences, request
 * headers, started intents or Adjust events. Sound state lives in the "Sound" shared preferences,
 * which soundOn writes before launch. Calls that show UI go through onBridgeThread, so they start
 * off the main thread as they would in a real web view.
 */
package com.alnovo.sangokushi;

import static com.alnovo.sangokushi.AppHost.DEFAULT_ROOT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.adjust.sdk.AdjustEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import b.a.a.a.PromotionActivity;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void redirectOpensPageAndBrowserBackOpensPreviousOne() {
        MainActivity activity = AppHost.launchAndAllow();
        AppHost.bridge(activity).redirect("/quest/detail");
        // Idling runs anything the bridge posted to the main thread before the load is checked.
        ShadowLooper.idleMainLooper();
        // The path is appended to the root unchanged, so "/quest/detail" after the root's trailing
        // slash gives two slashes in a row.
        assertEquals(DEFAULT_ROOT + "/quest/detail", AppHost.web(activity).getLastLoadedUrl());

        // visit drives page start and finish for guild, then quest/detail; setCanGoBack makes the
        // shadow report that history exists.
        AppHost.visit(activity, "guild", "quest/detail");
        AppHost.web(activity).setCanGoBack(true);
        AppHost.bridge(activity).browserBack();
        ShadowLooper.idleMainLooper();
        // browserBack reaches the page before the current one, guild, in the form visit loaded it,
        // without a leading slash.
        assertEquals(DEFAULT_ROOT + "guild", AppHost.web(activity).getLastLoadedUrl());
    }

    @Test
    public void soundSettingStoresChoiceAndStartsOrStopsSavedBgm() throws Exception {
        MainActivity activity = AppHost.launchAndAllow();
        activity.saveBgmName("bgm_main");
        // changeSound is called off the main thread; the settings dialog exists only after the
        // looper has run.
        onBridgeThread(AppHost.bridge(activity)::changeSound);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("設定", shadowOf(settings).getTitle());

        // Sound starts off, so the first click on item 0 turns it on and starts the saved bgm_main
        // looping; the second click turns it off and leaves the player null.
        shadowOf(settings).clickOnItem(0);
        assertTrue(activity.isSoundOn());
        assertTrue(activity.bgmPlayer.isPlaying());
        assertTrue(activity.bgmPlayer.isLooping());

        shadowOf(settings).clickOnItem(0);
        assertFalse(activity.isSoundOn());
        assertNull(activity.bgmPlayer);
    }

    @Test
    public void playSoundLoopsBgmAndPlaysEffectsInThreeFreeSlots() {
        // Written before launch so the app starts with sound on.
        soundOn(true);
        MainActivity activity = AppHost.launchAndAllow();
        // The upper-case name comes back as bgm_main and plays on the looping BGM player.
        AppHost.bridge(activity).playSound("BGM_MAIN");
        assertEquals("bgm_main", activity.getBgmName());
        assertTrue(activity.bgmPlayer.isPlaying() && activity.bgmPlayer.isLooping());

        // Four effects are requested while sePlayers fills up; the last one, anni3_4, finds no
        // free slot and is not played, which the loop below checks slot by slot.
        for (int i = 1; i <= 4; i++) {
            AppHost.bridge(activity).playSound("anni3_" + i);
        }
        MediaPlayer second = activity.sePlayers[1];
        int anni3_4 = activity.getResources().getIdentifier("anni3_4", "raw", activity.getPackageName());
        for (MediaPlayer player : activity.sePlayers) {
            assertTrue(player.isPlaying());
            assertNotEquals(anni3_4, shadowOf(player).getSourceResId());
        }
        // Completing the second player frees slot 1, so the retried anni3_4 lands exactly there.
        shadowOf(second).invokeCompletionListener();
        AppHost.bridge(activity).playSound("anni3_4");
        assertEquals(anni3_4, shadowOf(activity.sePlayers[1]).getSourceResId());

        AppHost.bridge(activity).stopSound();
        assertNull(activity.bgmPlayer);
    }

    @Test
    public void nothingPlaysWithSoundOffOrInSilentMode() {
        MainActivity activity = AppHost.launchAndAllow();
        // With sound off by default, the BGM name is still stored, but no player is created.
        AppHost.bridge(activity).playSound("bgm_main");
        assertEquals("bgm_main", activity.getBgmName());
        assertNull(activity.bgmPlayer);

        soundOn(true);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Silent ringer mode blocks effects even with sound on, so slot 0 stays empty.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        AppHost.bridge(activity).playSound("anni3_1");
        assertNull(activity.sePlayers[0]);
    }

    @Test
    public void launchPlaysStartupVoiceOrElseTheSavedBgm() {
        soundOn(true);
        MainActivity activity = AppHost.launch();
        // With no startup-voice preference stored, a bare launch plays one of anni3_1 to anni3_6
        // in effect slot 0, before any page is loaded.
        String voice = activity.getResources().getResourceEntryName(shadowOf(activity.sePlayers[0]).getSourceResId());
        assertTrue(voice.matches("anni3_[1-6]"));
        assertTrue(activity.sePlayers[0].isPlaying());

        // Turning isPlayStartupVoice off and saving a bgm name makes the next launch skip the
        // voice and start that BGM instead.
        activity.getSharedPreferences("Sound", Context.MODE_PRIVATE).edit()
                .putBoolean("isPlayStartupVoice", false).putString("bgm", "bgm_main").commit();
        activity = AppHost.launch();
        assertNull(activity.sePlayers[0]);
        assertTrue(activity.bgmPlayer.isPlaying());
    }

    @Test
    public void pageAudioIsCachedOnceAndPlaysAsVoiceOverLoweredBgm() throws Exception {
        // Nothing listens at a closed server's root, so the direct ResourceDownloader run below
        // fails; the single request counted later shows that this failure left no cache file
        // behind.
        GameServer down = new GameServer(new byte[0]);
        down.close();
        // Because it is created second, this server's root replaces down's as the app's root_url.
        try (GameServer server = new GameServer("voice".getBytes(StandardCharsets.UTF_8))) {
            soundOn(true);
            MainActivity activity = AppHost.launchAndAllow();
            activity.playSound("bgm_main");
            String voice = "sound/voice/v1.mp3";
            File cached = FileUtils.getCacheFile(activity, voice);
            new ResourceDownloader(down.root + voice, cached).run();
            var client = AppHost.web(activity).getWebViewClient();
            // The first load of the .mp3 starts a background download into the cache file; await
            // polls until that file exists.
            client.onLoadResource(activity.webView, server.root + voice);
            AppHost.await(cached::exists);
            // A second load of the same URL is served from the cache, so the server sees this path
            // only once and no .tmp file remains.
            client.onLoadResource(activity.webView, server.root + voice);
            assertEquals(1, server.requests.stream().filter(r -> r.path.equals("/" + voice)).count());
            assertFalse(new File(cached.getPath() + ".tmp").exists());
            // Sound URLs of a different shape, one with an underscore instead of the voice folder
            // and one ending .ogg instead of .mp3, are fetched as well, which brings the count to
            // three.
            client.onLoadResource(activity.webView, server.root + "sound/voice_v1.mp3");
            client.onLoadResource(activity.webView, server.root + "sound/voice/v1.ogg");
            AppHost.await(() -> server.requests.size() == 3);

            // A volume of 30 lowers the BGM to 0.3 while the voice plays, and completion of the
            // voice restores it to 1.0.
            AppHost.bridge(activity).playVoice(voice, 30);
            assertTrue(activity.voicePlayer.isPlaying());
            assertEquals(0.3f, shadowOf(activity.bgmPlayer).getLeftVolume(), 0.001f);
            shadowOf(activity.voicePlayer).invokeCompletionListener();
            assertEquals(1f, shadowOf(activity.bgmPlayer).getLeftVolume(), 0.001f);

            // With no volume given, the BGM drops to 0; stopVoice clears the voice player and
            // restores full volume.
            AppHost.bridge(activity).playVoice(voice);
            assertEquals(0f, shadowOf(activity.bgmPlayer).getLeftVolume(), 0.001f);
            AppHost.bridge(activity).stopVoice();
            assertNull(activity.voicePlayer);
            assertEquals(1f, shadowOf(activity.bgmPlayer).getLeftVolume(), 0.001f);
        }
    }

    @Test
    public void startupVoiceFlagIsStoredAndWrittenIntoThePage() {
        MainActivity activity = AppHost.launchAndAllow();
        // The flag reaches the page as a javascript: URL that sets #sys-startup-voice and fires
        // change; with nothing stored, the value is "1".
        AppHost.bridge(activity).getPlayingStartupVoice();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:$('#sys-startup-voice').val('1').change();", AppHost.web(activity).getLastLoadedUrl());

        AppHost.bridge(activity).setPlayingStartupVoice("0");
        AppHost.bridge(activity).getPlayingStartupVoice();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:$('#sys-startup-voice').val('0').change();", AppHost.web(activity).getLastLoadedUrl());
    }

    @Test
    public void setDeviceWritesDeviceIntoThePage() {
        MainActivity activity = AppHost.launchAndAllow();
        AppHost.bridge(activity).setDevice();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:$('#sys-device').val('" + Build.BRAND + " " + Build.MANUFACTURER + " " + Build.MODEL + "');",
                AppHost.web(activity).getLastLoadedUrl());
    }

    @Test
    public void userChangeAndDeleteUuidChangeTheAppUniqueKey() {
        MainActivity activity = AppHost.launchAndAllow();
        // userChange makes the given id the App-Unique-Key of the next load.
        AppHost.bridge(activity).userChange("user-2");
        assertEquals("user-2", headersOfNextPage(activity).get("App-Unique-Key"));
        // deleteUUID replaces the key with a new one, which then stays the same across loads.
        AppHost.bridge(activity).deleteUUID();
        String next = headersOfNextPage(activity).get("App-Unique-Key");
        assertNotEquals("user-2", next);
        assertEquals(next, headersOfNextPage(activity).get("App-Unique-Key"));
    }

    @Test
    public void watchingChatIsSentForZeroToTwoOnly() {
        MainActivity activity = AppHost.launchAndAllow();
        AppHost.bridge(activity).setWatchingChat("2");
        // "2" is sent as given; "3" is not kept, and the next load carries no Watching-Chat header
        // at all rather than the old "2".
        assertEquals("2", headersOfNextPage(activity).get("Watching-Chat"));
        AppHost.bridge(activity).setWatchingChat("3");
        assertFalse(headersOfNextPage(activity).containsKey("Watching-Chat"));
    }

    @Test
    public void copyTextPutsItOnTheClipboard() {
        MainActivity activity = AppHost.launchAndAllow();
        AppHost.bridge(activity).copyText("invite-123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void clearCacheClearsTheWebViewCache() throws Exception {
        MainActivity activity = AppHost.launchAndAllow();
        // Called from a separate thread; the clear must include disk files, that is, clearCache
        // with true.
        onBridgeThread(AppHost.bridge(activity)::clearCache);
        assertTrue(AppHost.web(activity).wasClearCacheCalled());
        assertTrue(AppHost.web(activity).didClearCacheIncludeDiskFiles());
    }

    @Test
    public void openUrlByBrowserStartsView() {
        MainActivity activity = AppHost.launchAndAllow();
        AppHost.bridge(activity).openUrlByBrowser("https://www.game.example/news");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.game.example/news", view.getDataString());
    }

    @Test
    public void openRewardStartsPromotionForThisUser() {
        MainActivity activity = AppHost.launchAndAllow();
        AppHost.bridge(activity).openReward();
        Intent reward = shadowOf(activity).getNextStartedActivity();
        // PromotionActivity receives fixed MEDIA_ID and PROMOTION_ID values, the app's UUID as
        // IDENTIFIER, and CLICK_PROMOTION set to true.
        assertEquals(PromotionActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals(2285, reward.getIntExtra("MEDIA_ID", 0));
        assertEquals(8669, reward.getIntExtra("PROMOTION_ID", 0));
        assertEquals(activity.getAppUuid(), reward.getStringExtra("IDENTIFIER"));
        assertTrue(reward.getBooleanExtra("CLICK_PROMOTION", false));
    }

    @Test
    public void trackCroproEventHandsAdjustTheCampaign() {
        MainActivity activity = AppHost.launchAndAllow();
        // Events tracked during launch are cleared, so exactly one event is expected from this
        // call.
        ShadowAdjust.tracked.clear();
        AppHost.bridge(activity).trackCroproEvent("abc123", "summer", "p-9");
        AdjustEvent event = ShadowAdjust.tracked.get(0);
        // Callback parameters are read by reflection from the event's field; the campaign goes in
        // as cpn and the third argument as pid.
        Map<String, String> parameters = ReflectionHelpers.getField(event, "callbackParameters");
        assertEquals("summer", parameters.get("cpn"));
        assertEquals("p-9", parameters.get("pid"));
        assertEquals(1, ShadowAdjust.tracked.size());
    }

    /** The page's script calls the bridge on WebView's own bridge thread. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // The call runs and ends on its own thread; join waits for it, and idling then runs
        // whatever it posted to the main thread.
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the "onoff" switch in the "Sound" preferences; callers use it before the launch or the
     * call it should affect.
     */
    private static void soundOn(boolean on) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Sound", Context.MODE_PRIVATE).edit()
                .putBoolean("onoff", on).commit();
    }

    private static Map<String, String> headersOfNextPage(MainActivity activity) {
        // Opening "/" builds headers from the state at this moment, so each call sees the latest
        // changes.
        activity.openPage("/");
        ShadowLooper.idleMainLooper();
        return AppHost.web(activity).getLastAdditionalHttpHeaders();
    }
}
