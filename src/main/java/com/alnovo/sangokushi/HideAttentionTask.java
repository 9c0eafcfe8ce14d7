/*
 * Runnable form of the activity's hideAttention, so closing the attention screen can be posted.
 */
package com.alnovo.sangokushi;

class HideAttentionTask
  implements Runnable
{
    HideAttentionTask(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;
    public void run()
    {
        activity.hideAttention();
    }

}
