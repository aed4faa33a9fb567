/*
 * Robolectric tests of navigation from the home screen: side-menu entries and header buttons
 * starting their screens, gated by login through AppShareData.userId; LeftSliderLayout opened and
 * closed by drags; the ResideMenu toggled by its button; and channel taps opening WebViewShow.
 * started and opened pop the next started intent, so each tap is checked once and in order.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zhshihezi.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.BaiduMapActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.AppShareData;
import tsou.lib.view.ResideMenu;
import tsou.view.LeftSliderLayout;
import tsou.view.MyOtherView;
import tsou.zxing.MipcaActivityCapture;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * Prefix of every page URL that opened expects in ExtraWebUrl.
	 */
	static final String PORT = "http://appserver.example/MobiSoftManage/Port/";

	/** The screen the activity started last, asserted by class. */
	public static Intent started(Activity activity, Class<?> screen) {
		// Pops the oldest unchecked started intent; if nothing was started it is null and the next
		// line throws NullPointerException.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Asserts that the activity started WebViewShow on the page with that title. */
	public static void opened(Activity activity, String page, String title) {
		Intent intent = started(activity, WebViewShow.class);
		assertEquals(PORT + page, intent.getStringExtra("ExtraWebUrl"));
		assertEquals(title, intent.getStringExtra("ExtraTitle"));
	}

	@After
	public void logOut() {
		AppShareData.userId = "";
	}

	@Test
	public void sideMenuEntriesAndHeaderButtonsStartTheirScreens() throws Exception {
		AppStart home = ShowHome.launch();
		// before any channels arrive, bianmin only closes the menu
		new MyOtherView(home).findViewById(R.id.bianmin).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		Object[][] entries = { { R.id.more, MainSettingActivity.class }, { R.id.set, MainSettingActivity.class },
				{ R.id.map, BaiduMapActivity.class }, { R.id.btn_map, BaiduMapActivity.class },
				{ R.id.search, MainSearchActivity.class } };
		for (Object[] entry : entries) {
			home.findViewById((Integer) entry[0]).performClick();
			started(home, (Class<?>) entry[1]);
		}
		for (int id : new int[] { R.id.saoyisao, R.id.btn_saoyisao }) {
			home.findViewById(id).performClick();
			// Both scan buttons must set FLAG_ACTIVITY_CLEAR_TOP and no other flag.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(home, MipcaActivityCapture.class).getFlags());
		}
		// Logged out, both personal entries lead to LoadOrRegister with the personal task in its
		// Extra int; collect passes the collect task.
		for (int id : new int[] { R.id.personal, R.id.user_rl }) {
			home.findViewById(id).performClick();
			assertEquals(LoadOrRegister.TASK_SPECIAL_PERSONAL, started(home, LoadOrRegister.class).getIntExtra("Extra", 0));
		}
		home.findViewById(R.id.collect).performClick();
		assertEquals(LoadOrRegister.TASK_COLLECT, started(home, LoadOrRegister.class).getIntExtra("Extra", 0));
		// With a user id the same entries start their own screens directly.
		AppShareData.userId = "7";
		home.findViewById(R.id.personal).performClick();
		started(home, PersonalCenterActivity.class);
		home.findViewById(R.id.collect).performClick();
		assertEquals("我的收藏", started(home, MainCollectionActivity.class).getStringExtra("ExtraTitle"));
		// Once home data has loaded, bianmin opens the page of channel 60165.
		home.findViewById(R.id.bianmin).performClick();
		opened(home, "Channel_Page?chid=60165", "便民");
		home.findViewById(R.id.home).performClick();
		// The home entry starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	private static void drag(View view, float fromX, float toX) {
		// Down, two moves and an up at y 300, 10 ms apart; the first move already passes the touch
		// slop, so the slider intercepts and its up handling decides.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void draggingThePageRightOpensTheSliderAndAnEntryClosesIt() throws Exception {
		AppStart home = ShowHome.launch();
		LeftSliderLayout slider = (LeftSliderLayout) home.findViewById(R.id.main_slider_layout);
		RadioButton homeEntry = (RadioButton) home.findViewById(R.id.home);
		// From 400 to 700 gives dx 300, beyond the slop and positive, so the up opens the slider.
		drag(slider, 400, 700);
		assertTrue(slider.isOpen());
		// Choosing an entry closes the slider and leaves the home entry checked.
		home.findViewById(R.id.search).performClick();
		assertFalse(slider.isOpen());
		assertTrue(homeEntry.isChecked());
		drag(slider, 400, 700);
		// The reverse drag gives dx -300 and slides the page back.
		drag(slider, 700, 400);
		assertFalse(slider.isOpen());
	}

	@Test
	public void menuButtonTogglesTheResideMenuWhoseItemsStartTheirScreens() throws Exception {
		AppStart home = ShowHome.launch();
		ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
		// The test expects the ResideMenu as the decor view's last child, where attachToActivity's
		// addView puts it.
		ResideMenu menu = (ResideMenu) decor.getChildAt(decor.getChildCount() - 1);
		View button = home.findViewById(R.id.btn_menu_open);
		button.performClick();
		assertTrue(menu.isOpened());
		button.performClick();
		assertFalse(menu.isOpened());
		// Reopened, then its fourth item starts settings and closes the menu.
		button.performClick();
		((ViewGroup) menu.getChildAt(0)).getChildAt(3).performClick();
		started(home, MainSettingActivity.class);
		assertFalse(menu.isOpened());
	}

	@Test
	public void aTappedChannelOpensItsPageInWebViewShow() throws Exception {
		AppStart home = ShowHome.launch();
		((ViewGroup) home.findViewById(R.id.content)).getChildAt(2).performClick();
		// The third channel in content is 102068.
		opened(home, "Channel_Page?chid=102068", "旅游");
		View service = ((ViewGroup) home.findViewById(R.id.item3)).getChildAt(0);
		service.findViewById(R.id.more).performClick();
		opened(home, "Channel_Page?chid=102000", "城市服务");
		((ViewGroup) ((ViewGroup) service).getChildAt(1)).getChildAt(1).performClick();
		// The second son in the service block opens 102012; building WebViewShow from that intent
		// checks its title and loaded URL.
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(PORT + "Channel_Page?chid=102012", page.getStringExtra("ExtraWebUrl"));
		WebViewShow web = Robolectric.buildActivity(WebViewShow.class, page).setup().get();
		assertEquals("交通出行", web.getTitle());
		// The WebView is the content frame's first child.
		WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(PORT + "Channel_Page?chid=102012", shadowOf(webView).getLastLoadedUrl());
	}
}
