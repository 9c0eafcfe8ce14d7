package com.alnovo.sangokushi;

import android.widget.FrameLayout;

class RemoveSplashTask
  implements Runnable
{

    RemoveSplashTask(SplashFadeListener parent, FrameLayout paramFrameLayout)
    {
        this.parent = parent;
        this.layout = paramFrameLayout;
    }

    final SplashFadeListener parent;
    final FrameLayout layout;

    public void run()
    {
        layout.removeView(parent.view);
    }

}
