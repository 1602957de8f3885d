/*
 * ViewPager whose swiping can be turned off, and which leaves touches that land inside a nested
 * HorizontalScrollView to that view. On the first intercepted touch it walks the child views once
 * and caches every HorizontalScrollView it finds. Each later touch is hit-tested against their
 * on-screen bounds before ViewPager sees it. IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from ViewPager's touch handling are caught and the event reported
 * as unhandled. A page change listener set through the overridden setter is only stored, so the
 * PageChangeForwarder installed at construction stays registered with ViewPager.
 */
package cmn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.core2.PageChangeForwarder;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager with optionally disabled swipe
 * 
 *
 */
public class CompatViewPager extends ViewPager {

	public boolean swipeEnabled = true;
	public OnPageChangeListener pageChangeListener;

	{
		// Runs after super() in both constructors. It calls the superclass setter because the
		// override below only stores the listener.
		super.setOnPageChangeListener(new PageChangeForwarder(this));
	}

	public CompatViewPager(Context context) {
		super(context);
	}

	public CompatViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Null until the first intercepted touch. It is filled only once, so scroll views added later
	 * are not in the list.
	 */
	public List<View> scrollViews;

	public static void initScrollViews(CompatViewPager pager) {
		pager.scrollViews = new ArrayList<View>();
		pager.collectScrollViews(pager);
	}

	/**
	 * Reused for each getLocationOnScreen call, so no array is allocated per touch.
	 */
	public final int[] locationBuffer = new int[2];

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// When swiping is off the pager never intercepts, so all touches go to the children.
		if (!swipeEnabled) return false;

		if (scrollViews == null) {
			initScrollViews(this);
		}

		// Leave touches inside horizontal scroll views to those views
		for (final View scrollView : scrollViews) {
			scrollView.getLocationOnScreen(locationBuffer);
			final int left = locationBuffer[0];
			final int top = locationBuffer[1];
			final int right = left + scrollView.getWidth();
			final int bottom = top + scrollView.getHeight();
			final int x = (int) event.getRawX();
			final int y = (int) event.getRawY();
			// Raw screen coordinates are compared with the view's screen bounds, with left and top
			// edges excluded. For a view at left 0 and width 200, x = 0 is outside and x = 200 is
			// inside.
			if ((x > left && x <= right) && (y > top && y <= bottom)) {
				return false;
			}
		}

		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Recursion does not descend into a HorizontalScrollView once it is found, so scroll views
	 * nested inside it are not added.
	 */
	public final void collectScrollViews(ViewGroup vg) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			if (v instanceof HorizontalScrollView) {
				scrollViews.add(v);
			} else if (v instanceof ViewGroup) {
				collectScrollViews((ViewGroup) v);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnabled) return false;

		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Keeps the listener in a field instead of replacing the forwarder registered with ViewPager.
	 */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setSwipeable(boolean v) {
		swipeEnabled = v;
	}

}
