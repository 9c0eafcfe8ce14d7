package com.alnovo.sangokushi;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

@TargetApi(Build.VERSION_CODES.KITKAT)
class SangokushiWebViewClient extends WebViewClient
{
    public SangokushiWebViewClient(MainActivity activity)
    {
        this.activity = activity;
        return;
    }

    private MainActivity activity;

    public void onLoadResource(WebView paramWebView, String paramString)
    {
        String url = paramString.replaceAll(activity.getBaseUrl(), "");
        if (FileUtils.isAudioFile(url)) {
            // Audio resources are downloaded into the local cache in the background.
            File cacheFile = FileUtils.getCacheFile(activity, url);
            if (!cacheFile.exists())
                activity.executor.submit(new ResourceDownloader(paramString, cacheFile));
        }
        super.onLoadResource(paramWebView, url);
    }

    public void onPageFinished(WebView paramWebView, String paramString)
    {
        super.onPageFinished(paramWebView, paramString);
        paramWebView.scrollBy(0, 0);
        String url = paramString.replaceAll(activity.getBaseUrl(), "");
        activity.backUrl = activity.pendingUrl;
        activity.pendingUrl = url;
        activity.dismissDialog(0);
    }

    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
        activity.showDialog(0);
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
        activity.showDialog(2);
        activity.loadBlankPage();
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        if (paramString.startsWith("mailto:")){
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(paramString));
            activity.startActivity(localIntent);
        }
        else {
            String str = paramString.replaceAll(activity.getBaseUrl(), "");
            activity.openPage(str);
        }
        return true;
    }

}
