/*
 * Shows the clearing check boxes defined in the preference_clear XML; the preference framework
 * stores each box's state itself, so the fragment holds no state of its own.
 */
package com.jalterel.browser.ui.fragment.setting;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.jalterel.browser.R;

/**
 * The check boxes of ClearActivity: which kinds of data the next clearing removes. Each box is
 * kept in the default shared preferences under its sp_clear_* key, which ClearActivity reads.
 */
public class ClearFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets up the preference manager that this inflation
        // writes through.
        addPreferencesFromResource(R.xml.preference_clear);
    }
}
