/*
 * Builds the about tab's view once, showing the package's version name, and returns that same view
 * on later calls. Each call also sets the action bar to standard navigation. onDestroyView
 * detaches the kept view from its parent so that it can be attached again next time.
 */
package cn.privitia.gmll2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

/**
 * Tab that shows the app's name and version.
 */
public final class AboutFragment extends SherlockFragment {
    private View rootView;

    public AboutFragment() {
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        if(rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_about, viewgroup, false);
            // Stays empty if the package lookup fails, so the label then shows only its prefix.
            String version = "";
            try {
                version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch(Exception exception) {
                exception.printStackTrace();
            }
            ((TextView)rootView.findViewById(R.id.about_version)).setText("版本 " + version);
        }
        getSherlockActivity().getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        return rootView;
    }

    public final void onDestroyView() {
        // A view that still has a parent cannot be added to another one, so the reused view must
        // be removed first.
        ViewGroup viewgroup = (ViewGroup)rootView.getParent();
        viewgroup.removeView(rootView);
        super.onDestroyView();
    }
}
