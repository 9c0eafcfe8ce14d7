/*
 * Hosts a WebView-based game client and links it to native services: in-app billing, sound
 * playback, push registration, device identifiers and a runtime phone-state permission. onCreate
 * binds the billing service and sets up the WebView with its clients and a JavaScript bridge. It
 * sizes the toolbar and margins from the screen width and starts a splash timeout. Page loads go
 * through openPage, which records lastUrl and calls loadUrl only when ensurePhonePermission
 * returns true; loadUrl then posts the load to the main handler. Sound settings live in the
 * "Sound" preferences, which playSound, playSavedBgm, setSoundEnabled and isSoundOn share, and
 * identifiers live in the "Authorization" preferences.
 */
package com.alnovo.sangokushi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity that owns the WebView, the media players and the billing connection; it implements the
 * permission callback so the READ_PHONE_STATE result comes back to onRequestPermissionsResult.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class MainActivity extends android.support.v7.app.AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request code passed to requestPermissions in ensurePhonePermission and matched in
     * onRequestPermissionsResult; the two must stay equal.
     */
    static final int MY_PERMISSIONS_REQUEST_FOR_READ_PHONE_STATE = 1;
    
    /**
     * Device models compared against Build.MODEL; onCreate switches the WebView to software
     * rendering for them, but only on API 17 (JELLY_BEAN_MR1).
     */
    private static final List layerTypeDevices = new ArrayList();
    /**
     * Timestamp set by createToken and sent as the Datetime header, so it always belongs to the
     * most recent token.
     */
    private String requestDateTime;
    static {
    	layerTypeDevices.add("SC-04E");
    	layerTypeDevices.add("SO-01F");
    	layerTypeDevices.add("SO-04E");
    	layerTypeDevices.add("SOL23");
    	layerTypeDevices.add("SO-02E");
    }

    /**
     * Maps each coin product id to its short coin name.
     */
    final static Map<String, String> coinSkus = new HashMap<String, String>();
    static {
    	coinSkus.put("com.alnovo.sangokushi.coin.9000", "coin9000");
    	coinSkus.put("com.alnovo.sangokushi.coin.6000", "coin6000");
    	coinSkus.put("com.alnovo.sangokushi.coin.5000", "coin5000");
    	coinSkus.put("com.alnovo.sangokushi.coin.3000", "coin3000");
    	coinSkus.put("com.alnovo.sangokushi.coin.1500", "coin1500");
    	coinSkus.put("com.alnovo.sangokushi.coin.1000", "coin1000");
    	coinSkus.put("com.alnovo.sangokushi.coin.600", "coin600");
    	coinSkus.put("com.alnovo.sangokushi.coin.350a", "coin350a");
    }
    
    /**
     * Passed to bindService in onCreate and to unbindService in onDestroy.
     */
    private ServiceConnection billingConnection = new ServiceConnectionListener(this);
    /**
     * Read by buyItem for getPurchases and getBuyIntent; this class never assigns it, so it must
     * be set elsewhere before a purchase starts.
     */
    IInAppBillingService billingService;
    
    WebView webView;
    /**
     * Pool of three threads created in onCreate and shut down with shutdownNow in onDestroy.
     */
    protected ExecutorService executor;
    /**
     * Created with the activity on the UI thread; loadUrl and the permission-granted reload post
     * to it so WebView calls run on that thread.
     */
    Handler mainHandler = new Handler();
    /**
     * Created late in onCreate, after the early return taken when img_attention is missing;
     * hideAttention, the splash timeout and the startup voice all go through it.
     */
    Handler delayHandler;

    /**
     * True between onResume and onPause; playSound and playVoiceFile still create players while
     * this is false but only start them when it is true.
     */
    protected boolean active;
    protected MediaPlayer bgmPlayer;
    protected MediaPlayer voicePlayer;
    /**
     * Three sound-effect slots; sePlaying[i] marks slot i busy, and playSound reuses the first
     * slot that is empty or not marked busy.
     */
    protected MediaPlayer[] sePlayers;
    protected boolean[] sePlaying;
	/**
	 * Sent as the Watching-Chat header only when it is 0, 1 or 2; since it starts at 0, the header
	 * is sent by default.
	 */
	protected int watchingChatId;

    /**
     * Both URLs are cleared together by clearPendingUrls; handleBackKey opens backUrl when it is
     * set.
     */
    protected String pendingUrl;
    protected String backUrl;
    
    /**
     * Set by initToolBar; until then the quest, mypage and guild buttons ignore clicks, while menu
     * and chat always run.
     */
    private boolean navigationReady;
    
    /**
     * URL-encoded SIM operator name from onCreate, sent as the Carrier header; it is null if
     * encoding failed.
     */
    private String carrierName;
    /**
     * Built as versionName(versionCode), for example 1.2(34), and sent as App-Version.
     */
    private String appVersion;
	
    private BroadcastReceiver pushReceiver;
    /**
     * Keeps registerPushReceiver from registering pushReceiver twice; onPause unregisters the
     * receiver and clears this flag.
     */
    private boolean receiverRegistered;
    
    // trueならonResume()で保存済みBGMを再生
    Boolean startupVoicePending = false;
    
    final int defaultState = 1;
    
    final Runnable splashTimeoutTask = new SplashTask(this); // 3秒経過
    
    /**
     * hideAttention removes this task from delayHandler so a pending automatic hide does not run
     * after a manual one.
     */
    final Runnable hideAttentionTask = new HideAttentionTask(this);
    
    /**
     * Static, so it is shared by every instance of this activity in the process; openPage records
     * each path here even when the permission check blocks the load.
     */
    static String lastUrl = null;

    /**
     * Runtime permissions exist from API 23 (M); below that level, ensurePhonePermission treats
     * the permission as granted.
     */
    private boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
      }

    /**
     * Formats the current time as yyyyMMddHHmmss in the default locale and stores it in
     * requestDateTime. It then hashes a fixed salt string with the first ten characters (year to
     * hour) through sha1Hex, so every token made within the same hour is identical.
     */
    private String createToken() {
    	DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    	requestDateTime = formatter.format(Calendar.getInstance().getTime());
    	return sha1Hex(String.format("TOKEN_SALT_%s", requestDateTime.substring(0, 10)));
    }
    
	/**
	 * Sets each toolbar button image from resources and only then enables page navigation through
	 * navigationReady.
	 */
	protected void initToolBar() {
        ImageView btn;
        
        btn = (ImageView)findViewById(R.id.btn_menu);
        btn.setImageResource(R.drawable.btn_menu);
        
        btn = (ImageView)findViewById(R.id.btn_quest);
        btn.setImageResource(R.drawable.btn_quest);
        
        btn = (ImageView)findViewById(R.id.btn_mypage);
        btn.setImageResource(R.drawable.btn_mypage);

        btn = (ImageView)findViewById(R.id.btn_guild);
        btn.setImageResource(R.drawable.btn_guild);

        btn = (ImageView)findViewById(R.id.btn_chat);
        btn.setImageResource(R.drawable.btn_chat);
        
        navigationReady = true;
    }
    
	/**
	 * Dispatches toolbar clicks by view id: menu and chat call page JavaScript through
	 * evaluateScript, and the other three open fixed site paths through openPage once
	 * navigationReady is set.
	 */
	public void onClickToolBar(final View view) {
        switch (view.getId()) {
        case R.id.btn_menu:
        	evaluateScript("Sangokushi.openMenu();");
        	break;
        case R.id.btn_quest:
        	if (navigationReady)
        		openPage("/quest/detail");
        	break;
        case R.id.btn_mypage:
        	if (navigationReady)
        		openPage("/");
        	break;
        case R.id.btn_guild:
        	if (navigationReady)
        		openPage("/guild");
        	break;
        case R.id.btn_chat:
        	evaluateScript("Sangokushi.openChat();");
        	break;
        }
    }

    /**
     * Cancels the pending automatic hide and detaches the click listener so the image cannot be
     * tapped again mid-fade. It then fades the image out over 500 ms; setFillAfter keeps it
     * transparent afterwards, and AttentionFadeListener receives the animation events.
     */
    final void hideAttention() {
        delayHandler.removeCallbacks(hideAttentionTask);
    	final ImageView img = (ImageView)findViewById(R.id.img_attention);
    	if (img == null)
    		return;
    	img.setOnClickListener(null);
    	final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
    	animation.setDuration(500);
    	animation.setFillAfter(true);
    	animation.setAnimationListener(new AttentionFadeListener(this, img));
    	img.startAnimation(animation);
    }
    
    /**
     * Registers pushReceiver for the local registrationComplete broadcast at most once; it is
     * called from onCreate and on every onResume.
     */
    private void registerPushReceiver() {
    	if (!receiverRegistered) {
	        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
			receiverRegistered = true;
    	}
    }

	/**
	 * Returns true only when Play services report SUCCESS. On a user-resolvable error it shows the
	 * Play error dialog with request code 9000; otherwise it finishes the activity. Either way,
	 * the false result keeps onCreate from starting RegistrationIntentService.
	 */
	private boolean checkPlayServices() {
	    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
	    int result = googleAPI.isGooglePlayServicesAvailable(this);
	    if (result != ConnectionResult.SUCCESS) {
	        if(googleAPI.isUserResolvableError(result)) {
	            googleAPI.getErrorDialog(this, result, 9000).show();
	        } else {
	            finish();
	        }
	        return false;
	    }
	    return true;
	}
	
    /**
     * Deletes depth-first, children before the directory itself, because File.delete removes a
     * directory only when it is empty.
     */
    private void deleteRecursively(File file) {
    	File[] files = file.listFiles(new AcceptAllFileFilter(this));
    	for (File child : files) {
    		if (child.isDirectory())
    			deleteRecursively(child);
    		else 
    			child.delete();
    	}
    	file.delete();
    }
    
    /**
     * Each call hands the purchase data and signature to a new thread instead of the executor
     * pool.
     */
    private void submitPurchase(String jsonData, String signature) {
    	PurchaseTask task = new PurchaseTask(this, this, jsonData, signature);
    	Thread th = new Thread(task);
    	th.start();
    }
    
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset on every creation; it is set to true again below when the startup voice is
        // skipped.
        startupVoicePending = false;
        Fabric.with(this, new Crashlytics());

        SharedPreferences sharedPref = getSharedPreferences("Authorization", Context.MODE_PRIVATE);
        String uuid = sharedPref.getString("uuid", null);
        // Tags crash reports only when a uuid is already stored, so this call never creates one.
        if (uuid != null)
        	Crashlytics.setUserIdentifier(getAppUuid());
        
        setContentView(R.layout.activity_main);
        
        // 決済オブジェクト
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Since Android 5.0, bindService needs an explicit intent, so the package is set on the
        // bind action.
        intent.setPackage("com.android.vending");
        bindService(intent, billingConnection, Context.BIND_AUTO_CREATE);
        
        executor = Executors.newFixedThreadPool(3);
        
        PackageManager manager =  getPackageManager();
        try {
			PackageInfo pInfo = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			appVersion = pInfo.versionName + '(' + pInfo.versionCode + ')';
		} catch (PackageManager.NameNotFoundException e) {
			appVersion = "Unkhown";
			Crashlytics.logException(e);
		}
        
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // SIM operator name, URL-encoded so that non-ASCII names can be sent as an HTTP header
        // value.
        carrierName = telephonyManager.getSimOperatorName();
        if (carrierName != null) {
        	try {
				carrierName = URLEncoder.encode(carrierName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				carrierName = null;
				Crashlytics.logException(e);
			}
        }
        
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // 過去データのクリーンアップ
        File dir = FileUtils.getExternalPackageDir(this);
        // Wipes the external package directory on every start, then clears any pending back
        // navigation.
        if (dir.exists())
        	deleteRecursively(dir);
        clearPendingUrls();
        
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        
        // Bar sizes scale from a design 320 units wide: on a 1080 px wide screen the top margin is
        // 1080*29/320 = 97 px and the footer 1080*48/320 = 162 px, with integer division dropping
        // the fraction.
        int margin_top = outMetrics.widthPixels * 29 / 320;
        int margin_bottom = outMetrics.widthPixels * 48 / 320;
        int footer_height = margin_bottom;

        LinearLayout tabBar = (LinearLayout)findViewById(R.id.tab_bar);
        // The tab bar takes the footer height and sits at the bottom; the WebView gets matching
        // top and bottom margins so it fits between the top margin and the bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, footer_height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabBar.setLayoutParams(layoutParams);
        
        RelativeLayout.LayoutParams layoutParamsWv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);						
        layoutParamsWv.setMargins(0, margin_top, 0, margin_bottom);

        // サウンド系
        sePlayers = new MediaPlayer[3];
        // One busy flag per sound-effect slot, parallel to sePlayers.
        sePlaying = new boolean[3];
        
        webView = (WebView)findViewById(R.id.webview);
        webView.setLayoutParams(layoutParamsWv);
        // File access and form-data and password saving are off; the app cache is enabled, and
        // LOAD_DEFAULT follows the HTTP cache headers.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setVerticalScrollbarOverlay(true);

        webView.setWebViewClient(new SangokushiWebViewClient(this));
        webView.setWebChromeClient(new SangokushiWebChromeClient(this));
        // Exposes JsBridge to page JavaScript as window.Android.
        webView.addJavascriptInterface(new JsBridge(this), "Android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        	// 8.0以上
        	NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        	// From API 26 notifications need a channel, so this creates one with id main and high
        	// importance.
        	NotificationChannel channel = new NotificationChannel("main", "通知", NotificationManager.IMPORTANCE_HIGH);
        	channel.setDescription("三国志戦姫からの通知");
        	notificationManager.createNotificationChannel(channel);
        }
        // On API 17 the listed models get software rendering; on API 11 and above, every other
        // device gets a hardware-accelerated window.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && layerTypeDevices.contains(Build.MODEL)) {
        	setHardwareAcceleration(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	setHardwareAcceleration(true);
        }
        
        initToolBar();
        
        final ImageView img = (ImageView)findViewById(R.id.img_attention);
        // When the attention image is missing, onCreate stops here and skips analytics, push
        // registration, debugging setup, delayHandler creation, the startup voice and the splash
        // timeout.
        if (img == null)
        	return;

        img.setOnClickListener(new AttentionClickListener(this));
        // Sends one Adjust event each time the activity is created.
        com.adjust.sdk.Adjust.trackEvent(new com.adjust.sdk.AdjustEvent("ADJUST_TOKEN"));
        
        // The receiver must exist before registerPushReceiver registers it.
        pushReceiver = new TokenReceiver(this);
        registerPushReceiver();
        
        if (checkPlayServices()) {
        	Intent serviceIntent = new Intent(this, RegistrationIntentService.class);
            startService(serviceIntent);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        delayHandler = new Handler();
        
		// スプラッシュ画面の音声再生可否
        SharedPreferences prefs = getSharedPreferences("Sound", Context.MODE_PRIVATE);
        // The startup voice plays at once only when this preference allows it (the default is
        // true), the ringer is normal and sound is on. Otherwise startupVoicePending makes
        // onResume play the saved BGM instead.
        Boolean isPlayStartupVoice = prefs.getBoolean("isPlayStartupVoice", true);
		AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		int mode = audioManager.getRingerMode();
		if (isPlayStartupVoice && !(mode == AudioManager.RINGER_MODE_SILENT || mode == AudioManager.RINGER_MODE_VIBRATE) && isSoundOn()) {
	        delayHandler.post(new RandomVoiceTask(this)); // ボイス再生
		} else {
			// スプラッシュ画面が終わった後に再生
			startupVoicePending = true;
		}
        // スプラッシュ表示終了
        delayHandler.postDelayed(splashTimeoutTask, 3000);
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
		// Returns true without inflating anything, so the options menu is empty.
		return true;
	}
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	return false;
	}

    /**
     * Builds dialogs by id: 0 is a non-cancelable loading spinner, 1 is a settings dialog with a
     * single BGM checkbox seeded from isSoundOn, and 2 is a communication error. Any other id
     * gives an empty Dialog.
     */
    @Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		switch (id) {
		case 0: // Display a loading spinner.
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			dialog = progressDialog;
			break;
		case 1: // Display our settings.
			final CharSequence[] soundChoices = { "BGM" };
			boolean[] choices = { isSoundOn() };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("設定");
			builder.setMultiChoiceItems(soundChoices, choices,
					new SoundChoiceListener(this));
			builder.setPositiveButton("OK", new DialogDismissListener(this));
			dialog = builder.create();
			break;
		case 2: // Display a communication error.
			AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
			errorBuilder.setTitle("Error");
			errorBuilder.setMessage("通信エラーが発生しました");
			errorBuilder.setPositiveButton("OK", new OkDismissListener(this));
			dialog = errorBuilder.create();
			break;
		default:
			dialog = new Dialog(this);
			break;
		}
		return dialog;
	}
    
	@Override
	public void onPause() {
        // Cleared first, so any sound requested while paused is created but not started.
        active = false;
        stopBgm();
        stopVoice();

        // Releases all three sound-effect slots; the finally block resets each slot even if stop
        // or release throws, so playSound treats it as free.
        for (int i = 0; i < 3; i++) {
	        try {
		        if (sePlayers[i] != null) {
		        	if (sePlayers[i].isPlaying())
		        		sePlayers[i].stop();
		        	sePlayers[i].release();
		        }
	        } catch (Exception e) {
	        	Crashlytics.logException(e);
	        } finally {
		        sePlaying[i] = false;
	        	sePlayers[i] = null;
	        }
        }
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; onResume resumes them.
        webView.pauseTimers();
        // Remove the registration listener
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        // Lets the next registerPushReceiver call in onResume register the receiver again.
        receiverRegistered = false;
        
		super.onPause();
	}

    @Override
	public void onResume() {
        super.onResume();
        // Set before playSavedBgm so that the new BGM player actually starts.
        active = true;

        // スプラッシュ画面の音声再生可否
        if (startupVoicePending)
        	playSavedBgm();

        // startupVoicePending is not cleared here, so each resume after a skipped startup voice
        // plays the saved BGM again.
        webView.resumeTimers();
        
        registerPushReceiver();
	}
	
    @Override
	protected void onStart() {
		super.onStart();
	}
    
    @Override
	protected void onStop() {
		super.onStop();
	}

    @Override
	public void onDestroy() {
    	if (billingConnection != null)
    		unbindService(billingConnection);
        // shutdownNow also interrupts tasks that are still running.
        executor.shutdownNow();
        webView.clearHistory();
        webView.clearMatches();
        webView.clearFormData();
        webView.stopLoading();
        // The clients are detached before destroy, and the field is nulled afterwards;
        // handleBackKey checks webView for null.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
    
    @Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (handleBackKey(keyCode))
			return true;
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Consumes the Back key whenever the WebView has history. It opens backUrl if one is set,
     * clearing both pending URLs first so it is not reused, and never calls WebView.goBack. For
     * other keys, or when there is no history, it returns false and default handling applies.
     */
    public boolean handleBackKey(final int keyCode) {
    	if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
    		// 戻り先があればそのページを開く
    		if (backUrl != null) {
    			String url = backUrl;
    			clearPendingUrls();
    			openPage(url);
    		}
    		return true;
    	}
    	return false;
    }
    
    @Override
	public void onUserLeaveHint() {
        // Does the same sound cleanup as onPause when the user leaves through Home, but leaves
        // active, the timers and the receiver alone.
        stopBgm();
        stopVoice();

        for (int i = 0; i < 3; i++) {
	        try {
		        if (sePlayers[i] != null) {
		        	if (sePlayers[i].isPlaying())
		        		sePlayers[i].stop();
		        	sePlayers[i].release();
		        }
	        } catch (Exception e) {
	        	Crashlytics.logException(e);
	        } finally {
		        sePlaying[i] = false;
	        	sePlayers[i] = null;
	        }
        }
		super.onUserLeaveHint();
	}

    @Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 1001 is the request code that buyItem passes to startIntentSenderForResult; on RESULT_OK
        // the purchase data and signature extras are submitted, and every other case is ignored.
        switch (requestCode) {
        case 1001:
            if (resultCode == RESULT_OK) {
            	submitPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
	    	case MY_PERMISSIONS_REQUEST_FOR_READ_PHONE_STATE: {
	    		// 要求が中断された場合（結果が空）
	    		if (grantResults.length == 0)
	    			break;
	    		// ユーザが許可しなかった場合
	    		if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
	    			// 「ユーザ許可」の選択肢を表示するアラートを表示
	    			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
	    				AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    				builder.setTitle("お知らせ");
	    				builder.setMessage("ユーザを判別するために「許可」を選択してください。");
	    				builder.setPositiveButton("OK", new PhoneStatePermissionDialogListener(this));
	    				builder.show();
	    			// 設定画面へ遷移
	    			} else {
	    				AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    				builder.setTitle("お知らせ");
	    				builder.setMessage("ユーザを判別するために、" +
	    									"次の手順で「電話を許可」してください。\n" +
	    									"1. 項目「許可」をタップ\n" +
	    									"2. 「電話」を「許可」\n" +
	    									"3. Backボタンでゲーム画面に戻る" +
	    									"");
	    				builder.setPositiveButton("OK", new PermissionSettingsOkListener(this));
	    				builder.show();
	    			}
	    		// ユーザが許可した場合
	    		} else {
	    		    mainHandler.post(new ReloadTask(this));
	    		}
	    		break;
	    	}
	    }

    }
	
	/**
	 * Returns a stable app id and creates it on the first call. The id is the lowercase hex
	 * SHA-256 of the SIM serial when one is readable, otherwise a random UUID. It is stored under
	 * uuid with a synchronous commit so later calls return the same value.
	 */
	public String getAppUuid() {
        SharedPreferences sharedPref = getSharedPreferences("Authorization", Context.MODE_PRIVATE);
        String uuid = sharedPref.getString("uuid", null);
        if (uuid == null) {
            TelephonyManager manager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
            String simSn = manager.getSimSerialNumber();
            if (simSn != null && simSn.length() > 0) {
            	try {
            		MessageDigest md = MessageDigest.getInstance("SHA-256");
                    md.update(simSn.getBytes());
                    StringBuilder toHex = new StringBuilder();
                    byte[] bytes = md.digest();
                    for (int i = 0; i < bytes.length; i++)
                    	toHex.append(String.format ("%02x", bytes[i]));
                    uuid = toHex.toString();
                } catch (NoSuchAlgorithmException e) {
                	Crashlytics.logException(e);
                }
            }
            if (uuid == null) 
            	uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("uuid", uuid);
            editor.commit();
        }
        return uuid;
    }

    /**
     * Returns the SHA-1 of a prefix plus the telephony device id, unless that id is empty or
     * equals the fixed zero string. Otherwise it returns a hashed random UUID stored once under
     * deviceUUID.
     */
    public String getDeviceUuid() {
    	TelephonyManager manager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        String deviceId = manager.getDeviceId();
        if (!TextUtils.isEmpty(deviceId) && !deviceId.equals("0000000000000000"))
        	return sha1Hex("_vendor_" + deviceId);
        
        SharedPreferences sharedPref = getSharedPreferences("Authorization", Context.MODE_PRIVATE);
        String uuid = sharedPref.getString("deviceUUID", null);
        if (uuid == null) {
        	uuid = sha1Hex(UUID.randomUUID().toString());
        	SharedPreferences.Editor editor = sharedPref.edit();
        	editor.putString("deviceUUID", uuid);
        	editor.commit();
        }
        return uuid;
    }
    
    /**
     * Returns the stored push registration id, or null if none is stored or the read throws.
     */
    public String getRegistrationId() {
    	String registrationId;
    	try {
    		SharedPreferences sharedPref = getSharedPreferences("Registration", Context.MODE_PRIVATE);
    		registrationId = sharedPref.getString("registrationId", null);
		} catch (Exception e) {
			registrationId = null;
		}
		return registrationId;
    }
    
    public String getBaseUrl() {
    	// Reads root_url from the default preferences and falls back to a built-in address.
    	return PreferenceManager.getDefaultSharedPreferences(this).getString("root_url", "https://www.game.example/");
    }
    
    /**
     * Carrier may be null. Push-Device-Token is added only when a registration id exists, and
     * Watching-Chat only for ids 0 to 2. createToken must run before Datetime is read because
     * createToken sets requestDateTime.
     */
    public HashMap getRequestHeaders() {
    	HashMap map = new HashMap();
    	
    	map.put("Client-Type", "Android.App.Sangokushi");
    	map.put("Carrier", carrierName);
    	map.put("Model", Build.MODEL);
    	map.put("OS-Version", Build.VERSION.RELEASE);
    	map.put("App-Version", appVersion);
    	
    	map.put("App-Unique-Key", getAppUuid());
    	String pushDeviceToken = getRegistrationId();
    	if (pushDeviceToken != null)
    		map.put("Push-Device-Token", pushDeviceToken);
    	
    	if (watchingChatId == 0 || watchingChatId == 1 || watchingChatId == 2)
    		map.put("Watching-Chat", String.valueOf(watchingChatId));

    	map.put("Token", createToken());
    	map.put("Datetime", requestDateTime);
    	
    	map.put("UUID", getDeviceUuid());
    	
    	return map;
    }

    /**
     * Returns the lowercase hex SHA-1 of str (40 characters), using the platform default charset
     * for the bytes; if SHA-1 is unavailable, it logs the error and returns str unchanged.
     */
    private String sha1Hex(String str) {
    	try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(str.getBytes());
			StringBuilder toHex = new StringBuilder();
			byte[] bytes = md.digest();
			for (int i = 0; i < bytes.length; i++) {
				toHex.append(String.format ("%02x", bytes[i]));
			}
			str = toHex.toString();
		} catch (NoSuchAlgorithmException e) {
			Crashlytics.logException(e);
		}
		return str;
    }

    /**
     * Returns true at once below API 23 or when READ_PHONE_STATE is granted. Otherwise it shows
     * the rationale dialog or requests the permission directly and returns false, so openPage
     * skips the load; the result arrives in onRequestPermissionsResult.
     */
    boolean ensurePhonePermission() {
        boolean result = true;
    	if (isRuntimePermissionSupported()) {
            // 権限が許可されていない
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
            	// 権限再取得の必要あり
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    // ユーザに説明
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("お知らせ");
                    builder.setMessage("ユーザを判別するために「許可」を選択してください。");
                    builder.setPositiveButton("OK", new PhoneStatePermissionListener(this));
                    builder.show();
                }
                // 権限取得
                else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_FOR_READ_PHONE_STATE);
                }
                result = false; // コンテンツの表示を止める
            }
            
        }
    	return result;
    }

	/**
	 * Names starting with bgm are background music and anything else is a sound effect; both
	 * resolve to a raw resource of that name. A bgm name is saved before the ringer and sound
	 * checks, so even a muted request becomes the track that playSavedBgm restores.
	 */
	public void playSound(final String soundName) {
        String bgm = null;
        if (soundName.startsWith("bgm")) {
        	bgm = getBgmName();
        	saveBgmName(soundName);
        }
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        int mode = audioManager.getRingerMode();
        if (mode == AudioManager.RINGER_MODE_SILENT || mode == AudioManager.RINGER_MODE_VIBRATE)
        	return;
        if (!isSoundOn()) {
        	return;
        }
    	// Takes the first slot that is empty or finished and releases the old player in it. found
    	// ends the loop once a player is created, so at most one slot is filled; if all three
    	// slots are busy, the effect is dropped.
    	if (!soundName.startsWith("bgm")) {
    		// SE
    		boolean found = false;
    		for (int i = 0; i < 3; i++) {
		        try {
			        if (sePlayers[i] == null || !sePlaying[i]) {
				        if (sePlayers[i] != null) {
				        	if (sePlayers[i].isPlaying())
				        		sePlayers[i].stop();
				        	sePlayers[i].release();
				        }
				        sePlayers[i] = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(soundName, "raw", getPackageName()));
		    	        if (sePlayers[i] != null) {
		    	        	sePlayers[i].setOnCompletionListener(new SoundDoneListener(this, i));
		    	        	sePlayers[i].setVolume(1.0f, 1.0f);
		        	        sePlayers[i].setLooping(false);
		        	        // While inactive, the player is created but neither started nor marked
		        	        // busy, so the slot stays free for reuse.
		        	        if (active) {
		        	        	sePlaying[i] = true;
		        	        	sePlayers[i].start();
		        	        }
		    	        	found = true;
		    	        }
			        }
		        } catch (Exception e) {
		        	Crashlytics.logException(e);
		        }
		        if (found)
		        	break;
    		}
    	} else {
    		// BGM
        	if (bgm.equals(soundName) && bgmPlayer != null && bgmPlayer.isPlaying())
        		return;
	        // bgm holds the name saved before this call, so a request for the track already
	        // playing returns early above. Otherwise the old player is released and a new looping
	        // one is created.
	        try {
	        	if (bgmPlayer != null) {
	        		if (bgmPlayer.isPlaying())
	        			bgmPlayer.stop();
	        		bgmPlayer.release();
	        	}
	        	bgmPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(soundName, "raw", getPackageName()));
	        	if (bgmPlayer != null) {
	        		bgmPlayer.setVolume(1.0f, 1.0f);
	        		bgmPlayer.setLooping(true);
	        		if (active)
	        			bgmPlayer.start();
	        	}
	        } catch (Exception e) {
	        	Crashlytics.logException(e);
	        }
    	}
    }
    
    /**
     * Stores the switch under onoff. Turning it on plays the saved BGM if one exists; turning it
     * off stops only the music, leaving effects and voice playing.
     */
    public void setSoundEnabled(final boolean enabled) {
		SharedPreferences sharedPref = getSharedPreferences("Sound", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("onoff", enabled);
		editor.commit();
		if (enabled) {
			playSavedBgm();
		} else if (bgmPlayer != null) {
			stopBgm();
		}
    }
    
    /**
     * 音声ファイルを再生する
     * @param voiceFile	サウンドファイル名
     * @param level		再生中のBGMのボリューム率(0-100)
     */
    public void playVoiceFile(String voiceFile, final int level) {
    	// Plays a cached voice file only if the file exists and sound is allowed. The previous
    	// voice is released, and the new player is prepared synchronously from the file
    	// descriptor, which may be closed once setDataSource returns. While active, the BGM volume
    	// is scaled to level/100 (30 gives 0.3), and VolumeRestoreListener receives completion.
    	AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        int mode = audioManager.getRingerMode();
        if (mode == AudioManager.RINGER_MODE_SILENT || mode == AudioManager.RINGER_MODE_VIBRATE)
        	return;
        if (!isSoundOn()) {
        	return;
        }
        File file = FileUtils.getCacheFile(this, voiceFile);
        try {
	        if (file.exists()) {
		        if (voicePlayer != null) {
		        	if (voicePlayer.isPlaying())
		        		voicePlayer.stop();
		        	voicePlayer.release();
		        	voicePlayer = null;
		        }
		        voicePlayer = new MediaPlayer();
		        FileInputStream is = new FileInputStream(file);
		        try {
		        	voicePlayer.setOnCompletionListener(new VolumeRestoreListener(this));
		        	voicePlayer.setDataSource(is.getFD());
		        } finally {
		        	is.close();
		        }
	        	voicePlayer.setVolume(1.0f, 1.0f);
	        	voicePlayer.prepare();
		        if (active) {
		        	float vol = (float)level / 100;
		        	
		        	// BGMのボリュームを下げる
		        	if (bgmPlayer != null) bgmPlayer.setVolume(vol, vol);
		        	
		        	voicePlayer.start();
		        }
	        }
        } catch (Exception e) {
        	Crashlytics.logException(e);
        }
    }
    
    public void playVoice(String voiceFile) {
    	// Mutes the BGM completely (level 0) while the voice plays.
    	this.playVoiceFile(voiceFile, 0);
    }
    
    /**
     * Stops and releases the BGM player; the finally block nulls it even if release throws, and it
     * also runs on the early return for a null player.
     */
    public void stopBgm() {
        try {
	        if (bgmPlayer != null) {
	        	if (bgmPlayer.isPlaying())
	        		bgmPlayer.stop();
	        	bgmPlayer.release();
	        } else
	        	return;
        } catch (Exception e) {
        	Crashlytics.logException(e);
        } finally {
        	bgmPlayer = null;
        }
    }

    /**
     * Releases the voice player, then restores the BGM to full volume after any lowering by
     * playVoiceFile.
     */
    public void stopVoice() {
        try {
	        if (voicePlayer != null) {
	        	if (voicePlayer.isPlaying())
	        		voicePlayer.stop();
	        	voicePlayer.release();
	        }
        } catch (Exception e) {
        	Crashlytics.logException(e);
        } finally {
        	voicePlayer = null;
        }

        // BGMのボリュームを戻す
    	if (bgmPlayer != null) {
        	try {
        		bgmPlayer.setVolume(1.0f, 1.0f);
            } catch (Exception e) {
            	Crashlytics.logException(e);
            }
    	}
    }

    public void saveBgmName(final String bgmName) {
		SharedPreferences sharedPref = getSharedPreferences("Sound", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("bgm", bgmName);
		editor.commit();
    }

    public void playSavedBgm() {
    	String bgm = getBgmName();
    	// An empty name means nothing has been saved yet, so nothing plays.
    	if (!"".equals(bgm)) {
    		playSound(bgm);
    	}
    }
    
    public boolean isSoundOn() {
    	SharedPreferences prefs = getSharedPreferences("Sound", Context.MODE_PRIVATE);
    	// Sound stays off until setSoundEnabled stores true.
    	return prefs.getBoolean("onoff", false);
    }

    public String getBgmName() {
    	SharedPreferences prefs = getSharedPreferences("Sound", Context.MODE_PRIVATE);
    	return prefs.getString("bgm", "");
    }
    
    /**
     * Software mode calls setLayerType on the WebView through reflection with LAYER_TYPE_SOFTWARE
     * and a null Paint; hardware mode sets the window's hardware acceleration flag.
     */
    protected void setHardwareAcceleration(final boolean enabled) {
        if (!enabled) {
        	try {
                Method method = webView.getClass().getMethod("setLayerType", int.class, Paint.class);
                method.invoke(webView, View.LAYER_TYPE_SOFTWARE, null);
        	} catch (Exception e) {
        		Crashlytics.logException(e);
        	}
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }
    
    protected void clearPendingUrls() {
    	pendingUrl = null;
    	backUrl = null;
    }
    
    public void clearWebCache() {
    	webView.clearCache(true);
    }
    
	public void evaluateScript(final String request) {
    	// Posts the script to the WebView's thread, so callers on any thread can use it.
    	webView.post(new JsEvalTask(this, request));
    }
    
    public void openPage(final String url) {
    	lastUrl = url;
    	// lastUrl is recorded before the check, so it holds the path even when the permission
    	// dialog blocks the load.
    	if (ensurePhonePermission()) {
    		this.loadUrl(url);
    	}
    }

    public void loadUrl(final String url) {
    	// Posts UrlLoadTask to mainHandler instead of loading directly, so callers may be off the
    	// main thread.
    	mainHandler.post(new UrlLoadTask(this, url));
    }
	
	public void openPromotion() {
        // Starts the activity class returned by this call, with fixed numeric extras, the app uuid
        // and CLICK_PROMOTION set to true.
        Intent intent = new Intent(this, b.a.a.a.a_2.a(this));

        intent.putExtra("MEDIA_ID",2285);
        intent.putExtra("IDENTIFIER", getAppUuid());
        
        intent.putExtra("PROMOTION_ID", 8669);
        intent.putExtra("CLICK_PROMOTION", true);

        startActivity(intent);
	}
    
    /**
     * First resubmits every purchase still owned when RESPONSE_CODE is 0, pairing entry i of one
     * list with entry i of the other. It then asks billing API version 3 for a buy intent for sku
     * and launches it with request code 1001 when that response is 0. Any exception is only
     * logged.
     */
    protected void buyItem(final String sku) {
        try {
            // 購入可能領収書の検索
            Bundle ownedItems = billingService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            
            // 購入可能領収書はあった場合
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                for (int i = 0; i < ownedSkus.size(); ++i) {
                    String purchaseData = ownedSkus.get(i);
                    String signature    = purchaseDataList.get(i);
                    Crashlytics.log(android.util.Log.INFO, "com.alnovo.sangokushi", i + ":" + "buyCoins");
                    submitPurchase(purchaseData, signature);
                }
            }
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), sku, "inapp", null);
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
    	        startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(),
    	                0, 0, 0);
            }
        } catch (Exception e) {
        	Crashlytics.logException(e);
        }
    }
    
    protected void loadBlankPage() {
		// Replaces the page with an empty black document.
		webView.loadData("<html><body style=\"background-color:#000;\"></body></html>", "text/html", "UTF-8");
	}

}
