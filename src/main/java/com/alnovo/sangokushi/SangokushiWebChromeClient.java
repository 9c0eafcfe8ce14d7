/*
 * Replaces the WebView's JavaScript alert and confirm popups with native AlertDialogs owned by
 * MainActivity. Both handlers return true, so WebView shows no dialog of its own. The script waits
 * until the JsResult handed to the button listeners is answered.
 */
package com.alnovo.sangokushi;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * TargetApi only silences lint for KitKat APIs; it does not gate the code at run time.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
final class SangokushiWebChromeClient extends WebChromeClient {

    private MainActivity activity;

    public SangokushiWebChromeClient(MainActivity mainActivity) {
        activity = mainActivity;
    }

    // JavaScriptによるアラートのフック。
    // android標準のダイアログを表示させる。
    @Override
    public boolean onJsAlert(final WebView webView,
                             final String url,
                             final String message,
                             final JsResult result) {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it. OK is the
        // single way out, and it hands the result to JsCancelListener.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsCancelListener(this, result))
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(final WebView webView,
                               final String url,
                               final String message,
                               final JsResult result) {
        // OK and Cancel have separate listeners so the script gets the answer to confirm(); the
        // back button or an outside tap answers as Cancel does.
        JsCancelDialogListener cancelListener = new JsCancelDialogListener(this, result);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result))
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setOnCancelListener(cancelListener)
                .create()
                .show();
        return true;
    }
}
