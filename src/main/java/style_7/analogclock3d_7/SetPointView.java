/*
 * Settings screen for the viewing point. The base activity builds the clock preview, and a
 * TouchListener on glView handles touches on it. Two buttons zero the horizontal or vertical
 * offset and redraw through refresh, and OK saves both offsets to default shared preferences.
 */
package style_7.analogclock3d_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import app.colorpicker.ClockBaseActivity;

import ads.AdHelper;

import touch.TouchListener;

public class SetPointView extends ClockBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_point_view);
        super.onCreate(savedInstanceState);

        glView.setOnTouchListener(new TouchListener(2, this));

    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Each reset touches one axis only: reset_hor sets pointViewX to 0 and leaves
            // pointViewY unchanged, then refresh shows the change. Ids not listed fall out of the
            // switch and do nothing.
            case R.id.reset_hor: {
                glView.renderer.settings.pointViewX = 0;
                refresh();
                return;
            }
            case R.id.reset_ver: {
                glView.renderer.settings.pointViewY = 0;
                refresh();
                return;
            }
            case R.id.ok: {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("point_view_x", glView.renderer.settings.pointViewX);
                editor.putInt("point_view_y", glView.renderer.settings.pointViewY);
                editor.apply();
                AdHelper.afterSettingsSaved(this);
                finish();
                return;
            }
        }
    }
}
