/*
 * Preference entry whose view holds a banner ad. After the standard view is created, the banner
 * inside it is set up, with false passed where the help screen passes true.
 */
package style_7.analogclock3d_7;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.banner.BannerAdView;

import ads.AdHelper;

public class PreferenceAdmob extends Preference {

	public PreferenceAdmob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		
		AdHelper.setupBanner((BannerAdView) view.findViewById(R.id.yandex_view), false);
		
		return view;
	}

}
