/*
 * Builds a screen with a HeaderView over a PassCodeView in a bare Activity. It wires a passcode
 * callback and a header button listener that print to standard output, then taps four digits and
 * the search button. Last, it logs an error with Config.env at 1, so the staging log is printed.
 */
package com.galratix.app;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvenor.analytics.Config;
import com.cyvenor.analytics.config.AnalyticsLogger;
import com.galratix.app.header.parts.HeaderView;
import com.galratix.app.passcode.PassCodeCallback;
import com.galratix.app.passcode.PassCodeView;
import com.galratix.app.resources.IdResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example, with Robolectric as the host: a header and a passcode keypad in an
 * activity, four digits and a header button tapped, and an error logged at staging.
 * Run with: mvn -q test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so views can be set on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        HeaderView header = new HeaderView(activity);
        PassCodeView passCode = new PassCodeView(activity);
        screen.addView(header);
        screen.addView(passCode);
        activity.setContentView(screen);

        // The callback must be set before the taps, since the fourth digit reports the code at
        // once, as LibraryViewsTest shows.
        passCode.setCallBackClass(new PassCodeCallback() {
            @Override
            public void onPasscodeEntered(String code) {
                System.out.println("passcode entered: " + code);
            }

            @Override
            public void onCancel() {
                System.out.println("passcode cancelled");
            }
        });
        header.setSearchBtnListener(v -> System.out.println("header button tapped: " + ((Button) v).getText()));
        for (int id : new int[] {IdResources.passcodeViewBtn2, IdResources.passcodeViewBtn0,
                IdResources.passcodeViewBtn2, IdResources.passcodeViewBtn6}) {
            passCode.findViewById(id).performClick();
        }
        header.getSearchBtn().performClick();

        // ShadowLog writes each entry to this stream as it is logged; it is set before logError so
        // the error appears in the output.
        ShadowLog.stream = System.out;
        Config.env = 1;
        AnalyticsLogger.logError("example error at staging");
    }
}
