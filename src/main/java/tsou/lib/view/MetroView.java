/*
 * Turns an attached result into a row of image tiles, one per channel bean: each tile loads the
 * channel's logo, carries the bean as its tag and sends its taps to this view's click listener.
 */
package tsou.lib.view;

import android.content.Context;
import android.widget.LinearLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.widget.XImageView;

/**
 * 栏目磁贴: one tile per channel showing its logo; a tap opens the channel.
 */
public class MetroView extends BaseView {

	public MetroView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		// A new LinearLayout is horizontal, so tiles of zero width and weight 1 split the row
		// evenly.
		mContainer = new LinearLayout(mContext);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		for (Object bean : sArray(result.list)) {
			XImageView tile = new XImageView(mContext);
			tile.setImageURL(((ChannelBean) bean).getLogo());
			tile.setTag(bean);
			tile.setOnClickListener(this);
			((LinearLayout) mContainer).addView(tile, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
	}
}
