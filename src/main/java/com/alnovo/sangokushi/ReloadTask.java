/*
 * Reloads the last page by joining the base URL with MainActivity.lastUrl, sending the activity's
 * request headers.
 */
package com.alnovo.sangokushi;

class ReloadTask
  implements Runnable
{

  ReloadTask(MainActivity activity)
  {
    this.activity = activity;
  }
  final MainActivity activity;
  public void run()
  {
    activity.webView.loadUrl(activity.getBaseUrl() + MainActivity.lastUrl, activity.getRequestHeaders());
  }

}
