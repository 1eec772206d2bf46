// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt): it never shows an ad.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
    public static boolean userConsent;

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    /** Nothing to set up here: the listener hears at once that initialisation is complete. */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
