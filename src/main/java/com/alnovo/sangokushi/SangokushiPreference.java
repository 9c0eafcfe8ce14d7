/*
 * Settings screen built from R.xml.preferences. Whenever the root_url list preference changes, its
 * summary shows the label of the chosen entry.
 */
package com.alnovo.sangokushi;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

public class SangokushiPreference extends PreferenceActivity {

    /**
     * 値の変更時にサマリーを更新するリスナー
     */
    private Preference.OnPreferenceChangeListener changeListener =new PreferenceChangeListener(this);

    /**
     * Maps the raw new value back to its display entry; a value not among the list's values (index
     * -1) shows 未設定 instead. Returning true lets the change be saved. The cast requires a
     * ListPreference.
     */
    final boolean updateSummary(Preference preference, Object newValue) {
        ListPreference lPref = (ListPreference) preference;
        Log.d("root_url", newValue.toString());
        int newIndex = lPref.findIndexOfValue(newValue.toString());
        if(newIndex<0) {
            preference.setSummary(String.format("設定値：%s", "未設定"));
        }else{
            preference.setSummary(String.format("設定値：%s", lPref.getEntries()[newIndex]));
        }
        return true;
    }

    /*** @see Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        findPreference("root_url").setOnPreferenceChangeListener(changeListener);
    }
}
