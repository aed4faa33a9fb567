/*
 * Loads server lists for the views. Each task method builds a URL and names a bean class; load
 * then fetches the JSON on AsyncTask's thread pool, parses it with Gson into a list of that class,
 * and calls the listener on the main thread. Any failure, from the network or the parser, arrives
 * as FAILED with a null list.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.PageConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;

/**
 * 异步加载: lists are fetched off the main thread and answered on it.
 */
public class Async {
	private Context mContext;

	public Async(Context context) {
		mContext = context;
	}

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}

	public enum LoadedFrom {
		NET
	}

	/**
	 * 栏目内容列表. The URL takes PageConstant.SIZE as it is at this call.
	 */
	public void taskGetList(String chid, String type, String id, String keyword, int page,
			TaskStatusListener<AsyncResult<TsouBean>> listener) {
		// News gives NewsListBean and show gives ShowBean; any other type, company and group
		// included, gives ImageListBean.
		Class<?> bean = TypeConstant.NEWS.equals(type) ? NewsListBean.class
				: TypeConstant.SHOW.equals(type) ? ShowBean.class : ImageListBean.class;
		// For chid 5, type news and page 1, the query ends in &page=1&size=12 at the default size.
		load(NetworkConstant.sPortServe() + "List_Json?chid=" + chid + "&type=" + type + "&id=" + id
				+ "&keyword=" + keyword + "&page=" + page + "&size=" + PageConstant.SIZE, bean, listener);
	}

	/** 栏目树 */
	public void taskGetChannel(TaskStatusListener<AsyncResult<TsouBean>> listener) {
		load(NetworkConstant.sPortServe() + "Channel_Json?cid=" + TsouConfig.APP_CID, ChannelBean.class, listener);
	}

	/** 广告列表 */
	public void taskGetAdv(TaskStatusListener<AsyncResult<TsouBean>> listener) {
		load(NetworkConstant.sPortServe() + "Adv_Json?cid=" + TsouConfig.APP_CID, ImageListBean.class, listener);
	}

	private void load(final String url, final Class<?> bean,
			final TaskStatusListener<AsyncResult<TsouBean>> listener) {
		new AsyncTask<Void, Void, AsyncResult<TsouBean>>() {
			@Override
			protected AsyncResult<TsouBean> doInBackground(Void... params) {
				AsyncResult<TsouBean> result = new AsyncResult<TsouBean>();
				try {
					String json = Protocol.getInstance(mContext).getJsonData(url);
					// TypeToken builds List of the chosen class at run time, so Gson creates beans
					// of that class behind the TsouBean list type.
					result.list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, bean).getType());
				} catch (Exception e) {
					// The exception is only printed; the result keeps a null list, and that null
					// is what marks the failure.
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(AsyncResult<TsouBean> result) {
				// A null list, from a null body or a failed parse, means FAILED, while an empty
				// JSON array still counts as SUCCESS.
				listener.onResult(result.list == null ? AsyncResult.ResultType.FAILED
						: AsyncResult.ResultType.SUCCESS, result, LoadedFrom.NET);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
