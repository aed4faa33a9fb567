/*
 * Adapter of image items that starts empty; a tap opens the item's content page of the image type
 * through TsouAdapter.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;

/** 图片列表 */
public class ImageAdapter extends TsouAdapter<ImageListBean> {
	public ImageAdapter(Context context) {
		super(context, null);
		setType(TypeConstant.IMAGE, TypeConstant.ID_0);
	}
}
