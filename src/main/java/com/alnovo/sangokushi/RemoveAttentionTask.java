/*
 * Detaches the attention image, read from the fade listener's view field, from its FrameLayout;
 * the fade listener posts it after the fade ends.
 */
package com.alnovo.sangokushi;

import android.widget.FrameLayout;

class RemoveAttentionTask
  implements Runnable
{

    RemoveAttentionTask(AttentionFadeListener parent, FrameLayout layout)
    {
        this.parent = parent;
        this.layout = layout;
    }

    final AttentionFadeListener parent;
    final FrameLayout layout;

    public void run()
    {
        this.layout.removeView(this.parent.view);
    }

}
