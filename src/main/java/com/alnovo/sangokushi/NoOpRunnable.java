/*
 * Runnable tied to a PurchaseTask; its run method does nothing.
 */
package com.alnovo.sangokushi;

class NoOpRunnable
  implements Runnable
{

    NoOpRunnable(PurchaseTask task) {
        this.parent = task;
    }
    final PurchaseTask parent;
    public void run() {}

}
