/*
 * Binds a list of channels to one row of image tiles. initView inflates the row and scales its
 * content area to 640x300. onDataAttached stores the list and walks the view tree depth-first,
 * tagging XImageView children with channels in order and making them clickable.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import tsou.activity.zhshihezi.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView extends BaseView{
	List<ChannelBean> list;
	private LinearLayout mMetroContainer;
	private int[] bottommargin = { 125, 70, 20, 70, 125 };
	/**
	 * Index of the next channel to hand out; it is never reset, so it carries over between
	 * attaches.
	 */
	int j = 0;
	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.line_item2, null);
		UIResize.setRelativeResizeUINew3(mContainer.findViewById(R.id.content), 640, 300);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		list = (List<ChannelBean>)sArray(result.list);
		initChildView((ViewGroup)mContainer);
	}
	private void initChildView(ViewGroup vg){
		if(vg!=null){
			for(int i=0;i<vg.getChildCount();i++){
				View v = vg.getChildAt(i);
				if((v instanceof XImageView)&&j<list.size()){
					if(list.size() == 4){
						// With exactly four channels, child 0 is hidden while no channel has been
						// placed yet, and the four channels go to the following slots.
						if(i==0&&j==0){
							v.setVisibility(View.INVISIBLE);
						}else{
							v.setTag(list.get(j));
							v.setOnClickListener(this);
							j++;
						}
					}else{
						v.setTag(list.get(j));
						v.setOnClickListener(this);
						j++;
					}
					// Padding is picked by child index from bottommargin and scaled by screen
					// width, e.g. child 2 gets 20 * scaleRate_W.
					v.setPadding(0, 0, 0, (int) (bottommargin[i] * AppStart.scaleRate_W));
				}else if(v instanceof ViewGroup){
					initChildView((ViewGroup)v);
				}else if(v instanceof ImageView){
					UIResize.setRelativeResizeUINew3(v, 316, 165);
				}
			}
		}
	}
}
