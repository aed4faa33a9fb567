/*
 * Robolectric tests of the home banner, the MyADLayout that is the first child of item2: dot and
 * title following the selection, taps opening the ad page or toasting without network, refilling
 * from a new source, arrows, auto-scroll timing, hidden parts staying hidden, and branches chosen
 * by TsouConfig.APP_CID. APP_CID is static, so it is reset to 1000 after every test.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tsou.activity.zhshihezi.R;
import tsou.lib.activity.AppStart;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.view.MyADLayout;
import tsou.widget.BannerGallery;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	/**
	 * Three ads in lenient JSON; the APP_CID test parses fresh copies because setDataSource
	 * shortens the list it is given under some app ids.
	 */
	static final String ADS = "[{id:'201',title:'a',logo:'ad1.png'},{id:'202',title:'b',logo:'ad2.png'},"
			+ "{id:'203',title:'c',logo:'ad3.png'}]";

	@After
	public void resetAppCid() {
		TsouConfig.APP_CID = "1000";
	}

	private static MyADLayout banner(AppStart home) {
		return (MyADLayout) ((ViewGroup) home.findViewById(R.id.item2)).getChildAt(0);
	}

	/** Index of the dot that shows the selected resource; -1 if none or several. */
	private static int selectedDot(MyADLayout ad) {
		int selected = -1;
		for (int i = 0; i < ad.getADPointLayout().getChildCount(); i++) {
			ImageView dot = (ImageView) ad.getADPointLayout().getChildAt(i);
			if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.bg_roll2) {
				// The first match stores its index and any later match sets -2, so an index comes
				// back only when exactly one dot shows bg_roll2; with dots 0 and 2 both selected
				// the result is -2.
				selected = selected == -1 ? i : -2;
			}
		}
		return selected;
	}

	@Test
	public void selectionMovesTheDotAndTitle() throws Exception {
		AppStart home = ShowHome.launch();
		MyADLayout ad = banner(home);
		BannerGallery gallery = (BannerGallery) ad.getGallery();
		assertEquals(0, selectedDot(ad));
		// Jumps two items ahead; the wait lets queued callbacks run before the dot is checked.
		gallery.setSelection(gallery.getSelectedItemPosition() + 2);
		ShowHome.idleUntil(() -> selectedDot(ad) == 2);
		assertEquals(2, selectedDot(ad));
		assertEquals("石河子夏日消费季 商家优惠汇总", ad.getADTitleView().getText());
	}

	@Test
	public void aTapOpensTheAdsPageOrToastsWithoutNetwork() throws Exception {
		AppStart home = ShowHome.launch();
		BannerGallery gallery = (BannerGallery) banner(home).getGallery();
		// Taps the position after the selected one, which should open the ad with id 202.
		int position = gallery.getSelectedItemPosition() + 1;
		gallery.performItemClick(gallery.getSelectedView(), position, position);
		NavigationTest.opened(home, "Adv_Page?id=202", "详情");
		// With no active network the same tap shows the no-network toast and starts nothing.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		gallery.performItemClick(gallery.getSelectedView(), position, position);
		assertEquals(home.getString(R.string.waiting_no_net), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aNewSourceFillsTheBannerWhenLogosRepeatOrFail() throws Exception {
		MyADLayout ad = banner(ShowHome.launch());
		// Two beans share a logo and one names a missing image, yet all four get a dot.
		ad.setDataSource(HomeTest.beans(ImageListBean.class, "[{id:'1',logo:'ad1.png'},{id:'2',logo:'ad1.png'},"
				+ "{id:'3',logo:'missing.png'},{id:'4',logo:'ad2.png'}]"));
		ShowHome.idleUntil(() -> ad.getADPointLayout().getChildCount() == 4);
		assertEquals(4, ad.getADPointLayout().getChildCount());
	}

	@Test
	public void arrowsMoveTheSelectionAfterOpenNavigator() throws Exception {
		AppStart home = ShowHome.launch();
		MyADLayout ad = banner(home);
		BannerGallery gallery = (BannerGallery) ad.getGallery();
		int start = gallery.getSelectedItemPosition();
		ad.openNavigator();
		ad.findViewById(R.id.ad_right).performClick();
		assertEquals(start + 1, gallery.getSelectedItemPosition());
		ad.findViewById(R.id.ad_left).performClick();
		assertEquals(start, gallery.getSelectedItemPosition());
	}

	@Test
	public void autoScrollAdvancesEveryPeriodOfAtLeast3000() throws Exception {
		MyADLayout ad = banner(ShowHome.launch());
		BannerGallery gallery = (BannerGallery) ad.getGallery();
		int start = gallery.getSelectedItemPosition();
		// A period below 3000 ms throws IllegalArgumentException; 3000 is accepted.
		assertThrows(IllegalArgumentException.class, () -> ad.setPeriod(2999));
		ad.setPeriod(3000);
		ad.openAutoScroll();
		// At 2900 ms the selection has not moved; 200 ms more passes 3000 ms and it advances
		// exactly one item.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertEquals(start, gallery.getSelectedItemPosition());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(start + 1, gallery.getSelectedItemPosition());
	}

	@Test
	public void hiddenTitleAndDotsStayHiddenWhenShownAgain() throws Exception {
		AppStart home = ShowHome.launch();
		MyADLayout ad = banner(home);
		ad.setVisibility(View.VISIBLE);
		assertEquals(View.VISIBLE, ad.getADTitleView().getVisibility());
		ad.hideTitle();
		ad.hidePoint();
		// A GONE then VISIBLE cycle must not bring back the title, the dots or the left arrow.
		ad.setVisibility(View.GONE);
		ad.setVisibility(View.VISIBLE);
		assertEquals(View.GONE, ad.getADTitleView().getVisibility());
		assertEquals(View.GONE, ad.getADPointLayout().getVisibility());
		assertEquals(View.GONE, ad.findViewById(R.id.ad_left).getVisibility());
	}

	@Test
	public void perAppBranchesRunForTheirAppCid() throws Exception {
		AppStart home = ShowHome.launch();
		// App 969: a new banner fills the weather text asynchronously and shows the weather block.
		TsouConfig.APP_CID = "969";
		MyADLayout weather = new MyADLayout(home);
		TextView text = (TextView) weather.findViewById(R.id.main_weather_text);
		ShowHome.idleUntil(() -> text.getText().length() > 0);
		assertEquals("12℃\n石河子", text.getText().toString());
		assertEquals(View.VISIBLE, weather.findViewById(R.id.rl_weather).getVisibility());

		// App 1779: the first ad goes to StaticConstant.adbean and the passed list loses one
		// entry, three to two.
		TsouConfig.APP_CID = "1779";
		List<ImageListBean> ads = HomeTest.beans(ImageListBean.class, ADS);
		new MyADLayout(home).setDataSource(ads);
		assertEquals("201", StaticConstant.adbean.getId());
		assertEquals(2, ads.size());

		// App 2289 on home: the cleared static adbeanlist gets the ads, with 202 second, and the
		// passed list keeps one entry.
		TsouConfig.APP_CID = "2289";
		ads = HomeTest.beans(ImageListBean.class, ADS);
		MyADLayout ad = new MyADLayout(home);
		ad.setHome(true);
		StaticConstant.adbeanlist.clear();
		ad.setDataSource(ads);
		assertEquals("202", StaticConstant.adbeanlist.get(1).getId());
		assertEquals(1, ads.size());

		TsouConfig.APP_CID = "1850";
		ad = new MyADLayout(home);
		// App 1850 sets the gallery height to 290 times the width ratio, truncated: a ratio of 1.5
		// gives 435.
		assertEquals((int) (AppStart.scaleRate_W * 290.0), ((View) ad.getGallery()).getLayoutParams().height);
		TsouConfig.APP_CID = "1032";
		// App 1032 leaves the gallery without an item click listener.
		assertNull(((BannerGallery) new MyADLayout(home).getGallery()).getOnItemClickListener());
		TsouConfig.APP_CID = "1866";
		ad = new MyADLayout(home);
		ad.setHome(true);
		ad.setDataSource(HomeTest.beans(ImageListBean.class, ADS));
		// App 1866 on home gives the gallery a bottom margin of 36 scaled the same way.
		assertEquals((int) (36 * AppStart.scaleRate_W),
				((ViewGroup.MarginLayoutParams) ((View) ad.getGallery()).getLayoutParams()).bottomMargin);
	}
}
