/*
 * Robolectric tests of the views MyOtherView builds and of the home lists. A tap on an item must
 * start WebViewShow on that item's content page or that channel's page, and getrecommentList must
 * fill the grid, gallery or pager its caller hands it, adding one dot per page or item. Lists
 * arrive from the test server, so checks first wait with idleUntil for an adapter or drawable.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zhshihezi.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;
import tsou.view.MyOtherView;
import tsou.widget.MyGridView;

@RunWith(RobolectricTestRunner.class)
public class BuildersTest {
	/**
	 * Chids 31 to 33; only the second names a logo.
	 */
	static final String CHANNELS = "[{chid:'31',title:'甲'},{chid:'32',title:'乙',logo:'channel.png'},{chid:'33',title:'丙'}]";

	private static int resource(View view, boolean background) {
		// Reads the resource id the drawable was created from through its Robolectric shadow;
		// without background the view must be an ImageView.
		return shadowOf(background ? view.getBackground() : ((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** Puts view under id and a dot group beside it in parent, as a caller of getrecommentList does. */
	private static LinearLayout withDots(ViewGroup parent, View view, int id) {
		view.setId(id);
		parent.addView(view, 10, 10);
		LinearLayout dots = new LinearLayout(parent.getContext());
		// The builder finds the dots by this id within the parent it is given.
		dots.setId(R.id.viewGroup);
		parent.addView(dots);
		return dots;
	}

	@Test
	public void homeListsOpenTheTappedItemsPage() throws Exception {
		AppStart home = ShowHome.launch();
		((AdapterView<?>) ((ViewGroup) home.findViewById(R.id.item4)).getChildAt(0)).performItemClick(null, 1, 1);
		// Position 1 of the news list is its second item, id 1002.
		NavigationTest.opened(home, "Content_Page?type=news&id=1002", "石河子大学新校区建设进展顺利");
		((ViewGroup) ((ViewGroup) home.findViewById(R.id.item5)).getChildAt(0)).getChildAt(2).performClick();
		NavigationTest.opened(home, "Content_Page?type=company&id=1103", "北泉镇军垦第一连");
		((AdapterView<?>) home.findViewById(R.id.gv_1)).performItemClick(null, 0, 0);
		NavigationTest.opened(home, "Content_Page?type=company&id=1201", "身份证办理须知");
	}

	@Test
	public void publicChannelsFillTheViewsTheirCallerGives() throws Exception {
		AppStart home = ShowHome.launch();
		MyOtherView view = new MyOtherView(home);
		// Each row: chid, type, and the expected URL tail after tapping item 0; the COMPANY grid
		// for 94372 opens a group page.
		String[][] grids = { { "89486", TypeConstant.IMAGE, "image&id=1401" }, { "76925", TypeConstant.SHOW, "show&id=1601" },
				{ "94372", TypeConstant.COMPANY, "group&id=1701" } };
		for (String[] grid : grids) {
			MyGridView gridView = new MyGridView(home);
			view.getrecommentList(grid[0], grid[1], TypeConstant.ID_0, gridView, 4);
			// The test treats the adapter's arrival as the end of the load.
			ShowHome.idleUntil(() -> gridView.getAdapter() != null);
			gridView.performItemClick(null, 0, 0);
			assertEquals(NavigationTest.PORT + "Content_Page?type=" + grid[2],
					shadowOf(home).getNextStartedActivity().getStringExtra("ExtraWebUrl"));
		}
		FrameLayout galleryView = new FrameLayout(home);
		Gallery gallery = new Gallery(home);
		LinearLayout dots = withDots(galleryView, gallery, R.id.gv_normal);
		view.getrecommentList("95363", TypeConstant.COMPANY, TypeConstant.ID_0, galleryView, 3);
		ShowHome.idleUntil(() -> gallery.getAdapter() != null);
		// Three dots for the gallery's items, and the builder moves galleryView under this view's
		// llItem.
		assertEquals(3, dots.getChildCount());
		assertSame(view.findViewById(R.id.llItem), galleryView.getParent());
		// A position past the three items still opens an item's page.
		gallery.performItemClick(null, 4, 4);
		NavigationTest.opened(home, "Content_Page?type=company&id=1502", "军垦文化摄影大赛");

		LinearLayout pagerView = new LinearLayout(home);
		ViewPager pager = new ViewPager(home);
		LinearLayout pagerDots = withDots(pagerView, pager, R.id.guidePages);
		view.getrecommentList("96150", TypeConstant.COMPANY, TypeConstant.ID_0, pagerView, 5);
		ShowHome.idleUntil(() -> pager.getAdapter() != null);
		assertEquals(3, pagerDots.getChildCount());
		// Each pager page is a MyGridView; the image of its item 1 opens id 1302.
		MyGridView page = (MyGridView) pager.getAdapter().instantiateItem(pager, 0);
		page.getAdapter().getView(1, null, page).findViewById(R.id.item_image).performClick();
		NavigationTest.opened(home, "Content_Page?type=company&id=1302", "手抓饭名馆");
	}

	@Test
	public void typeViewPagerMakesOnePagePerItemcountWithOneDotEach() throws Exception {
		AppStart home = ShowHome.launch();
		MyOtherView view = new MyOtherView(home);
		List<ImageListBean> list = HomeTest.beans(ImageListBean.class, "[{id:'1'},{id:'2'},{id:'3'},{id:'4'},{id:'5'}]");
		for (int idswitch = 1; idswitch <= 3; idswitch++) {
			ViewPager pager = new ViewPager(home);
			pager.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			LinearLayout dots = new LinearLayout(home);
			// Five items at two per page make ceil(5 / 2) = 3 pages, each with one dot, for
			// idswitch 1, 2 and 3.
			view.typeViewPager(idswitch, pager, dots, list, 2, R.drawable.tb7, R.drawable.tb8, 100, 100);
			assertEquals(3, pager.getAdapter().getCount());
			assertEquals(3, dots.getChildCount());
			assertEquals(R.drawable.tb7, resource(dots.getChildAt(0), true));
			// tb7 marks the current page's dot and tb8 the others, so moving to page 2 turns dot 0
			// to tb8 and dot 2 to tb7.
			pager.setCurrentItem(2);
			assertEquals(R.drawable.tb8, resource(dots.getChildAt(0), true));
			assertEquals(R.drawable.tb8, resource(dots.getChildAt(1), true));
			assertEquals(R.drawable.tb7, resource(dots.getChildAt(2), true));
		}
	}

	@Test
	public void typeHLineAndMetroTilesOpenTheirChannels() throws Exception {
		AppStart home = ShowHome.launch();
		MyOtherView view = new MyOtherView(home);
		List<ChannelBean> channels = HomeTest.beans(ChannelBean.class, CHANNELS);
		view.type_h_line(channels, 100, 80, 20);
		ViewGroup line = (ViewGroup) view.findViewById(R.id.absolutelayout);
		for (int i = 0; i < 3; i++) {
			// Channels step along x by the scaled 120 that 100 plus 20 make, truncated before
			// multiplying by i: with a ratio of 1.5 the x values are 0, 180 and 360.
			assertEquals(i * (int) (120 * AppStart.scaleRate_W), ((AbsoluteLayout.LayoutParams) line.getChildAt(i).getLayoutParams()).x);
		}
		assertEquals(R.drawable.classify2, resource(line.getChildAt(1), false));
		line.getChildAt(1).performClick();
		NavigationTest.opened(home, "Channel_Page?chid=32", "乙");
		// typeMetro returns a container with one tile per channel, the third opening chid 33.
		ViewGroup tiles = (ViewGroup) view.typeMetro(channels);
		assertEquals(3, tiles.getChildCount());
		tiles.getChildAt(2).performClick();
		NavigationTest.opened(home, "Channel_Page?chid=33", "丙");
		// A null list yields an empty container rather than an exception.
		assertEquals(0, ((ViewGroup) view.typeMetro(null)).getChildCount());
	}

	@Test
	public void gridAdaptersPickTheirImagesAndOpenTheTappedItem() throws Exception {
		AppStart home = ShowHome.launch();
		MyOtherView view = new MyOtherView(home);
		List<TsouBean> list = HomeTest.beans(TsouBean.class, "[{id:'1',title:'a'},{id:'2',title:'b'}]");
		// Each row: the adapter's last and third constructor arguments, the position built, and
		// the drawable expected there.
		int[][] cases = { { 7, 1, 0, R.drawable.classify2 }, { 7, 2, 1, R.drawable.classify7 },
				{ 2, 1, 0, R.drawable.classify11 }, { 2, 2, 1, R.drawable.classify14 } };
		for (int[] c : cases) {
			TsouAdapter<TsouBean> adapter = view.new GridAdapter0<TsouBean>(home, list, c[1], 10, 10, c[0]);
			// setType returns the adapter, so the cell is built for the image type straight away.
			View image = adapter.setType(TypeConstant.IMAGE, "").getView(c[2], null, null).findViewById(R.id.item_image);
			assertEquals(c[3], resource(image, false));
			image.performClick();
			NavigationTest.opened(home, "Content_Page?type=image&id=" + (c[2] + 1), c[2] == 0 ? "a" : "b");
		}
		List<ChannelBean> channels = HomeTest.beans(ChannelBean.class, CHANNELS);
		View cell = view.new GridAdapter<ChannelBean>(home, channels, 0, 0).getView(1, null, null);
		ImageView logo = (ImageView) cell.findViewById(R.id.item_image);
		// The channel logo loads asynchronously, so the test waits for a drawable before checking
		// its 40-pixel height.
		ShowHome.idleUntil(() -> logo.getDrawable() != null);
		assertEquals(40, logo.getDrawable().getIntrinsicHeight());
		cell.performClick();
		NavigationTest.opened(home, "Channel_Page?chid=32", "乙");
	}
}
