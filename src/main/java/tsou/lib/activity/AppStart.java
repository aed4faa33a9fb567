/*
 * Home activity: onCreate records the screen size and the scale from the 640-wide design, then
 * stacks the title bar over the home view. It then requests the channel tree and hands it to the
 * home view once it loads. onResume forwards to the home view, which onCreate has already built.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.view.MainHomeTitleView;
import tsou.view.MyOtherView;

/**
 * 启动界面: the title bar above the home view, which gets the channel tree once loaded.
 */
public class AppStart extends Activity {
	/** screen width / 640, the design width all sizes are given in */
	public static float scaleRate_W = 1;
	private MyOtherView mOtherView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		StaticConstant.sWidth = dm.widthPixels;
		StaticConstant.sHeight = dm.heightPixels;
		// On a 1080-pixel-wide screen this gives 1.6875, so a 300-unit design height becomes 506
		// pixels after the int cast in UIResize.
		scaleRate_W = dm.widthPixels / 640f;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		setContentView(root);
		root.addView(new MainHomeTitleView(this).getView());
		mOtherView = new MyOtherView(this);
		root.addView(mOtherView.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		new Async(this).taskGetChannel(new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result,
					Async.LoadedFrom loadedFrom) {
				// A failed load leaves the home view without its channel tree, and nothing
				// retries.
				if (status == AsyncResult.ResultType.SUCCESS) {
					mOtherView.setDataSource(result);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mOtherView.onResume();
	}
}
