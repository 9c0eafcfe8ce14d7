/*
 * Button listener that confirms a pending JavaScript dialog result, so a confirm() call in the
 * page returns true and the script resumes.
 */
package com.alnovo.sangokushi;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener
  implements DialogInterface.OnClickListener
{

    JsConfirmListener(SangokushiWebChromeClient client, JsResult result)
    {
        this.client = client;
        this.result = result;
    }

    final SangokushiWebChromeClient client;
    final JsResult result;

    public void onClick(DialogInterface dialog, int which)
    {
        this.result.confirm();
    }

}
