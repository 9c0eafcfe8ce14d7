package com.alnovo.sangokushi;

class SoundDialogTask
  implements Runnable
{

    SoundDialogTask(JsBridge paramJsBridge)
    {
        this.parent = paramJsBridge;
        return;
    }

    final JsBridge parent;
    public void run()
    {
        parent.activity.showDialog(1);
    }

}
