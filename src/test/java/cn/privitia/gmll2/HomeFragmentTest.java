/*
 * Robolectric tests of HomeFragment inside a started MainActivity, reading the game cards from the
 * cardsui view and the ad statistics from the mobstat log tag. They cover the three cards and the
 * banner, and the game setup that copies a ROM and starts EmuActivity. They also cover the video
 * ad shown after a card tap and removed by Back, the home item or a click. The last tests check
 * the setups that stop early on a failed copy or an unexpected app id.
 */
package cn.privitia.gmll2;

import static cn.privitia.gmll2.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	private MainActivity activity;
	private HomeFragment fragment;
	private ViewGroup cards;
	private File genesis;

	@Before
	public void setUp() {
		activity = MainActivityTest.start();
		fragment = (HomeFragment) MainActivityTest.shown(activity);
		// The cards sit in the first child of the cardsview layout, one child per card.
		cards = (ViewGroup) ((ViewGroup) fragment.rootView.findViewById(R.id.cardsview)).getChildAt(0);
		genesis = new File(Environment.getExternalStorageDirectory(), "android/data/Genesis");
	}

	private void tap(int card) {
		cards.getChildAt(card).performClick();
		idle();
	}

	/** Taps a game card and waits for EmulatorSetupTask, which posts to the main looper when done. */
	private void tapGame(int card) throws InterruptedException {
		cards.getChildAt(card).performClick();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Waits up to 500 × 10 ms, about five seconds, until the background task posts to the main
		// looper, then runs what it posted.
		for (int i = 0; i < 500 && looper.isIdle(); i++)
			Thread.sleep(10);
		idle();
	}

	private List<String> statistics() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mobstat"))
			if (item.msg.startsWith("onEvent"))
				events.add(item.msg);
		return events;
	}

	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void showsThreeGameCardsAndTheBanner() {
		String[] titles = { "更多游戏", "众神的遗产", "古代的封印" };
		assertEquals(3, cards.getChildCount());
		for (int i = 0; i < 3; i++)
			assertEquals(titles[i], ((TextView) cards.getChildAt(i).findViewById(R.id.card_title)).getText().toString());
		// Only the banner's show has been reported at this point.
		assertEquals("[onEvent onAdShow gmll2]", statistics().toString());
	}

	@Test
	public void gameCardCopiesTheRomSetsUpAndStartsTheEmulator() throws Exception {
		tapGame(2);
		assertTrue(new File(genesis, "roms/gmll2yzjq.bin").isFile());
		assertTrue(new File(genesis, "states/gmll2yzjq11.sav").isFile());
		assertTrue(new File(genesis, "sram").isDirectory() && new File(genesis, "temp").isDirectory());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertFalse(prefs.getBoolean("genplus_1_7", true));
		assertTrue(prefs.getBoolean("useDefaultInput", false));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(EmuActivity.class.getName(), started.intent.getComponent().getClassName());
		// Only the low 16 bits are compared, as the support library keeps a fragment's own request
		// code there and the fragment's index above it.
		assertEquals(7, started.requestCode & 0xffff);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Leaving the game screen returns RESULT_OK, and the home tab shows the video ad.
		Activity emu = Robolectric.buildActivity(EmuActivity.class, started.intent).setup().get();
		emu.finish();
		shadowOf(activity).receiveResult(started.intent, shadowOf(emu).getResultCode(), null);
		assertSame(fragment.rootView, fragment.adView.getParent());
	}

	@Test
	public void backKeyRemovesTheAdBeforeLeaving() throws Exception {
		// The first Back only removes the video ad that the card tap showed; the second finishes
		// the activity.
		tap(0);
		pressBack();
		assertNull(fragment.adView);
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeItemRemovesTheAdBeforeLeaving() throws Exception {
		tap(0);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		assertNull(fragment.adView);
		assertFalse(activity.isFinishing());
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesShowsToastAndAdOncePerFiveSeconds() throws Exception {
		tap(0);
		assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
		assertSame(fragment.rootView, fragment.adView.getParent());
		Object ad = fragment.adView;
		// A second tap within five seconds shows no toast and keeps the same ad view.
		tap(0);
		assertEquals(1, ShadowToast.shownToastCount());
		assertSame(ad, fragment.adView);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void videoAdReportsToStatisticsAndClosesOnClick() throws Exception {
		tap(0);
		fragment.adView.performClick();
		// The expected order is the banner show, then the video show, then the click reported both
		// as an ad click and as a video click.
		assertEquals("[onEvent onAdShow gmll2, onEvent onAdShow gmll2, onEvent onAdClick gmll2, onEvent onVideoClickAd gmll2]",
				statistics().toString());
		assertNull(fragment.adView);
		// Once the ad is gone, the root view has two children left.
		assertEquals(1, ((ViewGroup) fragment.rootView).getChildCount() - 1);
		assertFalse(fragment.removeAd());
	}

	@Test
	public void failedRomCopyLoadsNothing() throws Exception {
		// A plain file named roms stands where the roms folder must go, so copying the ROM fails.
		assertTrue(genesis.mkdirs() && new File(genesis, "roms").createNewFile());
		tapGame(1);
		assertNull(fragment.romPath);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unexpectedAppIdSetsNothingUp() throws Exception {
		// With a different app id in the manifest meta-data, setup is expected to do nothing, not
		// even create the Genesis folder.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("BaiduMobAd_APP_ID", "OTHER");
		// Set directly because no card was tapped. The task runs synchronously on the test thread,
		// and idle then drains what it posted.
		fragment.romName = "gmll.smd";
		new EmulatorSetupTask(fragment).run();
		idle();
		assertFalse(genesis.exists());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
