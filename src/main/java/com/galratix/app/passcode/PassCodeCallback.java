/*
 * Receives a completed four-digit passcode, or a cancel, from PassCodeView.
 */
package com.galratix.app.passcode;

public interface PassCodeCallback {
    public abstract void onPasscodeEntered(String passCode);

	public abstract void onCancel();
}
