/*
 * Preference click handler that sets the useDefaultInput flag in the default shared preferences
 * and then asks InputPresets to apply the default input.
 */
package cn.privitia.gmll2;

import android.preference.Preference;
import android.preference.PreferenceManager;

final class ResetInputListener
	implements android.preference.Preference.OnPreferenceClickListener
{

    ResetInputListener(SettingsActivity settingsactivity)
    {
        activity = settingsactivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
        editor.putBoolean("useDefaultInput", true);
        // commit writes synchronously, so the flag is stored before applyDefaultInput runs.
        editor.commit();
        InputPresets.applyDefaultInput(activity, activity.getApplicationContext());
        return true;
    }

    final SettingsActivity activity;
}
