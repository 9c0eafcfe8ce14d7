package com.alnovo.sangokushi;

class HideAttentionTask
  implements Runnable
{
    HideAttentionTask(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    final MainActivity activity;
    public void run()
    {
        activity.hideAttention();
    }

}
