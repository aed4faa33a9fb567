/*
 * Builds a row for the channel with chid 102000. onDataAttached finds that channel and keeps those
 * of its sub-channels whose chids are in a fixed set of six, in their source order. It tags the
 * More text with the parent channel, then walks the view tree to bind the kept sub-channels to
 * XImageView children and size them.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.zhshihezi.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView1 extends BaseView{
	List<ChannelBean> ChannelList;
	/**
	 * Created once and only appended to, so sub-channels kept by earlier attaches stay in front.
	 */
	List<ChannelBean> list = new ArrayList<ChannelBean>();
	private TextView moreText;
	private LinearLayout mMetroContainer;
	private int [] bottommargin = {125,70,20,70,125};
	int j=0;
	private ChannelBean channelbean;
	public LineView1(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.line_item, null);		
		moreText = (TextView) mContainer.findViewById(R.id.more);
		UIResize.setRelativeResizeUINew3(moreText, 80, 80);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {		
		ChannelList =(List<ChannelBean>) sArray(result.list);
		for(ChannelBean cb:ChannelList){
			if("102000".equals(cb.getChid())){
				channelbean=cb;
				for(ChannelBean cb1:cb.getSon()){
					if("102001".equals(cb1.getChid())){
						list.add(cb1);
					}
					if("102012".equals(cb1.getChid())){
						list.add(cb1);
					}
					if("102024".equals(cb1.getChid())){
						list.add(cb1);
					}
					if("102029".equals(cb1.getChid())){
						list.add(cb1);
					}
					if("102034".equals(cb1.getChid())){
						list.add(cb1);
					}
					if("102044".equals(cb1.getChid())){
						list.add(cb1);
					}
				}
				// Only the first channel with chid 102000 is used; if none matches, channelbean
				// stays null and that null becomes the More tag.
				break;
			}
		}
		moreText.setTag(channelbean);
		moreText.setOnClickListener(this);
		initChildView((ViewGroup)mContainer);
	}

	private void initChildView(ViewGroup vg){
		if(vg!=null){
			for(int i=0;i<vg.getChildCount();i++){
				View v = vg.getChildAt(i);
				if((v instanceof XImageView)&&j<list.size()){
					v.setTag(list.get(j));
					v.setOnClickListener(this);
					// j counts bound slots, so the first four tiles are 157x238 and later ones are
					// 309x156; e.g. the fifth kept sub-channel gets a 309x156 tile.
					if(j<4){
						UIResize.setLinearResizeUINew3(v, 157, 238);
					}else{
						UIResize.setLinearResizeUINew3(v, 309, 156);
					}
					j++;
				}else if(v instanceof ViewGroup){
					initChildView((ViewGroup)v);
				}else if(v instanceof ImageView){
					UIResize.setLinearResizeUINew3(v, 316, 165);
				}
			}
		}
	}
}
