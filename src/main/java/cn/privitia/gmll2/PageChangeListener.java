/*
 * Keeps the action bar's list navigation in step with StrategyFragment's pager only when page 0 is
 * selected; reaching page 1 by swiping leaves the selected item unchanged.
 */
package cn.privitia.gmll2;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final StrategyFragment fragment;

    PageChangeListener(StrategyFragment strategyfragment) {
        fragment = strategyfragment;
    }

    public final void onPageSelected(int i) {
        if(i == 0)
            fragment.getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(i);
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageScrollStateChanged(int i) {
    }
}
