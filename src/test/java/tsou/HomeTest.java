/*
 * Robolectric tests of the home screen: the layout built from the test server's data, the channel
 * line MyOtherView fills from five or fewer channels, and a logged-in user's name and logo after
 * resume. beans and taggedChids serve the other test classes too; AppShareData.userId is static,
 * so it is reset after each test.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tsou.activity.zhshihezi.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.view.MainHomeTitleView;
import tsou.view.MyOtherView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Beans as the server would send them. */
	public static <T> List<T> beans(Class<T> type, String json) {
		// Builds the List<type> token at run time so Gson makes beans of the requested class; a
		// literal TypeToken<List<T>> would lose T to erasure.
		return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
	}

	/** Chids of the channels tagged on the views under group, depth first. */
	public static List<String> taggedChids(View view) {
		List<String> chids = new ArrayList<String>();
		// A view's own chid is added before its children's, giving depth-first pre-order; the loop
		// stops at once for a view that is not a group.
		if (view.getTag() instanceof ChannelBean) {
			chids.add(((ChannelBean) view.getTag()).getChid());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			chids.addAll(taggedChids(((ViewGroup) view).getChildAt(i)));
		}
		return chids;
	}

	@After
	public void logOut() {
		AppShareData.userId = "";
	}

	@Test
	public void startShowsTheHomeBuiltFromTheServer() throws Exception {
		AppStart home = ShowHome.launch();
		// The width ratio is the screen width over 640; with a width of 720 it is 1.125.
		assertEquals(StaticConstant.sWidth / 640f, AppStart.scaleRate_W, 0.001);
		// The content frame's first child is the activity root, whose first child is the title
		// text.
		ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(home.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText());
		assertEquals(Arrays.asList("102055", "102000", "102068", "60165", "96150"),
				taggedChids(home.findViewById(R.id.content)));
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.gallery_point_linear)).getChildCount());
		// the service block: "more" opens 102000, then its listed sons in the server's order
		assertEquals(Arrays.asList("102000", "102001", "102012", "102024", "102029", "102034", "102044"),
				taggedChids(home.findViewById(R.id.item3)));
		assertEquals(Arrays.asList("石河子市召开城市建设工作推进会", "石河子大学新校区建设进展顺利", "北湖公园改造工程完工开放"),
				ShowHome.titles(home, R.id.item4));
		assertEquals(Arrays.asList("军垦博物馆参观指南", "周恩来总理纪念碑", "北泉镇军垦第一连", "南山风景区一日游"), ShowHome.strip(home));
		assertEquals(6, ShowHome.titles(home, R.id.gv_1).size());
		// The weather text is a temperature line and a city line joined by a newline.
		assertEquals("12℃\n石河子", ((TextView) home.findViewById(R.id.main_weather_text)).getText().toString());
	}

	@Test
	public void exactlyFiveChannelsFillFourSlotsAfterAHiddenOneAndFewerFillTheirOwn() throws Exception {
		AppStart home = ShowHome.launch();
		MyOtherView view = new MyOtherView(home);
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		// Five channels: slot 0 is made invisible and chids 1 to 4 are tagged on the rest, chid 5
		// nowhere.
		result.list = beans(ChannelBean.class, "[{chid:'1'},{chid:'2'},{chid:'3'},{chid:'4'},{chid:'5'}]");
		view.setDataSource(result);
		ViewGroup line = (ViewGroup) view.findViewById(R.id.content);
		assertEquals(View.INVISIBLE, line.getChildAt(0).getVisibility());
		assertEquals(Arrays.asList("1", "2", "3", "4"), taggedChids(line));
		// fewer than five fill the slots they have
		view = new MyOtherView(home);
		// Three channels: each tags one slot, in order.
		result.list = beans(ChannelBean.class, "[{chid:'1'},{chid:'2'},{chid:'3'}]");
		view.setDataSource(result);
		assertEquals(Arrays.asList("1", "2", "3"), taggedChids(view.findViewById(R.id.content)));
	}

	@Test
	public void aLoggedInUsersNameAndLogoShowAfterResume() throws Exception {
		ShowHome.startServer();
		// Built through a controller rather than launch so the test can pause and resume it.
		ActivityController<AppStart> controller = Robolectric.buildActivity(AppStart.class).setup();
		AppStart home = controller.get();
		MainHomeTitleView title = new MainHomeTitleView(home);
		MyOtherView view = new MyOtherView(home);
		// Both views read the static userId, so one assignment logs both in.
		assertFalse(title.hasUserId() || view.hasUserId());
		final TextView nick = (TextView) home.findViewById(R.id.user_nick);
		AppShareData.userId = "7";
		assertTrue(title.hasUserId() && view.hasUserId());
		// The resumed screen is expected to load the user's nick and logo, both arriving
		// asynchronously.
		controller.pause().resume();
		ShowHome.idleUntil(() -> nick.getText().equals("张伟"));
		assertEquals("张伟", nick.getText());
		// The decoded logo is stubs/upload/item.png, 64 x 40.
		assertEquals(64, ((BitmapDrawable) ((ImageView) home.findViewById(R.id.img_user_logo)).getDrawable()).getBitmap().getWidth());
	}
}
