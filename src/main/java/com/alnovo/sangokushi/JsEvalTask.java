/*
 * Runs a script in the activity's WebView by loading it as a javascript: URL, which must happen on
 * the UI thread.
 */
package com.alnovo.sangokushi;

class JsEvalTask
  implements Runnable
{

  JsEvalTask(MainActivity activity, String script)
  {
    this.activity = activity;
    this.script = script;
  }

  final MainActivity activity;
  final String script;
  public void run()
  {
    this.activity.webView.loadUrl("javascript:" + this.script);
  }

}
