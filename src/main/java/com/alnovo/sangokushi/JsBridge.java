/*
 * Exposes native actions to the page's JavaScript: navigation, voice and sound playback, cache
 * clearing, the stored user id, sound settings, purchases, the clipboard, chat tracking and
 * analytics events. The WebView invokes these methods on a non-UI thread. Work that touches views
 * is therefore handed over through runOnUiThread or the handler, and the other methods call the
 * activity directly. Values go back to the page as a $(...) script string passed to
 * activity.evaluateScript. Two private preference files are used: "Authorization" holds "uuid" and
 * "Sound" holds "isPlayStartupVoice".
 */
package com.alnovo.sangokushi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.Locale;

@TargetApi(Build.VERSION_CODES.KITKAT)
class JsBridge
{
  public JsBridge(MainActivity pActivity)
  {
    activity = pActivity;
  }

  MainActivity activity;

  /**
   * The handler binds to the looper of the thread that constructs the bridge, and browserBack
   * posts through it.
   */
  private Handler handler = new Handler();
  @JavascriptInterface
  public void redirect(String url){
      activity.runOnUiThread(new RedirectTask(this, url));
  }
  @JavascriptInterface
  public void playVoice(String pId) {
      activity.playVoice(pId);
  }
  @JavascriptInterface
  public void playVoice(String pId, int  pPan) {
      activity.playVoiceFile(pId, pPan);
  }
  @JavascriptInterface
  public void stopVoice() {
      activity.stopVoice();
  }
  @JavascriptInterface
  public void changeSound() {
      activity.runOnUiThread(new SoundDialogTask(this));
  }
  @JavascriptInterface
  public void clearCache() {
      activity.runOnUiThread(new ClearCacheTask(this));
  }
  @JavascriptInterface
  public void userChange(String pUUID) {
      SharedPreferences.Editor editor = activity.getSharedPreferences("Authorization", Context.MODE_PRIVATE).edit();
      editor.putString("uuid", pUUID);
      // commit writes synchronously, so the id is stored by the time the call returns; deleteUUID
      // removes it the same way.
      editor.commit();
  }
  @JavascriptInterface
  public void deleteUUID()
  {
    SharedPreferences.Editor editor = activity.getSharedPreferences("Authorization", Context.MODE_PRIVATE).edit();
    editor.remove("uuid");
    editor.commit();
  }

  @JavascriptInterface
  public void purchase(String pItem)
  {
    activity.buyItem(pItem);
  }

  @JavascriptInterface
  public void setDevice() {
      StringBuilder device = new StringBuilder();
      device.append(Build.BRAND).append(" ");
      device.append(Build.MANUFACTURER).append(" ");
      device.append(Build.MODEL);
      // The three build fields are joined with single spaces, e.g. brand "acme", manufacturer
      // "Acme" and model "X1" give "acme Acme X1", which is placed into the #sys-device field.
      String str = "$('#sys-device').val('" + device.toString() + "');";
      activity.evaluateScript(str);
  }

  @JavascriptInterface
  public void openReward() {
      activity.openPromotion();
  }

  @JavascriptInterface
  public void playSound(String pId) {
      // Ids are lower-cased before reaching the activity, so "BGM01" and "bgm01" play the same
      // sound.
      activity.playSound(pId.toLowerCase(Locale.getDefault()));
  }

  @JavascriptInterface
  public void stopSound() {
      activity.stopBgm();
  }

  @JavascriptInterface
  public void browserBack() {
      // The back handling runs later on the handler's looper, not inside this JavaScript call.
      handler.post(new BrowserBackTask(this));
  }
  @JavascriptInterface
  public void getPlayingStartupVoice(){
      SharedPreferences prefs = activity.getSharedPreferences("Sound", Context.MODE_PRIVATE);
      // The value defaults to true when the key was never written. It is sent to the page as "1"
      // or "0", and change() is fired so the page's listeners react.
      Boolean flag = prefs.getBoolean("isPlayStartupVoice", true);
      String st = flag ? "1" : "0";
      activity.evaluateScript("$('#sys-startup-voice').val('" + st + "').change();");
  }
  @JavascriptInterface
  public void setPlayingStartupVoice(String pCheck){
    SharedPreferences.Editor editor = activity.getSharedPreferences("Sound", Context.MODE_PRIVATE).edit();
    // Only the exact string "1" stores true; any other string, such as "true", stores false, and a
    // null argument throws. apply writes asynchronously, unlike the commit calls above.
    editor.putBoolean("isPlayStartupVoice", pCheck.equals("1"));
    editor.apply();
  }
  @JavascriptInterface
  @SuppressLint("NewApi")
  public void copyText(String text){
      // ClipData and the content ClipboardManager exist from Honeycomb onward; older releases fall
      // back to the text ClipboardManager's setText.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
          ClipData tmpClip = ClipData.newPlainText("text data", text);
          ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(tmpClip);
      }
      else{
          ((android.text.ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
      }
  }

  @JavascriptInterface
  public void setWatchingChat(String pId) {
      // "0", "1" and "2" map to the same numbers, and any other id, e.g. "5", becomes 99.
      if (pId.equals("0")) {
          activity.watchingChatId = 0;
      } else if (pId.equals("1")) {
          activity.watchingChatId = 1;
      } else if (pId.equals("2")) {
          activity.watchingChatId = 2;
      } else {
          activity.watchingChatId = 99;
      }
  }

  @JavascriptInterface
  public void trackCroproEvent(String eventToken, String cpn, String pid){
      // The analytics event carries cpn and pid as callback parameters.
      AdjustEvent adEvent = new AdjustEvent(eventToken);
      adEvent.addCallbackParameter("cpn", cpn);
      adEvent.addCallbackParameter("pid", pid);
      Adjust.trackEvent(adEvent);
  }
  @JavascriptInterface
  public void openUrlByBrowser(String url){
      // The URL opens in whatever app handles ACTION_VIEW; startActivity throws
      // ActivityNotFoundException if no app does.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      activity.startActivity(intent);
  }

}
