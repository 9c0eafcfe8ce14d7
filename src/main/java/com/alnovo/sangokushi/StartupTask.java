package com.alnovo.sangokushi;

class StartupTask
  implements Runnable
{
    StartupTask(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    final MainActivity activity;
    public void run()
    {
        activity.hideAttention();
    }

}
