/*
 * Hosts a four-tab screen. initViews makes this activity the click listener of each tab TextView,
 * sizes the sliding indicator to a quarter of the display width, checks external storage, and then
 * opens the home tab. Clicks on the first three tabs go through showTab, which builds one fragment
 * per slot on first use, disables the chosen tab, moves the indicator and swaps the fragment into
 * the container. The settings tab opens SettingsActivity instead. homeFragment is kept apart from
 * the array so that the back key and the action-bar home item can consult it.
 */
package cn.privitia.gmll2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class MainActivity extends SherlockFragmentActivity implements
		View.OnClickListener {
	/**
	 * tabs and fragments share indices 0..3 in the order home, strategy, about, setting, and
	 * showTab uses that index to place the indicator.
	 */
	private TextView[] tabs;
	private HomeFragment homeFragment;
	private Fragment[] fragments;
	private Fragment currentFragment;
	private View tabIndicator;
	private int tabWidth;

	/**
	 * Package-visible so that RetryClickListener can run it again; a rerun allocates fresh arrays
	 * and drops any fragments built before.
	 */
	final void initViews() {
		tabs = new TextView[4];
		fragments = new Fragment[4];

		TextView tab = (TextView) findViewById(R.id.tab_home);
		tab.setOnClickListener(this);
		tabs[0] = tab;

		tab = (TextView) findViewById(R.id.tab_strategy);
		tab.setOnClickListener(this);
		tabs[1] = tab;

		tab = (TextView) findViewById(R.id.tab_about);
		tab.setOnClickListener(this);
		tabs[2] = tab;

		tab = (TextView) findViewById(R.id.tab_setting);
		tab.setOnClickListener(this);
		tabs[3] = tab;
		
		tabIndicator = findViewById(R.id.tab_indicator);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// For example, a display 1080 pixels wide gives a tabWidth of 270.
		tabWidth = wm.getDefaultDisplay().getWidth() / 4;

		/* Check if external storage is present */
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		// Only a mounted, writable state skips the dialog; read-only media still counts as a
		// failure.
		if (!mExternalStorageAvailable || !mExternalStorageWriteable) {

			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.app_name) + " 错误")
					.setMessage("好像没有加载外部存储哦?")
					.setPositiveButton("重试", new RetryClickListener(this))
					.setNeutralButton("退出", new ExitClickListener(this)).show();
		}

		// AlertDialog.show returns at once, so the home tab is opened under the dialog whatever
		// the storage state.
		showTab(R.id.tab_home);
	}

	private void showTab(int id) {
		Fragment fragment = null;
		switch (id) {
		case R.id.tab_home:
			if (fragments[0] == null) {
				homeFragment = new HomeFragment();
				fragments[0] = homeFragment;
			}
			fragment = fragments[0];
			break;
		case R.id.tab_strategy:
			if (fragments[1] == null) {
				fragments[1] = new StrategyFragment();
			}
			fragment = fragments[1];
			break;
		case R.id.tab_about:
			if (fragments[2] == null) {
				fragments[2] = new AboutFragment();
			}
			fragment = fragments[2];
			break;
		case R.id.tab_setting:
			if (fragments[3] == null) {
				fragments[3] = new PlaceholderFragment();
			}
			fragment = fragments[3];
			break;
		}
		// An unknown id leaves fragment null, and reselecting the visible fragment returns early,
		// so no transaction is made in either case.
		if (fragment == null || currentFragment == fragment)
			return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			// The chosen tab is disabled so it ignores further clicks, and any tab that was
			// disabled earlier is enabled again.
			if (tabs[i].getId() == id) {
				tabs[i].setEnabled(false);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabIndicator.getLayoutParams();
				// Centers the indicator under tab i: with tabWidth 270 and an indicator 100 wide,
				// tab 2 gets (270-100)/2 + 270*2 = 625.
				params.leftMargin = (tabWidth - params.width) / 2 + tabWidth * i;
				tabIndicator.setLayoutParams(params);
			} else if(!tabs[i].isEnabled()) {
				tabs[i].setEnabled(true);
			}
		}
		ft.replace(R.id.container, fragment);
		// Recorded so that a later request for the same fragment hits the early return above.
		currentFragment = fragment;
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_home:
		case R.id.tab_strategy:
		case R.id.tab_about:
			showTab(v.getId());
			break;
		// Settings opens a separate activity rather than swapping a fragment into the container.
		case R.id.tab_setting:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Intercepts only the first, non-repeated back press while a home fragment exists; when
		// homeFragment.removeAd() returns true the event is reported as unhandled, otherwise
		// normal back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 && homeFragment != null) {
			if (homeFragment.removeAd())
				return false;

			return super.onKeyDown(keyCode, event);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action-bar home item finishes the activity unless homeFragment.removeAd() returns
		// true.
		case android.R.id.home:
			if (homeFragment != null && homeFragment.removeAd())
				break;
			
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
	 super.onPause();     
	    com.baidu.mobstat.d.b(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    com.baidu.mobstat.d.a(this);
	} 
	
}
