package com.alnovo.sangokushi;

class RedirectTask
  implements Runnable
{

  RedirectTask(JsBridge paramJsBridge, String paramString)
  {
    this.parent = paramJsBridge;
    this.url = paramString;
  }
  final JsBridge parent;
  final String url;
  public void run()
  {
    parent.activity.openPage(url);
  }

}
