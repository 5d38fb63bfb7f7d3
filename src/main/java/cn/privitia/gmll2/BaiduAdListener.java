/*
 * Receives four callbacks from the ad view built in HomeFragment.showVideoAd. Three of them pass
 * the application context, an event label and the channel meta-data string to d.a. c() instead
 * takes the ad view off the home screen.
 */
package cn.privitia.gmll2;

import android.widget.RelativeLayout;

import com.baidu.mobads.b;
import com.baidu.mobstat.d;

final class BaiduAdListener implements b {
    final HomeFragment fragment;

    BaiduAdListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public final void a() {
        d.a(fragment.getActivity().getApplicationContext(), "onAdShow", fragment.getMetaDataString("BaiduMobAd_CHANNEL"));
    }

    public final void b() {
        d.a(fragment.getActivity().getApplicationContext(), "onAdClick", fragment.getMetaDataString("BaiduMobAd_CHANNEL"));
    }

    public final void c() {
        ((RelativeLayout)fragment.rootView).removeView(fragment.adView);
        // Clearing the field after the removal makes a later HomeFragment.removeAd return false
        // for this ad.
        HomeFragment.clearAdView(fragment);
    }

    public final void d() {
        d.a(fragment.getActivity().getApplicationContext(), "onVideoClickAd", fragment.getMetaDataString("BaiduMobAd_CHANNEL"));
    }
}
