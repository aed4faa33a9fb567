/*
 * Adapter of news items that starts empty; TsouAdapter passes the news type set here to Skip when
 * an item is tapped.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;

/** 新闻列表 */
public class NewsListAdapter extends TsouAdapter<NewsListBean> {
	public NewsListAdapter(Context context, boolean isHome) {
		super(context, null);
		setType(TypeConstant.NEWS, TypeConstant.ID_0);
	}
}
