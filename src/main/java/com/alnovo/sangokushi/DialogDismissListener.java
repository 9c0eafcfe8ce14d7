package com.alnovo.sangokushi;

import android.content.DialogInterface;

class DialogDismissListener
  implements DialogInterface.OnClickListener
{

    DialogDismissListener(MainActivity paramMainActivity)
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
