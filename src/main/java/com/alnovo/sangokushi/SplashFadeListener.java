/*
 * When the splash fade-out ends, this hides the image and posts a RemoveSplashTask to detach it
 * from its parent FrameLayout. It then schedules the activity's hideAttentionTask to run 5000 ms
 * later. The removal is posted rather than done at once because it is triggered inside the
 * animation callback.
 */
package com.alnovo.sangokushi;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

class SplashFadeListener
  implements Animation.AnimationListener
{

    SplashFadeListener(SplashTask parent, ImageView view)
    {
        this.parent = parent;
        this.view = view;
    }

    final SplashTask parent;
    final ImageView view;

    public void onAnimationEnd(Animation animation)
    {
        this.view.setVisibility(View.GONE);
        FrameLayout layout = (FrameLayout)this.view.getParent();
        layout.post(new RemoveSplashTask(this, layout));
        parent.activity.delayHandler.postDelayed(parent.activity.hideAttentionTask, 5000L);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

}
