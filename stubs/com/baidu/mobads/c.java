/*
 * Stand-in for the Baidu ad service's set-up; it only writes a log line.
 */
package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

public final class c {
	private c() {
	}

	public static void a(Context context) {
		Log.i("mobads", "init " + context.getPackageName());
	}
}
