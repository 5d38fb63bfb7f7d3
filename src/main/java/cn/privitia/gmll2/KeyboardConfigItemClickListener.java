/*
 * Handles a tap in the key-binding list by storing the tapped position on KeyboardConfigActivity
 * and telling its adapter to highlight that row.
 */
package cn.privitia.gmll2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class KeyboardConfigItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

    KeyboardConfigItemClickListener(KeyboardConfigActivity keyboardconfigactivity)
    {
        activity = keyboardconfigactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Log.d("KeyboardConfigActivity", "onItemClick(" + adapterview + ", " + view + ", " + i + ", " + l + ")");
        activity.selectedPosition = i;
        // The activity keeps the raw position i, while the adapter gets the position resolved from
        // the tapped view.
        int j = adapterview.getPositionForView(view);
        activity.adapter.setSelectedPosition(j);
    }

    final  KeyboardConfigActivity activity;
}
