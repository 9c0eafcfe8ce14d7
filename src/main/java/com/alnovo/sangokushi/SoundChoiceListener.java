package com.alnovo.sangokushi;

import android.content.DialogInterface;

class SoundChoiceListener
  implements DialogInterface.OnMultiChoiceClickListener
{

    SoundChoiceListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
        return;
    }

    final MainActivity activity;
    public void onClick(DialogInterface paramDialogInterface, int paramInt, boolean paramBoolean)
    {
          if (paramBoolean)
        this.activity.setSoundEnabled(true);
          else
        this.activity.setSoundEnabled(false);
    }

}
