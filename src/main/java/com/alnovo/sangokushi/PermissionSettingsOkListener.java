/*
 * Dialog OK handler that opens this app's details page in system settings, where a permission
 * refused for good can still be granted.
 */
package com.alnovo.sangokushi;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class PermissionSettingsOkListener
  implements DialogInterface.OnClickListener
{

    PermissionSettingsOkListener(MainActivity activity)
    {
        this.activity = activity;
    }

    final MainActivity activity;
    public void onClick(DialogInterface dialog, int which)
    {
        // このアプリの設定画面を開く
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The package URI, here package:com.alnovo.sangokushi, picks which app the settings page
        // shows.
        activity.startActivity(intent);
    }

}
