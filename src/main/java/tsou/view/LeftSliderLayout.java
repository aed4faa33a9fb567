package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑布局: child 0 is the side menu, child 1 the page laid over it. Dragging the page right
 * opens the menu, dragging it left or close() slides the page back.
 */
public class LeftSliderLayout extends FrameLayout {
	private float mDownX;
	private boolean mOpen = false;
	private int mTouchSlop;

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public boolean isOpen() {
		return mOpen;
	}

	public void close() {
		slide(false);
	}

	private void slide(boolean open) {
		mOpen = open;
		getChildAt(1).animate().translationX(open ? getChildAt(0).getWidth() : 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) > mTouchSlop) {
			slide(dx > 0);
		}
		return true;
	}

	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}
}
