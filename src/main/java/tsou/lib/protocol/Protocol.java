/*
 * HTTP access through one instance made on first use. getJsonData and getBitmapFromNet both read
 * the whole body through read. Each turns any failure, a status other than 200 or a timeout
 * included, into a printed trace and a null result.
 */
package tsou.lib.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tsou.lib.config.NetworkConstant;

/**
 * 网络请求
 */
public class Protocol {
	private static Protocol mProtocol;
	public Protocol(Context context) {
	}

	/**
	 * The instance is made on the first call; later calls return it whatever context they pass.
	 */
	public static Protocol getInstance(Context context) {
		if (mProtocol == null) {
			mProtocol = new Protocol(context);
		}
		return mProtocol;
	}

	/** GET请求, the body as text or null on any failure */
	public String getHttpGet(String url) {
		try {
			// The body is decoded as UTF-8 whatever charset the server declares.
			return new String(read(url), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getJsonData(String url) {
		return getHttpGet(url);
	}

	/** 下载上传目录中的图片, null on failure */
	public Bitmap getBitmapFromNet(String logo) {
		try {
			byte[] data = read(NetworkConstant.SERVER + "upload/" + logo);
			// If the bytes are not an image, decodeByteArray returns null, which callers get just
			// as they get a network failure.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private byte[] read(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each wait at most ten seconds before read throws.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			// Any status but 200 throws here, so an error page is never returned as data.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode() + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// in.read returns -1 at the end of the stream; with a non-empty buffer it does not
			// return 0.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			// The finally block disconnects after success and failure alike.
			conn.disconnect();
		}
	}
}
