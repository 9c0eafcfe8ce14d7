/*
 * Hands each preference change to SangokushiPreference.updateSummary, whose result decides the
 * outcome: true saves the new value and false rejects it.
 */
package com.alnovo.sangokushi;

import android.preference.Preference;

class PreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{

    PreferenceChangeListener(SangokushiPreference activity)
    {
        this.activity = activity;
    }

    final SangokushiPreference activity;
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        return activity.updateSummary(preference, newValue);
    }

}
