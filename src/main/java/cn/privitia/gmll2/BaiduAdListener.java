package cn.privitia.gmll2;

import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.b;
import com.baidu.mobstat.d;

/**
 * Logs video ad shows and clicks to statistics, tagged with the BaiduMobAd_CHANNEL meta-data, and
 * removes the ad overlay in c().
 */
final class BaiduAdListener implements b {
    final HomeFragment fragment;

    BaiduAdListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public final void a() {
        android.content.Context context = fragment.getActivity().getApplicationContext();
        String s = fragment.getMetaDataString("BaiduMobAd_CHANNEL");
        d.a(context, "onAdShow", s);
    }

    public final void b() {
        android.content.Context context = fragment.getActivity().getApplicationContext();
        String s = fragment.getMetaDataString("BaiduMobAd_CHANNEL");
        d.a(context, "onAdClick", s);
    }

    public final void c() {
        // Removes the overlay added by showVideoAd and drops the reference, so removeAd returns
        // false afterwards.
        RelativeLayout relativelayout = (RelativeLayout)fragment.rootView;
        AdView adview = fragment.adView;
        relativelayout.removeView(adview);
        HomeFragment.clearAdView(fragment);
    }

    public final void d() {
        android.content.Context context = fragment.getActivity().getApplicationContext();
        String s = fragment.getMetaDataString("BaiduMobAd_CHANNEL");
        d.a(context, "onVideoClickAd", s);
    }
}
