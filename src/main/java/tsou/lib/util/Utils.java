package tsou.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;

import java.lang.reflect.InvocationTargetException;

import tsou.activity.zhshihezi.R;
import tsou.lib.activity.BaiduMapActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.view.ResideMenu;
import tsou.zxing.MipcaActivityCapture;

public class Utils {
	/** 菜单中的界面 and their titles */
	private static final Class<?>[] MENU_SCREENS = { MainSearchActivity.class, BaiduMapActivity.class,
			MipcaActivityCapture.class, MainSettingActivity.class };
	private static final int[] MENU_TITLES = { R.string.title_search, R.string.title_map, R.string.title_scan,
			R.string.title_setting };

	/** 网络是否可用 */
	public static boolean isConnect(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Lays the menu over the activity and adds one w x h item per screen; a tap starts the screen
	 * and closes the menu. The items are made through their constructor by reflection.
	 */
	public static void setUpMenu(final Context context, final ResideMenu resideMenu, int w, int h)
			throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		resideMenu.attachToActivity((Activity) context);
		for (int i = 0; i < MENU_SCREENS.length; i++) {
			final Class<?> screen = MENU_SCREENS[i];
			Button item = Button.class.getConstructor(Context.class).newInstance(context);
			item.setText(MENU_TITLES[i]);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, screen));
					resideMenu.closeMenu();
				}
			});
			resideMenu.addMenuItem(item);
			UIResize.setLinearResizeUINew3(item, w, h);
		}
	}
}
