/*
 * GL surface view that owns a ClockRenderer and redraws only on request. The XML constructor loads
 * settings and builds meshes from them, and initRenderer rebuilds the meshes after settings
 * change.
 */
package style_7.analogclock3d_7;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.colorpicker.ClockRenderer;

public class GLSurfaceViewMy extends GLSurfaceView {
	public ClockRenderer renderer;
	
	public GLSurfaceViewMy(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		renderer = new ClockRenderer();
		renderer.context = context;
		setRenderer(renderer);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		renderer.settings.loadSettings(context);
		initRenderer();
	}
	
	public final void initRenderer() {
		renderer.meshes.buildMeshes(renderer.settings);
	}
	
	public void detach() {
		onDetachedFromWindow();
	}

	/**
	 * This constructor creates no renderer, so renderer stays null.
	 */
	public GLSurfaceViewMy(Context context) {
		super(context);
	}
}
