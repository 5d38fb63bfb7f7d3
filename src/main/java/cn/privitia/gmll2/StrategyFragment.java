/*
 * Guide screen that shows two local HTML pages in a ViewPager and lets the action bar's drop-down
 * list switch between them. Choosing a list item moves the pager, and PageChangeListener moves the
 * list back when page 0 is reached. Like HomeFragment, it inflates its root view once and detaches
 * it in onDestroyView so later calls can reuse it.
 */
package cn.privitia.gmll2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.baidu.mobstat.d;

public final class StrategyFragment extends SherlockFragment implements android.view.View.OnClickListener, com.actionbarsherlock.app.ActionBar.OnNavigationListener {

    /**
     * Two titles. WebPagerAdapter uses this length as its page count and to pick page titles, so
     * it has to match the two pages that adapter builds.
     */
    static final String tabTitles[] = {
        "\u53E4\u4EE3\u7684\u5C01\u5370", "\u4F17\u795E\u7684\u9057\u4EA7"
    };
    private View rootView;
    private ViewPager viewPager;

    public StrategyFragment() {
    }

    public final void onClick(View view) {
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        if(rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_gonglue, viewgroup, false);
            WebPagerAdapter webpageradapter = new WebPagerAdapter(this);
            viewPager = (ViewPager)rootView.findViewById(R.id.pager);
            viewPager.setAdapter(webpageradapter);
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            // Opens on page 1, the WebView showing gmll.html.
            viewPager.setCurrentItem(1);
        }
        // Runs on every call because HomeFragment returns the shared action bar to standard mode;
        // the list navigation is therefore set up again each time.
        ActionBar sherlockactionbar = getSherlockActivity().getSupportActionBar();
        sherlockactionbar.setDisplayHomeAsUpEnabled(false);
        ArrayAdapter<CharSequence> arrayadapter = ArrayAdapter.createFromResource(getActivity(), R.array.titles, R.layout.navigation_title);
        arrayadapter.setDropDownViewResource(R.layout.navigation_title_dropdown);
        sherlockactionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // onNavigationItemSelected passes the list index straight to the pager, so item i of
        // R.array.titles selects page i.
        sherlockactionbar.setListNavigationCallbacks(arrayadapter, this);
        return rootView;
    }

    public final void onDestroyView() {
        ViewGroup viewgroup = (ViewGroup)rootView.getParent();
        viewgroup.removeView(rootView);
        super.onDestroyView();
    }

    public final boolean onNavigationItemSelected(int i, long l) {
        viewPager.setCurrentItem(i);
        // Returning false reports the navigation event as not handled.
        return false;
    }

    public final void onPause() {
        // Passes the activity and the label GonglueFragment to d.b here, and to d.a in onResume.
        d.b(getActivity(), "GonglueFragment");
        super.onPause();
    }

    public final void onResume() {
        d.a(getActivity(), "GonglueFragment");
        super.onResume();
    }

}
