/*
 * Runnable that opens the activity's managed dialog with id 1 through showDialog.
 */
package com.alnovo.sangokushi;

class SoundDialogTask
  implements Runnable
{

    SoundDialogTask(JsBridge bridge)
    {
        this.parent = bridge;
    }

    final JsBridge parent;
    public void run()
    {
        parent.activity.showDialog(1);
    }

}
