package com.alnovo.sangokushi;

import android.widget.FrameLayout;

class RemoveViewTask
  implements Runnable
{

    RemoveViewTask(SplashFadeOutListener paramSplashFadeOutListener, FrameLayout paramFrameLayout)
    {
        this.parent = paramSplashFadeOutListener;
        this.layout = paramFrameLayout;
    }

    final SplashFadeOutListener parent;
    final FrameLayout layout;

    public void run()
    {
        this.layout.removeView(this.parent.view);
    }

}
