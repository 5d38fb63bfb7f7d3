/*
 * Handles taps on one home-screen card: it logs a fixed message under the HomeFragment tag, then
 * calls launchGame with choice 2, which selects the ROM gmll2yzjq.bin.
 */
package cn.privitia.gmll2;

import android.util.Log;
import android.view.View;

final class AncientSealClickListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    AncientSealClickListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public final void onClick(View view) {
        Log.i("HomeFragment", "\u53E4\u4EE3\u7684\u5C01\u5370");
        HomeFragment.launchGame(fragment, 2);
    }
}
