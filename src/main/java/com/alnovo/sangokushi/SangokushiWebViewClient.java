/*
 * Hooks the activity's WebView. Audio resources are cached in the background, and links go through
 * the activity's openPage, except mailto links, which go to a mail app. A loading dialog shows
 * while a page loads, and each finished page shifts the activity's back and current paths. Load
 * errors show another dialog and load a blank page.
 */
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
    }

    private MainActivity activity;

    public void onLoadResource(WebView view, String url)
    {
        // Stripping the base URL leaves a site-relative path, e.g. BASE + "/se/a.mp3" gives
        // "/se/a.mp3".
        String path = url.replaceAll(activity.getBaseUrl(), "");
        if (FileUtils.isAudioFile(path)) {
            // Audio resources are downloaded into the local cache in the background.
            File cacheFile = FileUtils.getCacheFile(activity, path);
            // isAudioFile guarantees a dot in the path, so getCacheFile does not return null here.
            if (!cacheFile.exists())
                activity.executor.submit(new ResourceDownloader(url, cacheFile));
        }
        super.onLoadResource(view, path);
    }

    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        view.scrollBy(0, 0);
        String path = url.replaceAll(activity.getBaseUrl(), "");
        // The old current path becomes the back path before the new one is stored, so backUrl
        // trails pendingUrl by one page.
        activity.backUrl = activity.pendingUrl;
        activity.pendingUrl = path;
        activity.dismissDialog(0);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        activity.showDialog(0);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        activity.showDialog(2);
        activity.loadBlankPage();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.startsWith("mailto:")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
        else {
            String path = url.replaceAll(activity.getBaseUrl(), "");
            activity.openPage(path);
        }
        // Returning true stops the WebView from loading the URL itself, which leaves navigation to
        // openPage or the mail intent.
        return true;
    }

}
