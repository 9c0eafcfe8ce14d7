package com.alnovo.sangokushi;

class NoOpRunnable
  implements Runnable
{

    NoOpRunnable(PurchaseTask paramPurchaseTask) {
        this.parent = paramPurchaseTask;
    }
    final PurchaseTask parent;
    public void run() {}

}
