package com.alnovo.sangokushi;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelDialogListener
  implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{

    JsCancelDialogListener(SangokushiWebChromeClient paramMainWebChromeClient, JsResult paramJsResult)
    {
        this.handler = paramMainWebChromeClient;
        this.result = paramJsResult;
        return;
    }

    final SangokushiWebChromeClient handler;
    final JsResult result;

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.result.cancel();
    }

    public void onCancel(DialogInterface paramDialogInterface)
    {
        this.result.cancel();
    }

}
