/*
 * Handles taps on the card with no bundled game. At most once per five seconds it shows a long
 * toast and calls launchGame with choice 3, which only shows the video ad.
 */
package cn.privitia.gmll2;

import android.view.View;
import android.widget.Toast;

final class ComingSoonClickListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    ComingSoonClickListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public final void onClick(View view) {
        long l = System.currentTimeMillis();
        // A tap that comes too soon is dropped without moving lastClickTime, so the five seconds
        // count from the last accepted tap.
        if(l - fragment.lastClickTime >= 5000L)
        {
            fragment.lastClickTime = l;
            Toast.makeText(fragment.getActivity(), "\u656C\u8BF7\u671F\u5F85!", Toast.LENGTH_LONG).show();
            HomeFragment.launchGame(fragment, 3);
        }
    }
}
