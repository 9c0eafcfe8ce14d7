/*
 * Click listener for the passcode Cancel button; it forwards the tap to the view callback's
 * onCancel.
 */
package com.galratix.app.passcode;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PassCodeView passCodeView;

    CancelClickListener(PassCodeView passCodeView) {
        this.passCodeView = passCodeView;
    }

    @Override
    public void onClick(View v) {
        passCodeView.callBack.onCancel();
    }
}
