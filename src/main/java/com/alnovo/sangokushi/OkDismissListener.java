/*
 * Dialog click listener that dismisses the dialog, whatever button index it receives.
 */
package com.alnovo.sangokushi;

import android.content.DialogInterface;

class OkDismissListener
  implements DialogInterface.OnClickListener
{

    OkDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    final MainActivity activity;
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
