/*
 * The settings screen: the on-screen input layout editor, key bindings, the two input presets, the
 * input reset and the button size.
 */
package cn.privitia.gmll2;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public class SettingsActivity extends SherlockPreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference("inputConfig").setOnPreferenceClickListener(new OpenInputConfigListener(this));
		findPreference("keyboardConfig").setOnPreferenceClickListener(new OpenKeyboardConfigListener(this));
		findPreference("preset1").setOnPreferenceClickListener(new PresetOneClickListener(this));
		findPreference("preset2").setOnPreferenceClickListener(new PresetTwoClickListener(this));
		findPreference("resetInput").setOnPreferenceClickListener(new ResetInputListener(this));
	}
}
