package com.alnovo.sangokushi;

import android.preference.Preference;

class PreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{

    PreferenceChangeListener(SangokushiPreference paramPreferencePage)
    {
        this.preference = paramPreferencePage;
        return;
    }

    final SangokushiPreference preference;
    public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
    {
        return preference.updateSummary(paramPreference, paramObject);
    }

}
