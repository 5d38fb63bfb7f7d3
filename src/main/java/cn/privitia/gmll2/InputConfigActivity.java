/*
 * The on-screen controls editor. InputConfigView draws the stored layout from these fields;
 * touching a control selects it, dragging moves it, and the layout is stored when the editor is
 * left.
 */
package cn.privitia.gmll2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

public class InputConfigActivity extends Activity implements View.OnTouchListener
{
	/**
	 * Drawables for each control, in the order of InputPresets.CONTROLS, so IMAGES[i] pairs with
	 * rects[i]. The two arrays must stay the same length.
	 */
	private static final int[] IMAGES = { R.drawable.input_dpad, R.drawable.input_a, R.drawable.input_b,
			R.drawable.input_c, R.drawable.input_start };

	Rect backgroundRect;
	Paint backgroundPaint;
	int buttonCount;
	Bitmap[] buttonBitmaps;
	Rect[] buttonRects;
	int extraCount;
	Bitmap[] extraBitmaps;
	Rect[] extraRects;
	/**
	 * Holds the very Rect found in rects, not a copy, so offsetting it moves the control that
	 * onPause stores.
	 */
	Rect selectedRect;
	Paint selectionPaint;
	/** All controls, in the order of InputPresets.CONTROLS. */
	private Rect[] rects;
	private int lastX;
	private int lastY;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs first so that a fresh install has a stored layout before the five keys are read
		// below.
		InputPresets.applyDefaultInput(this, getApplicationContext());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		rects = new Rect[InputPresets.CONTROLS.length];
		Bitmap[] bitmaps = new Bitmap[rects.length];
		for (int i = 0; i < rects.length; i++)
		{
			rects[i] = Rect.unflattenFromString(prefs.getString(InputPresets.CONTROLS[i], null));
			bitmaps[i] = BitmapFactory.decodeResource(getResources(), IMAGES[i]);
		}
		// The first four controls (D-pad, A, B, C) are buttons and the rest are extras.
		// Arrays.copyOf copies only references, so buttonRects and extraRects share their Rect
		// objects with rects and see every drag.
		buttonCount = 4;
		buttonRects = Arrays.copyOf(rects, buttonCount);
		buttonBitmaps = Arrays.copyOf(bitmaps, buttonCount);
		extraCount = rects.length - buttonCount;
		extraRects = Arrays.copyOfRange(rects, buttonCount, rects.length);
		extraBitmaps = Arrays.copyOfRange(bitmaps, buttonCount, rects.length);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		backgroundRect = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.DKGRAY);
		selectionPaint = new Paint();
		selectionPaint.setColor(Color.YELLOW);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setStrokeWidth(4);

		InputConfigView view = new InputConfigView(this, this);
		view.setOnTouchListener(this);
		setContentView(view);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			selectedRect = null;
			// There is no break, so when controls overlap the last match in CONTROLS order wins;
			// Start is chosen over C.
			for (Rect rect : rects)
			{
				if (rect.contains(x, y))
					selectedRect = rect;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && selectedRect != null)
		{
			// Moves by the change since the previous event. For example, a drag from (100, 200) to
			// (110, 195) offsets the control by (10, -5).
			selectedRect.offset(x - lastX, y - lastY);
		}
		// Updated on every action, including DOWN, so the first MOVE measures from the touch
		// point.
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		InputPresets.store(getApplicationContext(), rects);
	}
}
