package tsou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 广告画廊: moves to the next item every delay ms once auto scroll is open, and keeps an
 * enclosing pager from taking its swipe.
 */
@SuppressWarnings("deprecation")
public class BannerGallery extends Gallery {
	private long mDelay = 3000;
	private ViewPager mPager;
	private final Runnable mNext = new Runnable() {
		@Override
		public void run() {
			setSelection(getSelectedItemPosition() + 1);
			postDelayed(this, mDelay);
		}
	};

	public BannerGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void openAutoScroll() {
		removeCallbacks(mNext);
		postDelayed(mNext, mDelay);
	}

	public void setDelay(long delay) {
		mDelay = delay;
	}

	public void setPager(ViewPager pager) {
		mPager = pager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mPager != null) {
			mPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
