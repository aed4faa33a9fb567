/*
 * A ResideMenu that changes nothing of its behaviour.
 */
package tsou.view;

import android.content.Context;

import tsou.lib.view.ResideMenu;

/** 首页菜单 */
public class MyResideMenu extends ResideMenu {

	public MyResideMenu(Context context) {
		super(context);
	}
}
