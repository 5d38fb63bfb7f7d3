/*
 * Fragment that inflates fragment_empty without attaching it, keeps the view in rootView, and
 * ignores clicks.
 */
package cn.privitia.gmll2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

public final class PlaceholderFragment extends SherlockFragment implements View.OnClickListener 
{
    private View rootView;
	public PlaceholderFragment()
	{
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		// Passes false because the fragment manager adds the returned view to the container
		// itself.
		rootView = layoutinflater.inflate(R.layout.fragment_empty, viewgroup, false);
		return rootView;
	}
	
	@Override
	public final void onClick(View view)
	{
	}

}
