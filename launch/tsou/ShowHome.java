package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.Server;
import tsou.activity.zhshihezi.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouBean;

/**
 * The start command (./run.sh start): launches AppStart under Robolectric against the app-server
 * stand-in and prints what the home screen shows. The tests start the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHome {
	private static HttpServer server;

	/** Starts the stand-in once and points the app's fixed host at it through the JVM's proxy settings. */
	public static void startServer() throws IOException {
		if (server == null) {
			server = Server.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
	}

	/** Runs the main looper until done holds or ten seconds have passed. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Launches AppStart and waits until the banner's dots, the grids and the strip are filled. */
	public static AppStart launch() throws Exception {
		startServer();
		AppStart home = Robolectric.setupActivity(AppStart.class);
		idleUntil(() -> titles(home, R.id.gv_1).size() > 0 && titles(home, R.id.item4).size() > 0
				&& home.findViewById(R.id.item5) != null && !strip(home).get(0).isEmpty()
				&& ((ViewGroup) home.findViewById(R.id.gallery_point_linear)).getChildCount() > 0);
		return home;
	}

	/** Titles of the items of the grid with the given id, or of the grid inside it. */
	public static List<String> titles(AppStart home, int id) {
		List<String> titles = new ArrayList<String>();
		View v = home.findViewById(id);
		AdapterView<?> grid = (AdapterView<?>) (v instanceof ViewGroup && !(v instanceof AdapterView) ? ((ViewGroup) v).getChildAt(0) : v);
		for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			titles.add(((TsouBean) grid.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	/** Texts of the vertical strip, one character a line joined again. */
	public static List<String> strip(AppStart home) {
		ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.item5)).getChildAt(0);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			texts.add(((TextView) strip.getChildAt(i)).getText().toString().replace("\n", ""));
		}
		return texts;
	}

	@Test
	public void show() throws Exception {
		AppStart home = launch();
		ViewGroup line = (ViewGroup) home.findViewById(R.id.content);
		List<String> slots = new ArrayList<String>();
		for (int i = 0; i < line.getChildCount(); i++) {
			Object tag = line.getChildAt(i).getTag();
			slots.add(tag == null ? "-" : ((TsouBean) tag).getTitle());
		}
		ViewGroup dots = (ViewGroup) home.findViewById(R.id.gallery_point_linear);
		ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("标题栏: " + ((TextView) root.getChildAt(0)).getText());
		System.out.println("天气: " + ((TextView) home.findViewById(R.id.main_weather_text)).getText().toString().replace("\n", " "));
		System.out.println("栏目条: " + slots);
		System.out.println("广告: " + dots.getChildCount() + " 个点, " + ((TextView) home.findViewById(R.id.advertiTitle)).getText());
		System.out.println("新闻: " + titles(home, R.id.item4));
		System.out.println("竖排: " + strip(home));
		System.out.println("商家: " + titles(home, R.id.gv_1));
	}
}
