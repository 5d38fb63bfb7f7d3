/*
 * Robolectric tests of MainActivity, plus static helpers that the other test classes share. start
 * mounts external storage and sets the activity up, idle runs everything posted to the main
 * looper, clickTab taps a tab and idles, and shown returns the fragment in the container. The
 * tests check the four tabs, the storage error dialog and its buttons, swapping fragments and
 * moving the tab indicator. They also check the strategy pages chosen from the action bar list,
 * the about tab, and the order of page and pause events sent to statistics.
 */
package cn.privitia.gmll2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity start() {
		// Set before setup, since the activity checks storage while starting.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickTab(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static Object shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void startsOnTheHomeTabWithFourTabs() {
		MainActivity activity = start();
		String[] titles = { "首页", "攻略", "关于", "设置" };
		int[] ids = { R.id.tab_home, R.id.tab_strategy, R.id.tab_about, R.id.tab_setting };
		for (int i = 0; i < ids.length; i++)
			assertEquals(titles[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
		assertTrue(shown(activity) instanceof HomeFragment);
		// The selected tab is shown as disabled and the others as enabled.
		assertFalse(activity.findViewById(R.id.tab_home).isEnabled());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void storageErrorDialogRetriesAndExits() {
		// Unlike start, storage is left unmounted here, so the check fails and shows the error
		// dialog.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("古代的封印 错误", shadowOf(dialog).getTitle().toString());

		// 重试 runs the check again: with storage still missing, the dialog shows again.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != dialog && again.isShowing());
		assertTrue(shown(activity) instanceof HomeFragment);

		// Read-only storage also fails the check; the neutral button then finishes the activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		activity.initViews();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tabsSwapFragmentsAndMoveTheIndicator() {
		MainActivity activity = start();
		clickTab(activity, R.id.tab_about);
		assertTrue(shown(activity) instanceof AboutFragment);
		assertFalse(activity.findViewById(R.id.tab_about).isEnabled());
		assertTrue(activity.findViewById(R.id.tab_home).isEnabled());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.tab_indicator).getLayoutParams();
		int tabWidth = activity.getWindowManager().getDefaultDisplay().getWidth() / 4;
		// The indicator is centred in its tab. With a 480-pixel display each tab is 120 wide, so
		// an indicator 60 wide would sit at 30 + 120 × 2 = 270 under About, the third tab.
		assertEquals((tabWidth - params.width) / 2 + tabWidth * 2, params.leftMargin);

		clickTab(activity, R.id.tab_home);
		assertTrue(shown(activity) instanceof HomeFragment);
		assertEquals((tabWidth - params.width) / 2, params.leftMargin);

		clickTab(activity, R.id.tab_setting);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		// Settings opens as its own activity, so the container keeps the home fragment.
		assertTrue(shown(activity) instanceof HomeFragment);
	}

	@Test
	public void strategyTabShowsThePagePickedFromTheList() throws Exception {
		MainActivity activity = start();
		clickTab(activity, R.id.tab_strategy);
		assertTrue(shown(activity) instanceof StrategyFragment);
		ActionBar bar = activity.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		assertEquals(2, bar.getNavigationItemCount());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		bar.setSelectedNavigationItem(1);
		idle();
		assertEquals(1, pager.getCurrentItem());
		bar.setSelectedNavigationItem(0);
		idle();
		assertEquals(0, pager.getCurrentItem());
		// The pager may hold its pages in any child order, so each page is matched by the URL it
		// loaded, and its asset is checked for the game's heading.
		String[] urls = { "file:///android_asset/gmll2.html", "file:///android_asset/gmll.html" };
		String[] names = { "古代的封印", "众神的遗产" };
		for (int i = 0; i < pager.getChildCount(); i++) {
			String url = shadowOf((WebView) pager.getChildAt(i)).getLastLoadedUrl();
			int page = url.equals(urls[0]) ? 0 : 1;
			assertEquals(urls[page], url);
			InputStream in = activity.getAssets().open(url.substring(url.lastIndexOf('/') + 1));
			// The \A delimiter makes the scanner return the whole asset as one token.
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>" + names[page] + "</h1>"));
		}
	}

	@Test
	public void aboutTabShowsNameAndVersionAndStandardNavigation() {
		MainActivity activity = start();
		// Visiting strategy first makes the about tab prove that it resets the list navigation
		// mode.
		clickTab(activity, R.id.tab_strategy);
		clickTab(activity, R.id.tab_about);
		assertEquals("版本 1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getSupportActionBar().getNavigationMode());
	}

	@Test
	public void reportsResumeAndPauseToStatistics() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		clickTab(controller.get(), R.id.tab_strategy);
		// Pausing ends the shown page before the activity; resuming restarts the activity before
		// the page.
		controller.pause().resume();
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mobstat"))
			log.append(item.msg).append('\n');
		// Startup reports the home page and its banner show, and the strategy tab appears under
		// the name GonglueFragment.
		assertEquals("onResume MainActivity\nonPageStart HomeFragment\nonEvent onAdShow gmll2\nonPageEnd HomeFragment\n"
				+ "onPageStart GonglueFragment\nonPageEnd GonglueFragment\nonPause MainActivity\n"
				+ "onResume MainActivity\nonPageStart GonglueFragment\n", log.toString());
	}
}
