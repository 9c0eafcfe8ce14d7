package com.alnovo.sangokushi;

import android.view.View;

class StartupClickListener
  implements View.OnClickListener
{
    StartupClickListener(MainActivity paramMainActivity)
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
