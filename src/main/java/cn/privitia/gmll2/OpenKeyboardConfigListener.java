/*
 * Preference click handler that starts KeyboardConfigActivity from SettingsActivity with request
 * code 5, so its result returns to SettingsActivity under that code. A failed start is only
 * logged.
 */
package cn.privitia.gmll2;

import android.content.Intent;
import android.preference.Preference;
import android.util.Log;

final class OpenKeyboardConfigListener
	implements android.preference.Preference.OnPreferenceClickListener
{

    OpenKeyboardConfigListener(SettingsActivity settingsactivity)
    {
        activity = settingsactivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        try
        {
            Intent intent = new Intent(activity, KeyboardConfigActivity.class);
            activity.startActivityForResult(intent, 5);
        }
        catch (Exception exception)
        {
            Log.e("SettingsActivity", "EXCEPTION: " + exception);
        }
        // Always returns true, so the click counts as handled even when the start failed.
        return true;
    }

    final SettingsActivity activity;
}
