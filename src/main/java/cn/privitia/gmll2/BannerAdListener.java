package cn.privitia.gmll2;

import com.baidu.mobads.b;

/**
 * The banner's listener: shows and clicks go to statistics as BaiduAdListener reports them, and
 * the banner stays.
 */
final class BannerAdListener implements b {
    private final BaiduAdListener statistics;

    BannerAdListener(HomeFragment homefragment) {
        statistics = new BaiduAdListener(homefragment);
    }

    public final void a() {
        statistics.a();
    }

    public final void b() {
        statistics.b();
    }

    public final void c() {
    }

    public final void d() {
    }
}
