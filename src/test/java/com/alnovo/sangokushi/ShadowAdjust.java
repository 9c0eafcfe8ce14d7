package com.alnovo.sangokushi;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's Adjust: keeps the events the app tracks instead of sending them. */
@Implements(Adjust.class)
public class ShadowAdjust {

    static final List<AdjustEvent> tracked = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void trackEvent(AdjustEvent event) {
        tracked.add(event);
    }
}
