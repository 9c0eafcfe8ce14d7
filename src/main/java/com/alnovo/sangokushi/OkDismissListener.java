package com.alnovo.sangokushi;

import android.content.DialogInterface;

class OkDismissListener
  implements DialogInterface.OnClickListener
{

    OkDismissListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
        return;
    }

    final MainActivity activity;
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }

}
