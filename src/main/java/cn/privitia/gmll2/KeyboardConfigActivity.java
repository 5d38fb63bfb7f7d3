/*
 * The key bindings: one row per control with its stored key code. A tap selects a row, and the
 * next key pressed becomes that row's code.
 */
package cn.privitia.gmll2;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

public class KeyboardConfigActivity extends ListActivity
{
	static final String[] KEYS = { "Up", "Down", "Left", "Right", "A", "B", "C", "Start" };
	private static final int[] DEFAULT_CODES = { KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
			KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_BUTTON_A,
			KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_C, KeyEvent.KEYCODE_BUTTON_START };

	/** The row waiting for a key, or -1. */
	int selectedPosition = -1;
	KeyBindingAdapter adapter;
	private KeyBinding[] bindings;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		bindings = new KeyBinding[KEYS.length];
		for (int i = 0; i < KEYS.length; i++)
		{
			bindings[i] = new KeyBinding();
			bindings[i].key = KEYS[i];
			bindings[i].code = prefs.getInt("key_" + KEYS[i], DEFAULT_CODES[i]);
		}
		adapter = new KeyBindingAdapter(this, bindings);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(new KeyboardConfigItemClickListener(this));
	}

	/** Taken here rather than in onKeyDown, so that the list does not use the D-pad keys first. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (selectedPosition < 0 || event.getAction() != KeyEvent.ACTION_DOWN)
			return super.dispatchKeyEvent(event);
		KeyBinding binding = bindings[selectedPosition];
		binding.code = event.getKeyCode();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("key_" + binding.key, binding.code).commit();
		selectedPosition = -1;
		adapter.setSelectedPosition(-1);
		return true;
	}
}
