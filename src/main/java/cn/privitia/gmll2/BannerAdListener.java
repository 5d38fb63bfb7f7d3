package cn.privitia.gmll2;

import com.baidu.mobads.b;
import com.baidu.mobstat.d;

/**
 * Logs banner ad shows and clicks to statistics, tagged with the BaiduMobAd_CHANNEL meta-data.
 */
final class BannerAdListener implements b {
    final HomeFragment fragment;

    BannerAdListener(HomeFragment homefragment) {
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
    }

    public final void d() {
    }
}
