package com.alnovo.sangokushi;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

class SplashTask
  implements Runnable
{

    SplashTask(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
        return;
    }

    final MainActivity activity;

    public void run()
    {
        activity.delayHandler.removeCallbacks(activity.splashTimeoutTask);
        ImageView localImageView = (ImageView)activity.findViewById(R.id.splash);
        if (localImageView != null)
        {
            AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            localAlphaAnimation.setDuration(500L);
            localAlphaAnimation.setFillAfter(true);
            localAlphaAnimation.setAnimationListener(new SplashFadeListener(this, localImageView));
            localImageView.startAnimation(localAlphaAnimation);
        }
    }

}
