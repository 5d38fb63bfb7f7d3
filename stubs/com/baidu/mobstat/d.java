/*
 * Stand-in for the Baidu statistics service: each call writes one log line naming it and its
 * arguments, and nothing is sent.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class d {
	private static final String TAG = "mobstat";

	private d() {
	}

	/** Activity resumed. */
	public static void a(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	/** Activity paused. */
	public static void b(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	/** Page start. */
	public static void a(Context context, String page) {
		Log.i(TAG, "onPageStart " + page);
	}

	/** Page end. */
	public static void b(Context context, String page) {
		Log.i(TAG, "onPageEnd " + page);
	}

	public static void a(Context context, String event, String label) {
		Log.i(TAG, "onEvent " + event + " " + label);
	}
}
