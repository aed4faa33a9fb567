/*
 * Adapter over the given list, cast to show items and tagged with the show type for content pages;
 * TsouAdapter turns a null list into an empty one.
 */
package tsou.adapter;

import android.content.Context;

import java.util.List;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TypeConstant;

/** 展示列表 */
public class ShowAdapter extends TsouAdapter<ShowBean> {
	@SuppressWarnings("unchecked")
	public ShowAdapter(Context context, List<? extends TsouBean> list, boolean isHome) {
		super(context, (List<ShowBean>) list);
		setType(TypeConstant.SHOW, TypeConstant.ID_0);
	}
}
