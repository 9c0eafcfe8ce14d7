/*
 * Runnable that passes a back request from the JavaScript bridge to the activity as a back-key
 * press.
 */
package com.alnovo.sangokushi;

import android.view.KeyEvent;

class BrowserBackTask
  implements Runnable
{

    BrowserBackTask(JsBridge bridge)
    {
        this.parent = bridge;
    }

    final JsBridge parent;
    public void run()
    {
        parent.activity.handleBackKey(KeyEvent.KEYCODE_BACK);
    }

}
