/*
 * Starts the splash fade. It first cancels splashTimeoutTask so the timeout cannot fire as well,
 * then fades the splash image from opaque to transparent over 500 ms, and SplashFadeListener
 * cleans up when the fade ends. If the view is no longer found, e.g. after RemoveSplashTask has
 * run, only the timeout is cancelled.
 */
package com.alnovo.sangokushi;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

class SplashTask
  implements Runnable
{

    SplashTask(MainActivity activity)
    {
        this.activity = activity;
    }

    final MainActivity activity;

    public void run()
    {
        activity.delayHandler.removeCallbacks(activity.splashTimeoutTask);
        ImageView splash = (ImageView)activity.findViewById(R.id.splash);
        if (splash != null)
        {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            animation.setAnimationListener(new SplashFadeListener(this, splash));
            splash.startAnimation(animation);
        }
    }

}
