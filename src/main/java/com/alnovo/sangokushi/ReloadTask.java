package com.alnovo.sangokushi;

class ReloadTask
  implements Runnable
{

  ReloadTask(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  final MainActivity activity;
  public void run()
  {
    String str = activity.getBaseUrl() + MainActivity.lastUrl;
    activity.webView.loadUrl(activity.getBaseUrl() + MainActivity.lastUrl, activity.getRequestHeaders());
  }

}
