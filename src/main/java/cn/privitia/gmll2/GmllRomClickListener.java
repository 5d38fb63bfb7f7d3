/*
 * Handles taps on one home-screen card by calling launchGame with choice 1, which selects the ROM
 * gmll.smd.
 */
package cn.privitia.gmll2;

import android.view.View;

final class GmllRomClickListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    GmllRomClickListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public final void onClick(View view) {
        HomeFragment.launchGame(fragment, 1);
    }
}
