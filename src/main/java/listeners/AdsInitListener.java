/*
 * Receives the ad library's initialization callback and logs it under the tag "ads" with the
 * package name of the context it was given.
 */
package listeners;

import android.content.Context;
import android.util.Log;

import com.yandex.mobile.ads.common.InitializationListener;

public final class AdsInitListener implements InitializationListener {
    public final Context context;

    public AdsInitListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onInitializationCompleted() {
        Log.i("ads", "initialized for " + context.getPackageName());
    }
}
