/*
 * Stand-in for the cardsui list view: a scrolling column that shows the cards of the stacks added
 * with a(stack), in order. a() clears it and b() lays the cards out.
 */
package com.fima.cardsui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fima.cardsui.a.d;

import java.util.ArrayList;
import java.util.List;

public class CardUI extends ScrollView {
	private final LinearLayout column;
	private final List<d> stacks = new ArrayList<d>();

	public CardUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column);
	}

	public void a() {
		stacks.clear();
		column.removeAllViews();
	}

	public void a(d stack) {
		stacks.add(stack);
	}

	public void b() {
		column.removeAllViews();
		for (d stack : stacks)
			for (com.fima.cardsui.a.a card : stack.cards)
				column.addView(card.b(getContext()));
	}
}
