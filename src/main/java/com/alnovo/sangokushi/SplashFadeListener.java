package com.alnovo.sangokushi;

import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

class SplashFadeListener
  implements Animation.AnimationListener
{

    SplashFadeListener(SplashTask parent, ImageView paramImageView)
    {
        this.parent = parent;
        this.view = paramImageView;
    }

    final SplashTask parent;
    final ImageView view;

    public void onAnimationEnd(Animation paramAnimation)
    {
        this.view.setVisibility(8);
        FrameLayout localFrameLayout = (FrameLayout)this.view.getParent();
        localFrameLayout.post(new RemoveSplashTask(this, localFrameLayout));
        parent.activity.delayHandler.postDelayed(parent.activity.hideAttentionTask, 5000L);
    }

    public void onAnimationRepeat(Animation paramAnimation)
    {
    }

    public void onAnimationStart(Animation paramAnimation)
    {
    }

}
