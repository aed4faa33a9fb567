/*
 * Base adapter for server lists. getView fills a list_item row with the item's logo and title and
 * tags the image with the item. onClick then sends that tagged item with the adapter's type to
 * Skip, which opens its content page. The type is stored only by setType, so it should be called
 * before the first tap.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.zhshihezi.R;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * 列表适配器基类: each item shows its logo and title; a tap on a view tagged with an item opens
 * that item's page for the adapter's type.
 */
public class TsouAdapter<T extends TsouBean> extends BaseAdapter implements View.OnClickListener {
	protected Context mContext;
	protected List<T> mList;
	private String mType;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		// A null list becomes an empty one, so an adapter built without data reports zero items.
		mList = list == null ? new ArrayList<T>() : list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void refresh(List<T> list) {
		// The new list replaces the old one, and notifyDataSetChanged makes the attached view ask
		// for counts and rows again.
		mList = list;
		notifyDataSetChanged();
	}

	public TsouAdapter<T> setType(String type, String id) {
		mType = type;
		return this;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is given; a recycled row has its image,
			// tag, listener and title all set again below.
			convertView = View.inflate(mContext, R.layout.list_item, null);
		}
		T bean = getItem(position);
		XImageView image = (XImageView) convertView.findViewById(R.id.item_image);
		image.setImageURL(bean.getLogo());
		// The tag carries the bean to onClick, which reads it back from the clicked view.
		image.setTag(bean);
		image.setOnClickListener(this);
		((TextView) convertView.findViewById(R.id.item_title)).setText(bean.getTitle());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		new Skip(mContext).skipToContent(mType, (TsouBean) v.getTag());
	}
}
