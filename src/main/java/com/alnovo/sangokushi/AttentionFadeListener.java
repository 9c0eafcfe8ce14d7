package com.alnovo.sangokushi;

import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

class AttentionFadeListener
  implements Animation.AnimationListener
{

    AttentionFadeListener(MainActivity paramMainActivity, ImageView paramImageView)
    {
        this.activity = paramMainActivity;
        this.view = paramImageView;
    }

    final MainActivity activity;
    final ImageView view;

    public void onAnimationEnd(Animation paramAnimation)
    {
        this.view.setVisibility(8);

        FrameLayout localFrameLayout = (FrameLayout)this.view.getParent();
        localFrameLayout.post(new RemoveAttentionTask(this, localFrameLayout));

        this.activity.openPage("/");
    }

    public void onAnimationRepeat(Animation paramAnimation)
    {
    }

    public void onAnimationStart(Animation paramAnimation)
    {
    }

}
