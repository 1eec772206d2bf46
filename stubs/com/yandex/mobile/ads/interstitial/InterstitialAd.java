// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt): no ad ever comes.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAd {
    public String adUnitId;
    public InterstitialAdEventListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        listener.onAdFailedToLoad(new AdRequestError("no ad for " + adUnitId));
    }

    /** Never reached: no ad loads. */
    public void show() {
    }
}
