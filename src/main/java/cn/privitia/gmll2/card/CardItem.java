/*
 * A card for the cardsui list whose view method a builds a fresh view from card_item, filling in
 * the image resource and title given at construction.
 */
package cn.privitia.gmll2.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privitia.gmll2.R;

/**
 * A game card on the home screen: its image beside its title.
 */
public final class CardItem extends com.fima.cardsui.a.a {
    final String title;
    final int image;

    public CardItem(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public final View a(Context context) {
        // No parent is passed, so the view comes back unattached.
        View view = LayoutInflater.from(context).inflate(R.layout.card_item, null);
        ((ImageView)view.findViewById(R.id.card_image)).setImageResource(image);
        ((TextView)view.findViewById(R.id.card_title)).setText(title);
        return view;
    }
}
