/*
 * Cancels a pending JavaScript dialog result when a button is clicked and also when the dialog is
 * cancelled, e.g. by the back key. Either way the page's script gets an answer instead of being
 * left waiting.
 */
package com.alnovo.sangokushi;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelDialogListener
  implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{

    JsCancelDialogListener(SangokushiWebChromeClient client, JsResult result)
    {
        this.client = client;
        this.result = result;
    }

    final SangokushiWebChromeClient client;
    final JsResult result;

    public void onClick(DialogInterface dialog, int which)
    {
        this.result.cancel();
    }

    public void onCancel(DialogInterface dialog)
    {
        this.result.cancel();
    }

}
