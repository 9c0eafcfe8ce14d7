/*
 * Multi-choice dialog listener that turns the activity's sound on or off to match the checked
 * state; which item was clicked plays no part.
 */
package com.alnovo.sangokushi;

import android.content.DialogInterface;

class SoundChoiceListener
  implements DialogInterface.OnMultiChoiceClickListener
{

    SoundChoiceListener(MainActivity activity)
    {
        this.activity = activity;
    }

    final MainActivity activity;
    public void onClick(DialogInterface dialog, int which, boolean isChecked)
    {
          if (isChecked)
        this.activity.setSoundEnabled(true);
          else
        this.activity.setSoundEnabled(false);
    }

}
