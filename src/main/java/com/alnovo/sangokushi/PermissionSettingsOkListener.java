package com.alnovo.sangokushi;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class PermissionSettingsOkListener
  implements DialogInterface.OnClickListener
{

    PermissionSettingsOkListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
        return;
    }

    final MainActivity activity;
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // このアプリの設定画面を開く
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

}
