/*
 * Stores layouts of the on-screen controls in the default shared preferences, one flattened Rect
 * per control, sized from the display and the buttonSize setting.
 */
package cn.privitia.gmll2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

final class InputPresets
{
	/** The buttons (D-pad, A, B, C), then the extra (Start). */
	static final String[] CONTROLS = { "input_dpad", "input_a", "input_b", "input_c", "input_start" };

	/**
	 * Preset 1 has the D-pad at the bottom left and A, B, C at the bottom right; preset 2 mirrors
	 * it. Start sits at the bottom centre in both.
	 */
	static void applyPreset(Activity activity, Context context, int preset)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int w = metrics.widthPixels;
		int h = metrics.heightPixels;
		// At 100 percent the D-pad is half the shorter side; the other buttons are half the D-pad.
		int size = Math.min(w, h) * PreferenceManager.getDefaultSharedPreferences(context).getInt("buttonSize", 50) / 200;
		int b = size / 2;
		Rect[] rects = {
				new Rect(0, h - size, size, h),
				new Rect(w - 3 * b, h - b, w - 2 * b, h),
				new Rect(w - 2 * b, h - b, w - b, h),
				new Rect(w - b, h - b, w, h),
				new Rect((w - b) / 2, h - b / 2, (w + b) / 2, h) };
		if (preset == 2)
		{
			for (Rect rect : rects)
				rect.set(w - rect.right, rect.top, w - rect.left, rect.bottom);
		}
		store(context, rects);
	}

	/** Stores preset 1 while useDefaultInput is set (a fresh install counts as set), then clears it. */
	static void applyDefaultInput(Activity activity, Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.getBoolean("useDefaultInput", true))
		{
			applyPreset(activity, context, 1);
			prefs.edit().putBoolean("useDefaultInput", false).commit();
		}
	}

	static void store(Context context, Rect[] rects)
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		for (int i = 0; i < CONTROLS.length; i++)
			editor.putString(CONTROLS[i], rects[i].flattenToString());
		editor.commit();
	}
}
