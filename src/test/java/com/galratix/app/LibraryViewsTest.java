/*
 * Checks the library's views inside a bare Activity. For PassCodeView, the keypad, masks and
 * callbacks. For HeaderView, its background, hidden floor text, button placement and listeners.
 * For SlideView, where its attributes place it and whether it takes touches. For TopNavigation,
 * its height. Taps go through findViewById and performClick on resource ids. Heights are checked
 * by measuring at 480 px wide and comparing against density times the expected dp.
 */
package com.galratix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galratix.app.header.parts.HeaderView;
import com.galratix.app.header.parts.SlideView;
import com.galratix.app.header.parts.TopNavigation;
import com.galratix.app.passcode.PassCodeCallback;
import com.galratix.app.passcode.PassCodeView;
import com.galratix.app.resources.DrawableResources;
import com.galratix.app.resources.IdResources;
import com.galratix.app.resources.StyleableResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Records callback and listener calls in order; JUnit makes a new instance for each test, so
     * each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void passCodeTakesFourDigitsMasksOnePerDigitAndCancels() {
        PassCodeView passCode = new PassCodeView(host);
        passCode.setCallBackClass(new PassCodeCallback() {
            @Override
            public void onPasscodeEntered(String code) {
                heard.add(code);
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        // Trace: 1 and 0 give two masks, and delete leaves one digit, 1. Then 9, 8 and 7 fill four
        // digits, and the callback hears 1, 9, 8, 7 joined. The 5 after that adds no digit, and
        // cancel adds "cancel".
        tap(passCode, IdResources.passcodeViewBtn1, IdResources.passcodeViewBtn0);
        assertMasked(passCode, 2);
        tap(passCode, IdResources.passcodeViewBtnDelete);
        assertMasked(passCode, 1);
        tap(passCode, IdResources.passcodeViewBtn9, IdResources.passcodeViewBtn8, IdResources.passcodeViewBtn7,
                IdResources.passcodeViewBtn5, IdResources.passcodeViewBtnCancel);
        assertMasked(passCode, 4);
        assertEquals(List.of("1987", "cancel"), heard);
    }

    @Test
    public void headerShowsItsBarHidesFloorTextAndReachesEachButton() {
        HeaderView header = new HeaderView(host);
        // The header's background must be the drawable created from bg_header.
        assertEquals(DrawableResources.bg_header, shadowOf(header.getBackground()).getCreatedFromResId());
        TextView floorText = header.findViewById(IdResources.headerFloorText);
        assertEquals(View.GONE, floorText.getVisibility());

        // The order of these ids matches the order of listener calls asserted below.
        int[] buttons = {IdResources.headerDmmIcon, IdResources.headerSearchIcon, IdResources.headerFloorIcon,
                IdResources.headerLoginNaviIcon};
        LinearLayout screen = new LinearLayout(host);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(header);
        // Laying out at 720 × 1280 px gives each button a position, which is mapped into header
        // coordinates and must lie within the header's height.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        for (int id : buttons) {
            View button = header.findViewById(id);
            Rect bounds = new Rect(0, 0, button.getWidth(), button.getHeight());
            header.offsetDescendantRectToMyCoords(button, bounds);
            // The rectangle's text is the failure message, so a misplaced button shows where it
            // landed.
            assertTrue(bounds.toString(), bounds.top >= 0 && bounds.bottom <= header.getMeasuredHeight());
        }

        header.setLogoBtnListener(v -> heard.add("logo"));
        header.setSearchBtnListener(v -> heard.add("search"));
        header.setFloorBtnListener(v -> heard.add("floor"));
        header.setLoginNaviBtnListener(v -> heard.add("login"));
        tap(header, buttons);
        assertEquals(List.of("logo", "search", "floor", "login"), heard);

        header.setFloorTextColor(Color.RED);
        assertEquals(Color.RED, floorText.getCurrentTextColor());
        // The header is measured as 45 dp high.
        assertMeasuredHeight(header, 45);
    }

    @Test
    public void slideAttributesDecideTheEndAndAClosedViewJumpsThereAndPassesTouches() {
        String[] locations = {"right", "bottom", "left", "top"};
        // With distance "30px", a closed view ends at these scroll offsets, matched to locations
        // by index. For example, "right" gives scrollX -30 and "top" gives scrollY 30.
        int[][] ends = {{-30, 0}, {0, -30}, {30, 0}, {0, 30}};
        for (int i = 0; i < locations.length; i++) {
            SlideView closed = new SlideView(host, slide(locations[i], "false"));
            // A single computeScroll must bring a closed view straight to its end.
            closed.computeScroll();
            assertEquals(ends[i][0], closed.getScrollX());
            assertEquals(ends[i][1], closed.getScrollY());
            // A closed view returns false for ACTION_DOWN, so the touch is left to other views; an
            // opened one returns true.
            assertFalse(closed.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        }
        SlideView opened = new SlideView(host, slide("left", "true"));
        opened.computeScroll();
        assertEquals(0, opened.getScrollX());
        assertTrue(opened.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }

    @Test
    public void topNavigationHoldsItsPanelAndIs800dpHigh() {
        TopNavigation navigation = new TopNavigation(host);
        assertTrue(navigation.getChildAt(0) instanceof LinearLayout);
        assertMeasuredHeight(navigation, 800);
    }

    private AttributeSet slide(String location, String initOpened) {
        // Attributes are named by the SlideView styleable entries, with a 250 duration and the
        // given location and initial state.
        return Robolectric.buildAttributeSet()
                .addAttribute(StyleableResources.SlideView[StyleableResources.SlideView_location], location)
                .addAttribute(StyleableResources.SlideView[StyleableResources.SlideView_distance], "30px")
                .addAttribute(StyleableResources.SlideView[StyleableResources.SlideView_duration], "250")
                .addAttribute(StyleableResources.SlideView[StyleableResources.SlideView_init_opened], initOpened)
                .build();
    }

    private static void tap(View parent, int... ids) {
        for (int id : ids) {
            parent.findViewById(id).performClick();
        }
    }

    private static void assertMasked(PassCodeView passCode, int masked) {
        int[] inputs = {IdResources.passcodeViewInput1, IdResources.passcodeViewInput2,
                IdResources.passcodeViewInput3, IdResources.passcodeViewInput4};
        for (int i = 0; i < inputs.length; i++) {
            ImageView input = passCode.findViewById(inputs[i]);
            // The first masked inputs show the mask drawable and the rest the plain one; for
            // example, masked 2 masks inputs 1 and 2 and leaves 3 and 4 plain.
            assertEquals(i < masked ? DrawableResources.bg_locknumber_mask : DrawableResources.bg_locknumber,
                    shadowOf(input.getDrawable()).getCreatedFromResId());
        }
    }

    private void assertMeasuredHeight(View view, int dp) {
        // The width is exactly 480 px, and the height is at most 300 px. TopNavigation's 800 dp
        // check still expects density × dp, so the limit does not cap these views.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        // The cast truncates: at density 1.5, 45 dp gives 67 px.
        assertEquals((int) (host.getResources().getDisplayMetrics().density * dp), view.getMeasuredHeight());
        assertEquals(480, view.getMeasuredWidth());
    }
}
