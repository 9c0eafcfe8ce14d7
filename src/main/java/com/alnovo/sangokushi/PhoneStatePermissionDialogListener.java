package com.alnovo.sangokushi;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PhoneStatePermissionDialogListener
  implements DialogInterface.OnClickListener
{


    PhoneStatePermissionDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    final MainActivity activity;
    public void onClick(DialogInterface dialog, int which)
    {
        String[] arrayOfString = new String[1];
        arrayOfString[0] = "android.permission.READ_PHONE_STATE";
        ActivityCompat.requestPermissions(this.activity, arrayOfString, 1);
    }

}
