// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt).
package com.yandex.mobile.ads.banner;

public final class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize(320, 50);

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as given, in dp, at the fixed height. */
    public static AdSize stickySize(int width) {
        return new AdSize(width, 50);
    }
}
