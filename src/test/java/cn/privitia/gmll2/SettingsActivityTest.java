/*
 * Robolectric tests that reach the settings screen the way a user would: they start MainActivity,
 * tap its settings tab, and build SettingsActivity from the intent that tap started. Each test
 * taps preferences through click, which finds the list row holding that preference. open also
 * takes the activity started for result, checks its request code and builds it. stored reads a
 * control's rectangle back from default shared preferences, so a test can compare what a screen
 * wrote against what it showed.
 */
package cn.privitia.gmll2;

import static cn.privitia.gmll2.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private SettingsActivity settings;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		MainActivity main = MainActivityTest.start();
		MainActivityTest.clickTab(main, R.id.tab_setting);
		// SettingsActivity is built from the intent MainActivity recorded, so it gets the same
		// extras a real launch from the tab would carry.
		settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// This is the store the preference screen and the editors write to, so reads here see
		// their saves.
		prefs = PreferenceManager.getDefaultSharedPreferences(settings);
	}

	/**
	 * Taps the row whose adapter item is the very Preference object found by key. If no row
	 * matches, nothing is clicked and no error is raised.
	 */
	private void click(String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == settings.findPreference(key))
				list.performItemClick(null, i, i);
		// Flushes the main looper so work posted by the click, such as starting an activity or
		// showing a dialog, happens before the caller asserts.
		idle();
	}

	/** Starts the activity that the preference opens, checking its request code. */
	private <T extends Activity> ActivityController<T> open(String key, Class<T> type, int requestCode) {
		click(key);
		ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return Robolectric.buildActivity(type, started.intent).setup();
	}

	private Rect stored(int control) {
		// The preference key for a control is its index in CONTROLS, and its value is a Rect in
		// flattened string form.
		return Rect.unflattenFromString(prefs.getString(InputPresets.CONTROLS[control], null));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void inputEditorSelectsDragsAndStoresAControl() {
		ActivityController<InputConfigActivity> controller = open("inputConfig", InputConfigActivity.class, 3);
		InputConfigActivity editor = controller.get();
		// These asserts tie CONTROLS order to the editor's arrays: indices 0 to 3 are the buttons,
		// and index 4 is the first extra control.
		assertEquals(4, editor.buttonCount);
		assertEquals(1, editor.extraCount);
		assertEquals(stored(1), editor.buttonRects[1]);
		assertEquals(stored(4), editor.extraRects[0]);
		// Opening the editor has already switched the layout off the default.
		assertFalse(prefs.getBoolean("useDefaultInput", true));

		View view = ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
		Rect a = editor.buttonRects[1];
		Rect before = new Rect(a);
		long now = SystemClock.uptimeMillis();
		// A press at the centre of button 1, then a move by (-30, -40). The editor shifts that
		// same Rect object in place, so a centre at (100, 200) ends at (70, 160).
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, a.centerX(), a.centerY(), 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, a.centerX() - 30, a.centerY() - 40, 0));
		assertSame(a, editor.selectedRect);
		before.offset(-30, -40);
		assertEquals(before, a);

		// Native graphics mode makes onDraw paint real pixels into this bitmap.
		Bitmap bitmap = Bitmap.createBitmap(editor.backgroundRect.width(), editor.backgroundRect.height(), Bitmap.Config.ARGB_8888);
		((InputConfigView) view).onDraw(new Canvas(bitmap));
		// The selected control is drawn in yellow, sampled at the middle of its left edge. A point
		// 5 px right of button 0 and 5 px down is expected to show the dark gray background.
		assertEquals(Color.YELLOW, bitmap.getPixel(a.left, a.centerY()));
		assertEquals(Color.DKGRAY, bitmap.getPixel(editor.buttonRects[0].right + 5, 5));

		// Pausing the editor writes the moved rectangle back to preferences.
		controller.pause();
		assertEquals(before, stored(1));
	}

	@Test
	public void inputEditorDrawsAgainWhenItsSurfaceComesBack() {
		InputConfigActivity editor = open("inputConfig", InputConfigActivity.class, 3).get();
		InputConfigView view = (InputConfigView) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
		SurfaceHolder holder = view.getHolder();
		// The test makes no assertions: it passes if creating and destroying the surface a second
		// time throws nothing.
		view.surfaceCreated(holder);
		view.surfaceDestroyed(holder);
		// As after the editor comes back from the background.
		view.surfaceCreated(holder);
		view.surfaceDestroyed(holder);
	}

	@Test
	public void keyBindingTakesTheNextKeyForTheTappedRow() {
		KeyboardConfigActivity keys = open("keyboardConfig", KeyboardConfigActivity.class, 5).get();
		ListView list = keys.getListView();
		idle();
		// The list has eight bindings, and row 7 is Start with its default key code.
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Key: Start | Code: " + KeyEvent.KEYCODE_BUTTON_START, list.getAdapter().getItem(7).toString());

		// Tapping row 0 puts that row into waiting mode, and its label shows a prompt instead of
		// the binding.
		shadowOf(list).performItemClick(0);
		idle();
		assertEquals(0, keys.selectedPosition);
		TextView label = (TextView) list.getChildAt(0).findViewById(R.id.keybinding_label);
		assertTrue(label.getText().toString().contains("Press any button"));

		// The next key goes to the waiting row. It is stored under key_Up, the selection resets to
		// -1 and the label is redrawn.
		keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_W));
		idle();
		assertEquals(KeyEvent.KEYCODE_W, prefs.getInt("key_Up", 0));
		assertEquals(-1, keys.selectedPosition);
		label = (TextView) list.getChildAt(0).findViewById(R.id.keybinding_label);
		assertEquals("Key: Up | Code: " + KeyEvent.KEYCODE_W, label.getText().toString());
	}

	@Test
	public void presetsStoreMirroredLayouts() {
		// preset1 puts the pad at the left screen edge and control 3 at the right edge. preset2
		// mirrors both across the width, so with a width of 480 a pad spanning 0 to 160 moves to
		// 320 to 480.
		click("preset1");
		Rect dpad = stored(0);
		Rect c = stored(3);
		int width = settings.getResources().getDisplayMetrics().widthPixels;
		assertEquals(0, dpad.left);
		assertEquals(width, c.right);
		click("preset2");
		assertEquals(new Rect(width - dpad.right, dpad.top, width, dpad.bottom), stored(0));
		assertEquals(new Rect(0, c.top, c.width(), c.bottom), stored(3));
	}

	@Test
	public void resetRestoresTheDefaultLayout() {
		click("preset2");
		Rect mirrored = stored(0);
		// Reset moves the pad back to the left edge at the same size, and the layout stays marked
		// as not default.
		click("resetInput");
		assertFalse(prefs.getBoolean("useDefaultInput", true));
		assertEquals(0, stored(0).left);
		assertEquals(mirrored.width(), stored(0).width());
	}

	@Test
	public void buttonSizeSliderStoresThePercentShownInTheSummary() {
		SeekBarPreference size = (SeekBarPreference) settings.findPreference("buttonSize");
		// The summary starts at the default of 50 percent.
		assertEquals("50%", size.getSummary().toString());
		click("buttonSize");
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.bar_value)).setProgress(80);
		assertEquals("80", ((TextView) dialog.findViewById(R.id.value_display)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(80, prefs.getInt("buttonSize", 0));
		assertEquals("80%", size.getSummary().toString());

		// The presets size the controls from it.
		int shortSide = Math.min(settings.getResources().getDisplayMetrics().widthPixels,
				settings.getResources().getDisplayMetrics().heightPixels);
		click("preset1");
		// Each control's side is the size percent of half the short screen side. For example, a
		// short side of 480 at 80 gives 480 * 80 / 200 = 192 px.
		assertEquals(shortSide * 80 / 200, stored(0).width());
	}
}
