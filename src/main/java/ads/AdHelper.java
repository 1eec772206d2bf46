/*
 * Sets up banner and interstitial ads through the Yandex mobile ads library, each with a fixed ad
 * unit id. A banner is configured and loaded in place. Each interstitial call makes a new ad and
 * gives it an InterstitialListener, which shows it on load, so showInterstitial returns before
 * anything appears.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import listeners.InterstitialListener;

public final class AdHelper {
    public static final String BANNER_UNIT = "demo-banner-yandex";
    public static final String INTERSTITIAL_UNIT = "demo-interstitial-yandex";

    /** A sticky banner spans the screen's width; the others take the fixed 320x50 size. */
    public static void setupBanner(BannerAdView banner, boolean sticky) {
        DisplayMetrics metrics = banner.getResources().getDisplayMetrics();
        banner.setAdUnitId(BANNER_UNIT);
        // stickySize takes dp, so the pixel width is divided by density: 1080 px at density 3.0
        // gives 360.
        banner.setAdSize(sticky ? AdSize.stickySize((int) (metrics.widthPixels / metrics.density)) : AdSize.BANNER_320x50);
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** Loads an interstitial, which is shown once it has come. */
    public static void showInterstitial(Activity activity) {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(INTERSTITIAL_UNIT);
        ad.setInterstitialAdEventListener(new InterstitialListener(ad));
        ad.loadAd(new AdRequest.Builder().build());
    }

    public static void afterSettingsSaved(Activity activity) {
        showInterstitial(activity);
    }
}
