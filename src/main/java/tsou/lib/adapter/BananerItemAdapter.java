/*
 * Banner adapter that shows the ad list as an endlessly repeating strip, because the count is
 * Integer.MAX_VALUE and each position wraps onto the list. Images come only from the shared bitmap
 * cache, keyed by logo; nothing is fetched here.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.List;

import tsou.activity.zhshihezi.R;
import tsou.lib.base.TsouBean;

/**
 * 广告适配器: endless, position % size is the item; the layout's root ImageView shows the
 * item's cached bitmap.
 */
public class BananerItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<? extends TsouBean> mData;
	private Hashtable<String, SoftReference<Bitmap>> mCache;
	private int mLayout = R.layout.banner_list_item;

	public BananerItemAdapter(Context context, List<? extends TsouBean> data,
			Hashtable<String, SoftReference<Bitmap>> cache) {
		mContext = context;
		mData = data;
		mCache = cache;
	}

	public BananerItemAdapter(Context context, List<? extends TsouBean> data,
			Hashtable<String, SoftReference<Bitmap>> cache, int layout, boolean isHome) {
		this(context, data, cache);
		mLayout = layout;
	}

	@Override
	public int getCount() {
		// The huge count lets the strip keep scrolling without reaching an end.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Position 7 with 3 ads shows ad 1. The list must not be empty, because a size of 0 makes
		// the modulo throw ArithmeticException.
		return mData.get(position % mData.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout's root must be an ImageView, because both recycled and new views are cast to
		// one.
		ImageView image = (ImageView) (convertView != null ? convertView : LayoutInflater.from(mContext).inflate(mLayout, parent, false));
		// A missing key or a cleared soft reference leaves the image blank until the cache holds
		// the bitmap and the row is drawn again.
		SoftReference<Bitmap> bitmap = mCache.get(((TsouBean) getItem(position)).getLogo());
		image.setImageBitmap(bitmap == null ? null : bitmap.get());
		return image;
	}
}
