/*
 * Builds the home page's blocks. The channel strip is filled at once from the given list, while
 * the ad block and the service block are returned empty and filled only when their own server
 * request succeeds. All calls on one factory share one Async, and each call of typeAD or typeLine1
 * sends a new request.
 */
package tsou.lib.activity;

import android.content.Context;
import android.view.View;

import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.view.LineView;
import tsou.view.LineView1;
import tsou.view.MyADLayout;

/**
 * 首页模块: each block's view is returned at once; data loaded from the server fills it in later.
 */
public class UIFactory {
	private Context mContext;
	private Async mAsync;

	public UIFactory(Context context) {
		mContext = context;
		mAsync = new Async(context);
	}

	/** 栏目条 of the given channels */
	public View typeLine(List<ChannelBean> list) {
		LineView view = new LineView(mContext);
		// The channels are wrapped in a result so that LineView takes them through the same
		// setDataSource path as loaded data.
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.list = list;
		view.setDataSource(result);
		return view.getView();
	}

	/** 首页广告 */
	public View typeAD() {
		final MyADLayout ad = new MyADLayout(mContext);
		ad.setHome(true);
		mAsync.taskGetAdv(new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result,
					Async.LoadedFrom loadedFrom) {
				// On failure the ads stay empty; the listener runs on the main thread, so it may
				// touch the view.
				if (status == AsyncResult.ResultType.SUCCESS) {
					ad.setDataSource(result.list);
				}
			}
		});
		return ad;
	}

	/** 服务模块, fed with the channel tree */
	public View typeLine1() {
		final LineView1 view = new LineView1(mContext);
		mAsync.taskGetChannel(new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result,
					Async.LoadedFrom loadedFrom) {
				// Only a successful load fills the service block; otherwise it keeps its empty
				// layout.
				if (status == AsyncResult.ResultType.SUCCESS) {
					view.setDataSource(result);
				}
			}
		});
		return view.getView();
	}
}
