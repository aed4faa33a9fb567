/*
 * Home title bar that only inflates its layout and ignores attached data; hasUserId is true when
 * AppShareData.userId is not the empty string.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.zhshihezi.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView
{

	public MainHomeTitleView(Context context)
	{
		super(context);
	}
	@Override
	protected void initView()
	{
		mContainer = inflate(R.layout.main_home_title, null);		
	}
	public boolean hasUserId(){
		// A null userId throws here.
		return !AppShareData.userId.equals("");
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception
	{
		
	}

}
