/*
 * Requests READ_PHONE_STATE on a dialog click, using the activity's request code so its permission
 * result callback can recognise the reply. The dialog and the button index play no part.
 */
package com.alnovo.sangokushi;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PhoneStatePermissionListener
  implements DialogInterface.OnClickListener
{

    PhoneStatePermissionListener(MainActivity activity)
    {
        this.activity = activity;
    }
    final MainActivity activity;
    public void onClick(DialogInterface dialog, int which)
    {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                MainActivity.MY_PERMISSIONS_REQUEST_FOR_READ_PHONE_STATE);
    }

}
