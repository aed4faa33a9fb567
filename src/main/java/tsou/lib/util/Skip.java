/*
 * Navigation from channels and items: every method ends in open, which starts WebViewShow with a
 * title and a server page URL. Channels open their channel page by chid, and items their content
 * page by type and id. The typed skip methods pass only the type and bean on to skipToContent.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.NetworkConstant;

/**
 * 页面跳转: a channel or an item opens its page on the server in WebViewShow.
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		// The channel page uses the channel's chid, not its id; for chid 7 the URL ends in
		// Channel_Page?chid=7.
		open(bean.getTitle(), NetworkConstant.sPortServe() + "Channel_Page?chid=" + bean.getChid());
	}

	public void skipToNewsContentActivity(String iid, String type, String id, String keyword, TsouBean bean) {
		// Of its arguments, only type and bean shape the page that opens.
		skipToContent(type, bean);
	}

	public void skipToCompanyContentActivity(String chid, String type, String id, String keyword, TsouBean bean,
			ImageListBean item) {
		skipToContent(type, bean);
	}

	public void skipToImageContentActivity(String chid, String type, String id, String keyword, TsouBean bean,
			ImageListBean item) {
		skipToContent(type, bean);
	}

	public void skipToShowContentActivity(String chid, String type, String id, String keyword, TsouBean bean,
			ShowBean item) {
		skipToContent(type, bean);
	}

	public void skipToGroupContentActivity(String iid, String type, String id, String keyword, TsouBean bean,
			ImageListBean item) {
		skipToContent(type, bean);
	}

	/** 内容页 of an item of the given type */
	public void skipToContent(String type, TsouBean bean) {
		// For type news and id 42 the URL ends in Content_Page?type=news&id=42, and the bean's
		// title becomes the screen title.
		open(bean.getTitle(), NetworkConstant.sPortServe() + "Content_Page?type=" + type + "&id=" + bean.getId());
	}

	private void open(String title, String url) {
		// These extra names must match the ones WebViewShow reads for its title and page.
		mContext.startActivity(new Intent(mContext, WebViewShow.class).putExtra("ExtraTitle", title)
				.putExtra("ExtraWebUrl", url));
	}
}
