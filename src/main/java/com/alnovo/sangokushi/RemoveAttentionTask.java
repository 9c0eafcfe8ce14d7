package com.alnovo.sangokushi;

import android.widget.FrameLayout;

class RemoveAttentionTask
  implements Runnable
{

    RemoveAttentionTask(AttentionFadeListener paramAttentionFadeListener, FrameLayout paramFrameLayout)
    {
        this.parent = paramAttentionFadeListener;
        this.layout = paramFrameLayout;
    }

    final AttentionFadeListener parent;
    final FrameLayout layout;

    public void run()
    {
        this.layout.removeView(this.parent.view);
    }

}
