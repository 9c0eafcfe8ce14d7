/*
 * Checks the root URL setting: its summary shows the chosen entry's label, and MainActivity loads
 * its first page under that root.
 */
package com.alnovo.sangokushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SangokushiPreferenceTest {

    @Test
    public void choosingRootUrlShowsItsEntryAndUnknownValueShowsUnset() {
        SangokushiPreference screen = Robolectric.buildActivity(SangokushiPreference.class).setup().get();
        ListPreference rootUrl = (ListPreference) screen.findPreference("root_url");
        Preference.OnPreferenceChangeListener listener = rootUrl.getOnPreferenceChangeListener();

        // A value among the entries shows its label; a value not among them shows the unset label.
        // The listener accepts both changes by returning true.
        assertTrue(listener.onPreferenceChange(rootUrl, AppHost.DEFAULT_ROOT));
        assertEquals("設定値：本番", rootUrl.getSummary());
        assertTrue(listener.onPreferenceChange(rootUrl, "http://localhost:1/"));
        assertEquals("設定値：未設定", rootUrl.getSummary());
    }

    @Test
    public void pagesOpenUnderTheChosenRoot() {
        AppHost.setRootUrl("http://localhost:8080/");
        MainActivity activity = AppHost.launchAndAllow();
        // The root already ends in "/", and the first page "/" is appended as it is, which gives
        // the double slash.
        assertEquals("http://localhost:8080//", AppHost.web(activity).getLastLoadedUrl());
    }
}
