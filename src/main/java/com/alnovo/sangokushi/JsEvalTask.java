package com.alnovo.sangokushi;

class JsEvalTask
  implements Runnable
{

  JsEvalTask(MainActivity paramMainActivity, String paramString)
  {
    this.activity = paramMainActivity;
    this.script = paramString;
  }

  final MainActivity activity;
  final String script;
  public void run()
  {
    this.activity.webView.loadUrl("javascript:" + this.script);
  }

}
