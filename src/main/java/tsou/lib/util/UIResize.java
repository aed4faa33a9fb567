package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.activity.AppStart;

/**
 * 按设计稿尺寸缩放: w x h design units times AppStart.scaleRate_W, set on the view's layout
 * params. The names tell the parent's layout; all share one body.
 */
public class UIResize {
	public static void setRelativeResizeUINew3(View view, int w, int h) {
		resize(view, w, h);
	}

	public static void setLinearResizeUINew3(View view, int w, int h) {
		resize(view, w, h);
	}

	public static void setLinearResizeUI(View view, int w, int h) {
		resize(view, w, h);
	}

	public static void setLinearResizeUINew2(View view, int w, int h) {
		resize(view, w, h);
	}

	public static void setFrameResizeUI1(View view, int w, int h) {
		resize(view, w, h);
	}

	private static void resize(View view, int w, int h) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (int) (w * AppStart.scaleRate_W);
		params.height = (int) (h * AppStart.scaleRate_W);
		view.setLayoutParams(params);
	}
}
