/*
 * Turns each incoming GCM push message into a system notification. onMessageReceived passes the
 * message bundle to buildNotification. That method uses the bundle's "message" string as ticker
 * and text and the app label as title. It takes a small icon from getSmallIconResId and a large
 * icon bitmap from getAppIconBitmap, and attaches a PendingIntent that opens MainActivity with the
 * whole bundle as extras. Priority, category, visibility and the large icon are set only on API 21
 * (Lollipop) and later.
 */
package com.alnovo.sangokushi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    /**
     * Starts from the launcher icon resource. On Lollipop and later it is replaced by the integer
     * in the application meta-data under com.alnovo.sangokushi.notification.icon, which is 0 when
     * that key is absent.
     */
    private int getSmallIconResId(ApplicationInfo appInfo, Context context)
            throws PackageManager.NameNotFoundException {

        int smallIconResId = getAppIconResId(context);
        if (isLollipopOrLater()) {
            smallIconResId =
                    appInfo.metaData.getInt("com.alnovo.sangokushi.notification.icon");
        }
        return smallIconResId;
    }

    private Notification buildNotification(Context context, Bundle bundle) {
        Notification notification = null;
        PackageManager pm = context.getPackageManager();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "main");

        String message = bundle.getString("message");

        // If looking up this package's ApplicationInfo fails, the ticker, icon, title and Lollipop
        // settings are skipped. The content text, time, auto-cancel and tap intent below are still
        // set.
        try {
            ApplicationInfo appInfo =
                    pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            int smallIconResId = getSmallIconResId(appInfo, context);
            Bitmap largeIconBitmap = getAppIconBitmap(context);
            String appName = pm.getApplicationLabel(appInfo).toString();

            notificationBuilder.setTicker(message);
            notificationBuilder.setSmallIcon(smallIconResId);
            notificationBuilder.setContentTitle(appName);

            // Large icon, high priority, social category and public lock-screen visibility apply
            // only on Lollipop or later; older devices get the plain notification.
            if (isLollipopOrLater()) {
                notificationBuilder.setLargeIcon(largeIconBitmap);
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                notificationBuilder.setCategory(Notification.CATEGORY_SOCIAL);
                notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }

        Intent intent = new Intent(context, MainActivity.class);
        // The whole push bundle is forwarded, so MainActivity receives every key of the message,
        // not just its text.
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; FLAG_UPDATE_CURRENT gives an
        // unsent one this message's extras.
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentText(message);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(contentIntent);


        notification = notificationBuilder.build();

        return notification;

    }

    /**
     * Returns null unless both the app icon and the system default activity icon are
     * BitmapDrawables. When both are, it returns the app bitmap if it is non-null, and otherwise
     * the default bitmap; when the two are the same object, that shared bitmap is returned.
     */
    private Bitmap getAppIconBitmap(Context context) {
        PackageManager pm = context.getPackageManager();
        Bitmap bitmapAppIcon = null;
        Drawable appIcon = null;
        try {
            appIcon = pm.getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Drawable defaultActivityIcon = pm.getDefaultActivityIcon();

        if (!(appIcon instanceof BitmapDrawable)) {
            // アプリアイコンが取れなかった場合
        } else if (!(defaultActivityIcon instanceof BitmapDrawable)) {
        } else {
            Bitmap appBitmap = ((BitmapDrawable) appIcon).getBitmap();
            Bitmap defaultBitmap = ((BitmapDrawable) pm.getDefaultActivityIcon()).getBitmap();

            if (appBitmap == defaultBitmap) {
                // デフォルトアイコンと同じ場合
                bitmapAppIcon = defaultBitmap;
            } else if (appBitmap != null) {
                bitmapAppIcon = appBitmap;
            } else if (defaultBitmap != null) {
                bitmapAppIcon = defaultBitmap;
            }
        }

        return bitmapAppIcon;
    }

    private boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    private int getAppIconResId(Context context)
            throws PackageManager.NameNotFoundException {

        PackageManager pm = context.getPackageManager();
        // Flags 0 is enough here because only the icon field is read, not the meta-data.
        ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        return appInfo.icon;
    }

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message uses notification id 0, so a new push replaces the previous notification
        // instead of adding another.
        notificationManager.notify(0, buildNotification(this, bundle));
    }

}
