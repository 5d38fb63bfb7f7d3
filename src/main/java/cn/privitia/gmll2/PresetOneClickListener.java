/*
 * Preference click handler that applies input preset 1 through InputPresets, passing the activity
 * and its application context, and reports the click as handled.
 */
package cn.privitia.gmll2;

import android.preference.Preference;

final class PresetOneClickListener
	implements android.preference.Preference.OnPreferenceClickListener
{

	PresetOneClickListener(SettingsActivity settingsactivity)
	{
		activity = settingsactivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		InputPresets.applyPreset(activity, activity.getApplicationContext(), 1);
		return true;
	}

	final cn.privitia.gmll2.SettingsActivity activity;
}
