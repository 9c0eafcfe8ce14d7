/*
 * Click listener that ends the attention screen early through the activity's hideAttention.
 */
package com.alnovo.sangokushi;

import android.view.View;

class AttentionClickListener
  implements View.OnClickListener
{
    AttentionClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    final MainActivity activity;
    public void onClick(View view)
    {
        activity.hideAttention();
    }

}
