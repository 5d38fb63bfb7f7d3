package cn.privitia.gmll2;

import android.support.v4.view.ac;

final class PageChangeListener implements ac {
    final StrategyFragment fragment;

    PageChangeListener(StrategyFragment strategyfragment) {
        fragment = strategyfragment;
    }

    /**
     * Only page 0 is pushed back to the action bar list. Other pages leave the selection
     * unchanged.
     */
    public final void a(int i) {
        if(i == 0)
            fragment.getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(i);
    }

    public final void a(int i, float f) {
    }

    public final void b(int i) {
    }
}
