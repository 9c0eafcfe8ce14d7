/*
 * Digit-button listener that appends a digit, up to four, and reports the code to the callback on
 * the fourth.
 */
package com.galratix.app.passcode;

import android.view.View;

class DigitClickListener implements View.OnClickListener {

    final PassCodeView passCodeView;
    final int digit;

    DigitClickListener(PassCodeView passCodeView, int digit) {
        this.passCodeView = passCodeView;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        if (passCodeView.passCode.length() < 4) {
            // Buttons run 1 to 9 then 0, so index 0 gives 1 and index 9 gives 10, which wraps to
            // 0.
            int next = digit + 1;
            passCodeView.passCode = passCodeView.passCode + String.valueOf(next >= 10 ? 0 : next);
            passCodeView.updateInputIndicators();
            if (passCodeView.passCode.length() == 4) {
                passCodeView.callBack.onPasscodeEntered(passCodeView.passCode);
            }
        }
    }
}
