/*
 * Preference click handler that applies input preset 2 through InputPresets, passing the activity
 * and its application context, and reports the click as handled.
 */
package cn.privitia.gmll2;

import android.preference.Preference;

final class PresetTwoClickListener
	implements android.preference.Preference.OnPreferenceClickListener
{

    PresetTwoClickListener(SettingsActivity settingsactivity)
    {
        activity = settingsactivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        InputPresets.applyPreset(activity, activity.getApplicationContext(), 2);
        return true;
    }

    final SettingsActivity activity;
}
