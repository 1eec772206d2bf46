/*
 * Live wallpaper service that answers each engine request with a new ClockWallpaperEngine for
 * itself.
 */
package style_7.analogclock3d_7;

import android.service.wallpaper.WallpaperService;

import app.colorpicker.ClockWallpaperEngine;

public class WallpaperServiceMy extends WallpaperService {

    @Override
    public final Engine onCreateEngine() {
        return new ClockWallpaperEngine(this);
    }
}
