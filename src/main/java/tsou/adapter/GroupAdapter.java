/*
 * Adapter of image items under the group type: it starts empty, and a tapped item opens its
 * content page of that type.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;

/** 团购列表 */
public class GroupAdapter extends TsouAdapter<ImageListBean> {
	public GroupAdapter(Context context) {
		this(context, false);
	}

	public GroupAdapter(Context context, boolean isHome) {
		super(context, null);
		setType(TypeConstant.GROUP, TypeConstant.ID_0);
	}
}
