/*
 * Runnable that reaches the activity through a JsBridge and clears the web view cache.
 */
package com.alnovo.sangokushi;

class ClearCacheTask
  implements Runnable
{

    ClearCacheTask(JsBridge bridge)
    {
        this.parent = bridge;
    }

    final JsBridge parent;
    public void run()
    {
        parent.activity.clearWebCache();
    }

}
