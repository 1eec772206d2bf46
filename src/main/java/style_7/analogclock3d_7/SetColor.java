/*
 * Colour editor for seven clock parts. Each colour button opens a ColorPickerDialog seeded with
 * the part's current colour and tagged with the button id as request code, and each button's icons
 * are tinted with its colour. OK writes all seven colours to preferences, shows an interstitial
 * and closes.
 */
package style_7.analogclock3d_7;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import app.colorpicker.ClockBaseActivity;
import app.colorpicker.ColorPickerDialog;
import app.colorpicker.ColorPickerListener;

import ads.AdHelper;

public class SetColor extends ClockBaseActivity implements ColorPickerListener {
	/**
	 * Tints every non-null compound drawable of the button. The colour's alpha is forced to 0xff
	 * so the tint is opaque; for example 0x00123456 becomes 0xff123456. SRC_IN keeps the
	 * drawable's shape and fills it with that colour.
	 */
	public final void tintButton(int id, int color) {
		Button bt = findViewById(id);
		Drawable[] cd = bt.getCompoundDrawablesRelative();
		for (Drawable d : cd) {
			if (d != null)
				d.setColorFilter(new PorterDuffColorFilter(0xff000000 | (color & 0x00ffffff), PorterDuff.Mode.SRC_IN));
		}
	}

	/**
	 * Reads the colours from the renderer's settings at the time of the call, so the tints change
	 * only when this is called again.
	 */
	public final void updateButtonTints() {
		tintButton(R.id.color_back, glView.renderer.settings.colorBack);
		tintButton(R.id.color_dial, glView.renderer.settings.colorDial);
		tintButton(R.id.color_ring, glView.renderer.settings.colorRing);
		tintButton(R.id.color_markers, glView.renderer.settings.colorMarkers);
		tintButton(R.id.color_boards, glView.renderer.settings.colorBoards);
		tintButton(R.id.color_hands_min_hour, glView.renderer.settings.colorHandsMinHour);
		tintButton(R.id.color_hand_sec, glView.renderer.settings.colorHandSec);
	}

	/**
	 * The dialog gets its title, its starting colour and the button id under fixed keys, with the
	 * id sent as request_code.
	 */
	public final void showColorPicker(int id, int color, String title) {
		ColorPickerDialog colorPicker = new ColorPickerDialog();
		Bundle arg = new Bundle();
		arg.putString("title", title);
		arg.putInt("color", color);
		arg.putInt("request_code", id);
		colorPicker.setArguments(arg);

		colorPicker.show(getFragmentManager(), "color");
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ok:
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor e = pref.edit();
			e.putInt("color_dial", glView.renderer.settings.colorDial);
			e.putInt("color_ring", glView.renderer.settings.colorRing);
			e.putInt("color_markers", glView.renderer.settings.colorMarkers);
			e.putInt("color_boards", glView.renderer.settings.colorBoards);
			e.putInt("color_hands_min_hour", glView.renderer.settings.colorHandsMinHour);
			e.putInt("color_hand_sec", glView.renderer.settings.colorHandSec);
			e.putInt("color_back", glView.renderer.settings.colorBack);
			e.apply();

			AdHelper.showInterstitial(this);
			finish();
			break;
		case R.id.color_back:
			showColorPicker(view.getId(), glView.renderer.settings.colorBack, getString(R.string.color_back));
			break;
		case R.id.color_dial:
			// Only the background has a localised title; the other parts are titled with the
			// digits 1 to 6.
			showColorPicker(view.getId(), glView.renderer.settings.colorDial, "1");
			break;
		case R.id.color_ring:
			showColorPicker(view.getId(), glView.renderer.settings.colorRing, "2");
			break;
		case R.id.color_markers:
			showColorPicker(view.getId(), glView.renderer.settings.colorMarkers, "3");
			break;
		case R.id.color_boards:
			showColorPicker(view.getId(), glView.renderer.settings.colorBoards, "4");
			break;
		case R.id.color_hands_min_hour:
			showColorPicker(view.getId(), glView.renderer.settings.colorHandsMinHour, "5");
			break;
		case R.id.color_hand_sec:
			showColorPicker(view.getId(), glView.renderer.settings.colorHandSec, "6");
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and glView is used only after that call
		// returns.
		setContentView(R.layout.set_color);
		
		super.onCreate(savedInstanceState);
		updateButtonTints();
	}

}
