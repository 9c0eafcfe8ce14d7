/*
 * Delete-button listener that drops the last entered digit and refreshes the indicators; on an
 * empty passcode the tap does nothing.
 */
package com.galratix.app.passcode;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final PassCodeView passCodeView;

    DeleteClickListener(PassCodeView passCodeView) {
        this.passCodeView = passCodeView;
    }

    @Override
    public void onClick(View v) {
        if (passCodeView.passCode.length() > 0) {
            passCodeView.passCode = passCodeView.passCode.substring(0, passCodeView.passCode.length() - 1);
            passCodeView.updateInputIndicators();
        }
    }
}
