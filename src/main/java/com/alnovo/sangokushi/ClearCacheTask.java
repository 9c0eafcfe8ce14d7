package com.alnovo.sangokushi;

class ClearCacheTask
  implements Runnable
{

    ClearCacheTask(JsBridge paramJsBridge)
    {
        this.parent = paramJsBridge;
        return;
    }

    final JsBridge parent;
    public void run()
    {
        parent.activity.clearWebCache();
    }

}
