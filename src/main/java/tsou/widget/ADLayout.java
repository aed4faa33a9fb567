/*
 * Declares, without implementing them, the operations of an image banner: supplying its beans, dot
 * images, auto-scroll period, arrow navigation, hiding the title or dots, an enclosing pager, and
 * a home flag.
 */
package tsou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.base.TsouBean;

/**
 * 广告栏: the banner's operations; MyADLayout gives them.
 */
public abstract class ADLayout extends LinearLayout {

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void setIsSetWidth(boolean isSetWidth);

	public abstract void openNavigator();

	public abstract void setGalleryBgNull();

	public abstract void setGalleryPadding(int left, int top, int right, int bottom);

	public abstract void openAutoScroll();

	public abstract void setPeriod(long period);

	public abstract void setSelectRescource(int selected, int unSelected);

	public abstract void setDataSource(List<? extends TsouBean> list);

	public abstract void setOnItemClickListener(AdapterView.OnItemClickListener l);

	public abstract void hideTitle();

	public abstract void hidePoint();

	public abstract TextView getADTitleView();

	public abstract LinearLayout getADPointLayout();

	public abstract void setPager(ViewPager pager);

	/**
	 * Typed as Object, so callers must cast; the tests cast it to BannerGallery.
	 */
	public abstract Object getGallery();

	public abstract boolean isHome();

	public abstract void setHome(boolean isHome);
}
