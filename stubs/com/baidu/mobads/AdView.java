/*
 * Stand-in for the Baidu ad view: a plain placeholder that shows no real ad and fetches nothing.
 * It reports a() to its listener once attached to a window and b() on a click; a VideoPause ad
 * then also reports d() and closes with c().
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView implements View.OnClickListener {
	private final a_2 kind;
	private b listener;

	public AdView(Context context) {
		this(context, null, null);
	}

	public AdView(Context context, a_2 kind, String placeId) {
		super(context);
		this.kind = kind;
		setText("广告位 (占位)");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF546E7A);
		setGravity(Gravity.CENTER);
		setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
		setOnClickListener(this);
	}

	public void a(b listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null)
			listener.a();
	}

	@Override
	public void onClick(View view) {
		if (listener == null)
			return;
		listener.b();
		if (kind == a_2.VideoPause) {
			listener.d();
			listener.c();
		}
	}
}
