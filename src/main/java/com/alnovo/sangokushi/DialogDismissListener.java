/*
 * Dialog click listener that dismisses the dialog, whichever button index onClick receives.
 */
package com.alnovo.sangokushi;

import android.content.DialogInterface;

class DialogDismissListener
  implements DialogInterface.OnClickListener
{

    DialogDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    final MainActivity activity;
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
