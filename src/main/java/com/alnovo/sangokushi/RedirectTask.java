/*
 * Opens a URL through the activity's openPage; JsBridge.redirect runs it on the UI thread.
 */
package com.alnovo.sangokushi;

class RedirectTask
  implements Runnable
{

  RedirectTask(JsBridge bridge, String url)
  {
    this.parent = bridge;
    this.url = url;
  }
  final JsBridge parent;
  final String url;
  public void run()
  {
    parent.activity.openPage(url);
  }

}
