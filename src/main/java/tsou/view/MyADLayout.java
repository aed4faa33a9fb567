/*
 * Banner carousel built on a gallery. init inflates the layout and wires the views. setDataSource
 * downloads each item's image through Universal Image Loader into a soft-reference cache, and
 * attachData runs once the loads of the current list settle: it builds the adapter, moves the
 * gallery far from both ends and draws one indicator dot per item. The selection listener keeps
 * the title and dots in step with the item shown, and the click listener opens the item's detail
 * page. Several branches depend on TsouConfig.APP_CID and on the isHome flag.
 */
package tsou.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.List;

import tsou.activity.zhshihezi.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.WebViewShow;
import tsou.lib.adapter.BananerItemAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.UIResize;
import tsou.lib.util.Utils;
import tsou.lib.util.WeatherUtil;
import tsou.widget.ADLayout;
import tsou.widget.BannerGallery;

public class MyADLayout extends ADLayout implements View.OnClickListener {

	protected BannerGallery mGallery;
	protected LinearLayout mADPointLayout;
	protected ImageView mNavLeftView;
	protected ImageView mNavRightView;
	protected TextView mADTitle;
	protected BananerItemAdapter mAdapter;
	protected List<? extends TsouBean> mData;
	private int mADTitleVisibility;// 标题View的Visibility
	private int mADPointLayoutVisibility;// 装点的LinearLayout的Visibility
	private int mSelectedPointResource = R.drawable.bg_roll2;// 选中的点
	private int mUnSelectedPointResource = R.drawable.bg_roll;// 未选中的点

	private boolean mNavable = false; // 是否允许使用左右导航
	private OnItemSelectedListener mOnItemSelectedListener = null;
	private boolean isSetWidth = false;
	/**
	 * Set only in the AttributeSet constructor, which all the other constructors chain to.
	 */
	private Context mContext;
	private int resId = R.layout.ad_gallery;
	private View mContainer;
	private int resId_in = R.layout.banner_list_item;
	private RelativeLayout mHomeWeatherLayout;
	private ImageView mWeatherImage;
	private TextView mWeatherText;

	public MyADLayout(Context context) {
		this(context, null);
	}

	/**
	 * The chained constructor already ran init with the default layout. init runs again here with
	 * the given layout, and the addView override drops the first container so only the new layout
	 * remains. A zero resId keeps the default.
	 */
	public MyADLayout(Context context, int resId) {
		this(context, null);
		if (resId != 0)
			this.resId = resId;
		init();
	}

	public MyADLayout(Context context, int resId, int resId_in) {
		this(context, null);
		if (resId != 0)
			this.resId = resId;
		if (resId_in != 0)
			this.resId_in = resId_in;
		// Same double init as above; zero for either id keeps that default.
		init();
	}

	public MyADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	@Override
	public void setIsSetWidth(boolean isSetWidth) {
		this.isSetWidth = isSetWidth;
	}

	// 初始化View
	private void init() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		try {
			mContainer = inflate(getContext(), resId, null);
			addView(mContainer, params);
			mGallery = (BannerGallery) findViewById(R.id.adGallery);
			mNavLeftView = (ImageView) findViewById(R.id.ad_left);
			mNavRightView = (ImageView) findViewById(R.id.ad_right);
			mNavLeftView.setOnClickListener(this);
			mNavRightView.setOnClickListener(this);
			mADTitle = (TextView) findViewById(R.id.advertiTitle);
			// The layout's own visibility is saved before the title is hidden, so setVisibility
			// can restore it later.
			mADTitleVisibility = mADTitle.getVisibility();
			mADTitle.setVisibility(View.GONE);
			mADPointLayout = (LinearLayout) findViewById(R.id.gallery_point_linear);
			mADPointLayoutVisibility = mADPointLayout.getVisibility();

			if (TsouConfig.APP_CID.equals("1850")) {
				// For this app the gallery is 290 design pixels tall, scaled by screen width.
				mGallery.getLayoutParams().height = (int) (AppStart.scaleRate_W * 290.0);
			}
			mGallery
					.setOnItemSelectedListener(mDefaultOnSelectedListener);
			// This app gets no default click handling; setOnItemClickListener can still install
			// one.
			if (!TsouConfig.APP_CID.equals("1032")) {
				mGallery
						.setOnItemClickListener(mDefaultOnItemClickListener);
			}

			if(TsouConfig.APP_CID.equals("969")){
				mHomeWeatherLayout = (RelativeLayout) findViewById(R.id.rl_weather);
				mWeatherImage = (ImageView) findViewById(R.id.main_weather_img);
				mWeatherText = (TextView) findViewById(R.id.main_weather_text);
				mHomeWeatherLayout.setVisibility(View.VISIBLE);
				// Weather is shown only for this app; its views are looked up here and used by the
				// callback.
				loadNewWeatherInfo();
			}
		} catch (Exception e) {
			// A view id missing from a custom layout makes a later call here fail, and the rest of
			// the wiring is skipped.
			e.printStackTrace();
		}
	}

	private void loadNewWeatherInfo() {

		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {
			@Override
			public void back(WeatherJsonBean bean) {
				// Temperature and city go on two lines. The icon is the raw resource named by the
				// weather logo, shown through an android.resource URI at 28dp square.
				mWeatherText.setText(bean.getWeather0().getTemperature() + "\n" + bean.getCity().getCity());
				// getIdentifier returns 0 when no raw resource has that name.
				int iconId = getResources().getIdentifier(bean.getWeather0().getLogo(), "raw", mContext.getPackageName());
				Uri iconUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + iconId);

				mWeatherImage.setImageURI(iconUri);
				mWeatherImage.getLayoutParams().height = mWeatherImage.getLayoutParams().width = DimensionUtility.dip2px(mContext, 28);
				mWeatherImage.invalidate();
			}
		});




	}

	// 打开左右导航
	@Override
	public void openNavigator() {
		mNavable = true;
		mNavLeftView.setVisibility(View.VISIBLE);
		mNavRightView.setVisibility(View.VISIBLE);
	}

	// 左右导航点击事件
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ad_left) {
			mGallery.onScroll(null, null, -StaticConstant.sWidth, 0);
			mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else if (view.getId() == R.id.ad_right) {
			mGallery.onScroll(null, null, StaticConstant.sWidth, 0);
			mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
	}

	// 设置背景为null
	@Override
	public void setGalleryBgNull() {
		mGallery.setBackgroundDrawable(null);
	}

	// 设置gallery 控件距离左右边距
	@Override
	public void setGalleryPadding(int left, int top, int right, int bottom) {
		mGallery.setPadding(left, top, right, bottom);
	}

	// 开启自动播放
	@Override
	public void openAutoScroll() {
		mGallery.openAutoScroll();
	}

	// 设置自动播放 的时间间隔
	@Override
	public void setPeriod(long period) {
		// Values under 3000 are rejected before reaching the gallery; 3000 itself passes.
		if (period < 3000) {
			throw new IllegalArgumentException("请输入大于3000的整数");
		}
		mGallery.setDelay(period);
	}

	// 设置选中的点的资源图片Id
	@Override
	public void setSelectRescource(int selected, int unSelected) {
		mSelectedPointResource = selected;
		mUnSelectedPointResource = unSelected;
	}

	// 设置数据源
	@Override
	public void setDataSource(List<? extends TsouBean> list) {
		// The caller's list is changed in place by the app-specific branches below and kept as
		// mData.
		this.mData = list;
		if (TsouConfig.APP_CID.equals("1779")) {
			// The first item moves out to StaticConstant.adbean; an empty list throws here.
			StaticConstant.adbean = list.get(0);
			list.remove(0);
			mData = list;

		}
		if (TsouConfig.APP_CID.equals("2289") && isHome) {
			// On the home screen the first two items are copied to StaticConstant.adbeanlist and
			// removed, e.g. five items leave three in the carousel; fewer than two throws.
			StaticConstant.adbeanlist.addAll(list.subList(0, 2));
			list.remove(0);
			list.remove(0);
			mData = list;

		}

		if (TsouConfig.APP_CID.equals("1866") && isHome) {
			ViewGroup.MarginLayoutParams margsTitle = (ViewGroup.MarginLayoutParams) mGallery
					.getLayoutParams();
			// Home-only bottom margin of 36 design pixels, scaled by screen width.
			margsTitle.bottomMargin = (int) (36 * AppStart.scaleRate_W);
		}
		// Images load asynchronously, and attachData runs once every load of this list has
		// completed or failed; loads of an earlier list are not counted. An empty list means it
		// never runs.
		mLoaded = 0;
		for (final TsouBean item : list) {
			/** 设置网络图片 */
			final String logo = item.getLogo();
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The loader singleton is configured only once, so later calls reuse this
			// configuration.
			if (!imageLoader.isInited()) {
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
						getContext())
						.threadPriority(Thread.NORM_PRIORITY - 2)
						.denyCacheImageMultipleSizesInMemory()
						.memoryCacheSizePercentage(10)
						.discCacheFileNameGenerator(new Md5FileNameGenerator())
						.tasksProcessingOrder(QueueProcessingType.LIFO)
						.threadPoolSize(30).build();
				imageLoader.init(config);
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A sample size of 2 decodes at half width and half height, a quarter of the pixels.
			opts.inSampleSize = 2;
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc(true)
					.decodingOptions(opts).cacheInMemory(true).build();
			imageLoader.loadImage(NetworkConstant.SERVER + "upload/" + item.getLogo(),
					options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// Bitmaps are keyed by logo name, and soft references let the VM
							// reclaim them under memory pressure.
							cache.put(logo, new SoftReference<Bitmap>(
									loadedImage));
							// The identity check ignores callbacks for a list that a later
							// setDataSource replaced; e.g. with three items, the third callback to
							// arrive calls attachData.
							if (list == mData && ++mLoaded == list.size()) {
								attachData();
							}

						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							// Failures count too, so one bad image does not hold back the
							// carousel; that item simply has no cache entry.
							if (list == mData && ++mLoaded == list.size()) {
								attachData();
							}
						}
					});
		}

	}

	// 设置点击监听
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		mGallery.setOnItemClickListener(l);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// The arrows follow the given visibility only once openNavigator has run, and stay GONE
		// otherwise.
		mNavLeftView.setVisibility(mNavable ? visibility : View.GONE);
		mNavRightView.setVisibility(mNavable ? visibility : View.GONE);
		// Title and dots go GONE with the layout, and otherwise return to the visibility saved in
		// init or set by hideTitle and hidePoint.
		mADTitle.setVisibility(visibility == View.GONE ? View.GONE
				: mADTitleVisibility);
		mADPointLayout.setVisibility(visibility != View.GONE ? mADPointLayoutVisibility
				: View.GONE);
		// Every other direct child takes the given visibility as is.
		for (int i = 0; i < this.getChildCount(); i++) {
			View view = getChildAt(i);
			if (view != mNavLeftView && view != mNavRightView
					&& view != mADTitle && view != mADPointLayout) {
				view.setVisibility(visibility);
			}
		}

	}

	@Deprecated
	@Override
	public void hideTitle() {
		// Updating the saved value keeps a later setVisibility from showing the title again.
		mADTitleVisibility = View.GONE;
		mADTitle.setVisibility(View.GONE);
	}

	@Deprecated
	@Override
	public void hidePoint() {
		mADPointLayoutVisibility = View.GONE;
		mADPointLayout.setVisibility(View.GONE);
	}

	/** 选择监听 */
	public void setOnItemSelectedListener(OnItemSelectedListener l) {
		// The listener gets the raw gallery position, not the position modulo the item count,
		// together with the mapped item.
		mOnItemSelectedListener = l;
	}

	/** 选择监听 */
	public static interface OnItemSelectedListener {
		public void onItemSelected(ADLayout parent, int position, TsouBean item);
	}

	@Override
	public TextView getADTitleView() {
		return mADTitle;
	}

	@Override
	public LinearLayout getADPointLayout() {
		return mADPointLayout;
	}

	@Override
	public void setPager(ViewPager pager) {
		mGallery.setPager(pager);
	}

	// 填充广告图片
	private Hashtable<String, SoftReference<Bitmap>> cache = new Hashtable<String, SoftReference<Bitmap>>();
	private int mLoaded;// 本次数据源已完成或失败的图片数

	/**
	 * Runs once per data set after the image loads settle. A non-zero item layout is handed to the
	 * adapter with the home flag, and the dot row is rebuilt to match mData.
	 */
	private void attachData() {
		// 添加数据
		// 填充广告视图数据
		if (resId_in != 0)
			mAdapter = new BananerItemAdapter(getContext(), mData, cache,
					resId_in, isHome);
		else
			mAdapter = new BananerItemAdapter(getContext(), mData, cache);
		
		if (isHome) {
			// On the home screen the gallery and the banner image are sized from the configured
			// width, with the image 313 high.
			UIResize.setFrameResizeUI1(mGallery, TsouConfig.AD_GALLERY_WIDTH,
					TsouConfig.AD_GALLERY_HEIGHT);
			UIResize.setFrameResizeUI1(findViewById(R.id.img_banner), TsouConfig.AD_GALLERY_WIDTH, 313);
			
		}

		
		mGallery.setAdapter(mAdapter);
		try {
			// Integer.MAX_VALUE / 2 starts the gallery far from both ends. The listeners map
			// positions back with % mData.size(); with 4 items the start maps to item 3. If that
			// throws, half the adapter count is used instead.
			mGallery.setSelection(Integer.MAX_VALUE / 2);
		} catch (Exception e) {
			mGallery.setSelection(mAdapter.getCount() / 2);
		}

		// Old dots are removed so repeated calls do not stack a second row.
		mADPointLayout.destroyDrawingCache();
		// 添加导航指示条
		mADPointLayout.removeAllViews();
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(8, 0, 8, 0);

		for (int i = 0; i < mData.size(); i++) {
			ImageView image = new ImageView(getContext());
			image.setId(i);
			// 设置资源
			image.setLayoutParams(params);
			// Dot 0 starts marked; the selection listener later recolours all dots from the
			// position actually shown.
			if (i == 0) {
				image.setImageResource(mSelectedPointResource);
			} else {
				image.setImageResource(mUnSelectedPointResource);
			}
			mADPointLayout.addView(image);
		}
	}

	private AdapterView.OnItemClickListener mDefaultOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Without a network connection only a toast appears.
			if (Utils.isConnect(getContext())) {
				// Maps the endless position to an item, e.g. position 1073741825 with 4 items
				// gives item 1.
				final int i = position % MyADLayout.this.mData.size();
				final TsouBean bean = MyADLayout.this.mData.get(i);
				Intent intent = new Intent(getContext(), WebViewShow.class);
				intent.putExtra("ExtraTitle", "详情");
				// The detail page is the server's Adv_Page for the item id, opened in WebViewShow.
				intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe()
						+ "Adv_Page?id=" + bean.getId());
				getContext().startActivity(intent);
			} else {
				Toast.makeText(getContext(),
						R.string.waiting_no_net, Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
	private AdapterView.OnItemSelectedListener mDefaultOnSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The same modulo picks the title and the one dot drawn as selected; all others get
			// the unselected image.
			int pos = position % mData.size();
			TsouBean bean = mData.get(pos);
			mADTitle.setText(bean.getTitle());
			for (int i = 0; i < mADPointLayout.getChildCount(); i++) {
				ImageView iv = (ImageView) mADPointLayout.getChildAt(i);
				if (i == pos) {
					iv.setImageResource(mSelectedPointResource);
				} else {
					iv.setImageResource(mUnSelectedPointResource);
				}
			}
			if (mOnItemSelectedListener != null) {
				mOnItemSelectedListener.onItemSelected(MyADLayout.this,
						position, bean);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	@Override
	public Object getGallery() {
		return mGallery;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The ViewGroup addView overloads all route here, so each add replaces every existing
		// child and the layout holds a single container.
		removeAllViews();
		super.addView(child, index, params);
	}

	/**
	 * Read by setDataSource and attachData, so setHome must be called before setDataSource for the
	 * home-only branches to apply.
	 */
	private boolean isHome = false;

	@Override
	public boolean isHome() {
		return isHome;
	}

	@Override
	public void setHome(boolean isHome) {
		this.isHome = isHome;
	}

	/**
	 * Alternative loader that downloads every logo in mData through Protocol on a background
	 * thread, caches each bitmap by logo name, then builds the views on the UI thread.
	 */
	class AsyncLogo extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// The item count is read once, so mData must not shrink while this runs.
			int size = mData.size();
			Protocol p = new Protocol(mContext);
			for (int i = 0; i < size; i++) {
				String logo = mData.get(i).getLogo();
				Bitmap bitmap = p.getBitmapFromNet(logo);
				cache.put(logo, new SoftReference<Bitmap>(bitmap));
			}
			return null;
		}
		// 返回前台
		@Override
		protected void onPostExecute(String result) {
			attachData();
		}
	}
}
