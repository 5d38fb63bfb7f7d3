/*
 * Stand-in for the cardsui card stack: it collects the cards given to a(card), in order.
 */
package com.fima.cardsui.a;

import java.util.ArrayList;
import java.util.List;

public class d {
	public final List<a> cards = new ArrayList<a>();

	public void a(a card) {
		cards.add(card);
	}
}
