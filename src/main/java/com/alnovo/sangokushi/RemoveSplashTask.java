/*
 * Detaches the splash image held by its SplashFadeListener from the given layout; the listener
 * posts this task instead of removing the view at once.
 */
package com.alnovo.sangokushi;

import android.widget.FrameLayout;

class RemoveSplashTask
  implements Runnable
{

    RemoveSplashTask(SplashFadeListener parent, FrameLayout layout)
    {
        this.parent = parent;
        this.layout = layout;
    }

    final SplashFadeListener parent;
    final FrameLayout layout;

    public void run()
    {
        layout.removeView(parent.view);
    }

}
