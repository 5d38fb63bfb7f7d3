/*
 * Stand-in for the cardsui card base class: a card makes its own view in a(Context), and a click
 * on that view goes to the listener given to setOnClickListener.
 */
package com.fima.cardsui.a;

import android.content.Context;
import android.view.View;

public abstract class a {
	private View.OnClickListener listener;

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public abstract View a(Context context);

	/** The card's view, wired to its click listener. */
	public final View b(Context context) {
		View view = a(context);
		view.setOnClickListener(listener);
		return view;
	}
}
