/*
 * Ad event callbacks for one interstitial. The listener keeps the ad it was made for, shows it
 * once it loads, and logs the error description if loading fails.
 */
package listeners;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

/** Shows the interstitial as soon as it has loaded. */
public final class InterstitialListener implements InterstitialAdEventListener {
    public final InterstitialAd ad;

    public InterstitialListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded() {
        // Shown at once, with no check of which screen is in front when loading ends.
        ad.show();
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError error) {
        Log.i("ads", "no interstitial: " + error.getDescription());
    }
}
