/*
 * Home screen with a stack of game cards, a banner ad and, on demand, a full-screen video ad. A
 * card tap goes through launchGame, which records the ROM name and starts EmulatorSetupTask on a
 * new thread. That task copies assets through copyAsset and posts to handler, whose message loads
 * the ROM and calls startEmulator. When the emulator activity returns RESULT_OK, onActivityResult
 * shows the video ad. The root view is inflated once, and onDestroyView detaches it so later calls
 * can reuse it.
 */
package cn.privitia.gmll2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.privitia.gmll2.card.CardItem;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.baidu.mobads.AdView;
import com.fima.cardsui.views.CardUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class HomeFragment extends SherlockFragment implements android.view.View.OnClickListener {
    /**
     * The video ad overlay, or null when none is held; showVideoAd sets it, and removeAd or the ad
     * listener clear it.
     */
    AdView adView;
    private AdView bannerAdView;
    private CardUI cardUI;
    /**
     * Built in onCreateView on the main thread; the setup thread posts message 1 to it.
     */
    EmulatorHandler handler;
    /**
     * Time in milliseconds of the last accepted coming-soon tap, which ComingSoonClickListener
     * uses for its five-second gap.
     */
    long lastClickTime;
    /**
     * Asset name of the chosen ROM, set by launchGame before the setup thread starts.
     */
    String romName;
    /**
     * Full path of the copied ROM on external storage; it is null before setup and after a failed
     * asset copy.
     */
    String romPath;
    /**
     * Inflated once and reused; showVideoAd and BaiduAdListener cast it to RelativeLayout.
     */
    View rootView;
    /**
     * The most recent setup thread, checked by launchGame so that setups never overlap.
     */
    Thread setupThread;

    public HomeFragment() {
        lastClickTime = 0L;
    }

    /**
     * Reads a manifest meta-data string. Any exception leaves the result as "", but an absent key
     * yields null.
     */
    final String getMetaDataString(String s) {
        String s1 = "";
        try {
            // metaData is null when the manifest carries none, and the resulting exception also
            // leaves the empty string.
            s1 = getActivity().getPackageManager().getApplicationInfo(getActivity().getApplicationInfo().packageName, PackageManager.GET_META_DATA).metaData.getString(s);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
        return s1;
    }

    // Picks the bundled ROM for the chosen card; any other choice shows the video ad instead.
    static void launchGame(HomeFragment fragment, int game) {
        // A tap while a setup thread still runs is ignored, as that thread uses romName and romPath.
        if(fragment.setupThread != null && fragment.setupThread.isAlive())
            return;
        // Cleared first so that a choice without a ROM leaves no earlier name behind.
        fragment.romName = null;
        switch (game) {
            case 1:
                fragment.romName = "gmll.smd";
                break;
            case 2:
                fragment.romName = "gmll2yzjq.bin";
                break;
            // Example: choice 3 from the coming-soon card ends here, showing the video ad without
            // starting a thread.
            default:
                fragment.showVideoAd();
                return;
        }
        fragment.setupThread = new Thread(new EmulatorSetupTask(fragment));
        fragment.setupThread.start();
    }

    // Copies a bundled asset to the given file; a failed copy clears the ROM path and deletes the
    // partial file.
    static void copyAsset(HomeFragment fragment, File file, String assetName) {
        InputStream inputstream = null;
        FileOutputStream fileoutputstream = null;
        try {
            inputstream = fragment.getActivity().getAssets().open(assetName);
            fileoutputstream = new FileOutputStream(file);
            // Copies in 4096-byte chunks until read returns -1 at the end of the asset.
            byte buffer[] = new byte[4096];
            do {
                int count = inputstream.read(buffer);
                if(count == -1)
                    break;
                fileoutputstream.write(buffer, 0, count);
            } while(true);
        } catch(Exception exception) {
            // Copy failures for the save state also clear romPath, so either failed copy stops the
            // ROM from loading. The partial file goes, so the next setup copies it again.
            fragment.romPath = null;
            file.delete();
            exception.printStackTrace();
        } finally {
            try
            {
                inputstream.close();
                fileoutputstream.close();
            }
            catch(Exception exception) { }
        }
    }

    /**
     * Lays a new ad view over the whole of rootView; BaiduAdListener takes it off again when its
     * c() method runs.
     */
    final void showVideoAd() {
        adView = new AdView(getActivity().getApplicationContext(), com.baidu.mobads.a_2.VideoPause, "BAIDU_AD_PLACE_ID");
        // ARGB 0x60606060 is grey at alpha 0x60, 96 of 255, so the cards stay faintly visible
        // underneath.
        adView.setBackgroundColor(0x60606060);
        adView.a(new BaiduAdListener(this));
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((RelativeLayout)rootView).addView(adView, layoutparams);
    }

    /**
     * Lets the ad listener drop the reference after it has already removed the view.
     */
    static void clearAdView(HomeFragment fragment) {
        fragment.adView = null;
    }

    protected final void startEmulator() {
        Intent intent = new Intent(getActivity(), EmuActivity.class);
        // Request code 7 is the one onActivityResult checks.
        startActivityForResult(intent, 7);
    }

    /**
     * Detaches the video ad from its parent and returns true. It returns false when no ad is held
     * or the ad is already detached, for example after the listener's c() has nulled adView.
     */
    public final boolean removeAd() {
        boolean flag;
        if(adView != null && adView.getParent() != null)
        {
            ViewGroup viewgroup = (ViewGroup)adView.getParent();
            viewgroup.removeView(adView);
            adView = null;
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A normal return from the emulator shows the video ad.
        if(requestCode == 7 && resultCode == Activity.RESULT_OK)
            showVideoAd();
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public final void onClick(View view) {
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Builds everything only on the first call; later calls return the same rootView without
        // creating the cards, handler or ads again.
        if(rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_main, viewgroup, false);
            handler = new EmulatorHandler(this);
            bannerAdView = new AdView(getActivity());
            ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup)rootView).addView(bannerAdView, layoutparams);
            bannerAdView.a(new BannerAdListener(this));
            cardUI = (CardUI)rootView.findViewById(R.id.cardsview);
            cardUI.a();
            com.fima.cardsui.a.d stack = new com.fima.cardsui.a.d();
            // The three cards go into one stack in this order: the coming-soon card first, then
            // the two game cards.
            CardItem carditem = new CardItem("\u66F4\u591A\u6E38\u620F", R.drawable.icon4);
            carditem.setOnClickListener(new ComingSoonClickListener(this));
            stack.a(carditem);
            CardItem carditem1 = new CardItem("\u4F17\u795E\u7684\u9057\u4EA7", R.drawable.icon3);
            carditem1.setOnClickListener(new GmllRomClickListener(this));
            stack.a(carditem1);
            CardItem carditem2 = new CardItem("\u53E4\u4EE3\u7684\u5C01\u5370", R.drawable.icon1);
            carditem2.setOnClickListener(new AncientSealClickListener(this));
            stack.a(carditem2);
            cardUI.a(stack);
            cardUI.b();
            com.baidu.mobads.c.a(getActivity());
            com.baidu.mobads.c.a(getActivity());
        }
        // Runs on every call because StrategyFragment switches the shared action bar to list
        // navigation, and this puts it back.
        getSherlockActivity().getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return rootView;
    }

    public final void onDestroyView() {
        // A view that still has a parent cannot be added to another container, so the cached root
        // is detached here for the next onCreateView.
        ViewGroup viewgroup = (ViewGroup)rootView.getParent();
        viewgroup.removeView(rootView);
        super.onDestroyView();
    }

    public final void onPause() {
        // Passes the activity and the label HomeFragment to d.b here, and to d.a in onResume.
        com.baidu.mobstat.d.b(getActivity(), "HomeFragment");
        super.onPause();
    }

    public final void onResume() {
        com.baidu.mobstat.d.a(getActivity(), "HomeFragment");
        super.onResume();
    }
}
