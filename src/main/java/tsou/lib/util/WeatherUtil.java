/*
 * Fetches the app's weather as JSON on AsyncTask's thread pool, parses it with Gson into
 * WeatherJsonBean, and hands it to the callback on the main thread.
 */
package tsou.lib.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;

/** 天气 */
public class WeatherUtil {
	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	/** Loads the server's weather off the main thread; back runs on the main thread once it arrived. */
	public static void loadNewWeatherInfo(final Context context, final CallBack callBack) {
		new AsyncTask<Void, Void, WeatherJsonBean>() {
			@Override
			protected WeatherJsonBean doInBackground(Void... params) {
				try {
					// A null body from Protocol makes Gson return null, which ends the same way as
					// a caught parse failure.
					return new Gson().fromJson(Protocol.getInstance(context).getJsonData(
							NetworkConstant.sPortServe() + "Weather_Json?cid=" + TsouConfig.APP_CID), WeatherJsonBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(WeatherJsonBean bean) {
				// On failure the callback is never called, so callers keep whatever weather they
				// were already showing.
				if (bean != null) {
					callBack.back(bean);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
