/*
 * Supplies StrategyFragment's pager with two WebViews built up front, page 0 loading gmll2.html
 * and page 1 gmll.html from the app's assets. The pager adds and removes these views as needed,
 * but the adapter never recreates them.
 */
package cn.privitia.gmll2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

final class WebPagerAdapter extends PagerAdapter {
    private ArrayList views;
    final StrategyFragment fragment;

    public WebPagerAdapter(StrategyFragment strategyfragment) {
        super();
        views = new ArrayList();
        fragment = strategyfragment;
        WebView webview = new WebView(fragment.getActivity());
        webview.loadUrl("file:///android_asset/gmll2.html");
        views.add(webview);
        WebView webview1 = new WebView(fragment.getActivity());
        webview1.loadUrl("file:///android_asset/gmll.html");
        views.add(webview1);
    }

    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager)view).removeView((View)views.get(i));
    }

    /**
     * Taken from tabTitles, so it must not exceed the two views held, or views.get would fail in
     * instantiateItem.
     */
    public final int getCount() {
        return StrategyFragment.tabTitles.length;
    }

    public final CharSequence getPageTitle(int i) {
        // The modulo keeps any index in range: with two titles, index 3 gives 3 % 2 = 1.
        return StrategyFragment.tabTitles[i % StrategyFragment.tabTitles.length];
    }

    public final Object instantiateItem(View view, int i) {
        ((ViewPager)view).addView((View)views.get(i), 0);
        return views.get(i);
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
