/*
 * Adapter of company items that starts empty; TsouAdapter sends the company type set here to Skip
 * when an item is tapped.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;

/** 商家列表 */
public class MyCompanyAdapter extends TsouAdapter<ImageListBean> {
	public MyCompanyAdapter(Context context, boolean isHome) {
		super(context, null);
		setType(TypeConstant.COMPANY, TypeConstant.ID_0);
	}
}
