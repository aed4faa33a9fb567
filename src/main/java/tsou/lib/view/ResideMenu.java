/*
 * Lays a translucent full-screen overlay over an activity, with the menu items in a vertical
 * column at its centre. Opening, closing and isOpened all rest on the view's visibility alone,
 * which starts as GONE.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 菜单: laid over the whole activity, hidden until openMenu; a tap beside the items closes it.
 */
public class ResideMenu extends FrameLayout {
	private LinearLayout mItems;

	public ResideMenu(Context context) {
		super(context);
		setVisibility(View.GONE);
		setBackgroundColor(0xcc000000);
		mItems = new LinearLayout(context);
		mItems.setOrientation(LinearLayout.VERTICAL);
		addView(mItems, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Taps on the overlay itself, outside any clickable item, close the menu.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
	}

	/**
	 * Appended last to the decor view so it draws above the content; a second call throws, because
	 * the view already has a parent.
	 */
	public void attachToActivity(Activity activity) {
		((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void addMenuItem(View item) {
		mItems.addView(item);
	}

	public void openMenu() {
		setVisibility(View.VISIBLE);
	}

	public void closeMenu() {
		setVisibility(View.GONE);
	}

	public boolean isOpened() {
		return getVisibility() == View.VISIBLE;
	}
}
