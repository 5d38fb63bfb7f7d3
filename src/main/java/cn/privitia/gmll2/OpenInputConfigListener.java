/*
 * Preference click handler that starts InputConfigActivity from SettingsActivity with request code
 * 3, so the result comes back to SettingsActivity under that code. A failure to start is logged
 * rather than thrown.
 */
package cn.privitia.gmll2;

import android.content.Intent;
import android.preference.Preference;
import android.util.Log;

final class OpenInputConfigListener
	implements android.preference.Preference.OnPreferenceClickListener
{

    OpenInputConfigListener(SettingsActivity settingsactivity)
    {
        activity = settingsactivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        try
        {
            Intent intent = new Intent(activity, InputConfigActivity.class);
            activity.startActivityForResult(intent, 3);
        }
        catch (Exception exception)
        {
            Log.e("SettingsActivity", "EXCEPTION: " + exception);
        }
        // Returns true in every case, so the click counts as handled.
        return true;
    }

    final SettingsActivity activity;
}
