/*
 * Runs when the attention image's fade animation ends: it hides the image, posts the image's
 * removal from its parent FrameLayout, then opens the top page "/".
 */
package com.alnovo.sangokushi;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

class AttentionFadeListener
  implements Animation.AnimationListener
{

    AttentionFadeListener(MainActivity activity, ImageView view)
    {
        this.activity = activity;
        this.view = view;
    }

    final MainActivity activity;
    final ImageView view;

    public void onAnimationEnd(Animation animation)
    {
        this.view.setVisibility(View.GONE);

        FrameLayout layout = (FrameLayout)this.view.getParent();
        // Removal is posted so that it runs after this callback returns; the cast requires the
        // image's parent to be a FrameLayout.
        layout.post(new RemoveAttentionTask(this, layout));

        this.activity.openPage("/");
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

}
