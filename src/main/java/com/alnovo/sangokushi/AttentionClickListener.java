package com.alnovo.sangokushi;

import android.view.View;

class AttentionClickListener
  implements View.OnClickListener
{
    AttentionClickListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
        return;
    }

    final MainActivity activity;
    public void onClick(View paramView)
    {
        activity.hideAttention();
    }

}
