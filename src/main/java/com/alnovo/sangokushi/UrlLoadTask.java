/*
 * Loads the activity's base URL, joined directly to the given path, into its WebView and sends the
 * activity's request headers.
 */
package com.alnovo.sangokushi;

class UrlLoadTask implements Runnable{
    final String url;
    final MainActivity activity;
    UrlLoadTask(MainActivity mainActivity, String s){
        activity = mainActivity;
        url = s;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(activity.getBaseUrl() + url, activity.getRequestHeaders());
    }
}
