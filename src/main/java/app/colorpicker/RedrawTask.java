/*
 * Timer task whose index chooses its action: 0 to 2 post the activity's tickTask to the UI thread,
 * and 3 or any other value asks the activity's GL view to render. The activity must be of the
 * class that its index names, or the cast throws.
 */
package app.colorpicker;

import android.app.Activity;

import java.util.TimerTask;

import style_7.analogclock3d_7.SetAlign;
import style_7.analogclock3d_7.SetBrightness;
import style_7.analogclock3d_7.SetLight;
import style_7.analogclock3d_7.SetPerspective;
import style_7.analogclock3d_7.SetSize;

public final class RedrawTask extends TimerTask {

	public final int index;

	public final Activity activity;

	public RedrawTask(Activity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public void run() {
		switch (this.index) {
			case 0: {
				((SetAlign) activity).runOnUiThread(((SetAlign) activity).tickTask);
				break;
			}
			case 1: {
				((SetBrightness) activity).runOnUiThread(((SetBrightness) activity).tickTask);
				break;
			}
			case 2: {
				((SetLight) activity).runOnUiThread(((SetLight) activity).tickTask);
				break;
			}
			case 3: {
				((SetPerspective) activity).glView.requestRender();
				break;
			}
			default: {
				((SetSize) activity).glView.requestRender();
				break;
			}
		}
	}
}
