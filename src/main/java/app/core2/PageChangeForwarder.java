/*
 * Receives page events from a ViewPager and passes each to the pageChangeListener currently set on
 * the CompatViewPager, skipping it when null. The field is read on every event, so replacing the
 * pager's listener takes effect at once. On page selection, CompatViewPager.initScrollViews runs
 * before the listener is told.
 */
package app.core2;

import androidx.viewpager.widget.ViewPager;

import cmn.CompatViewPager;

/**
 * Listener that forwards events of {@link CompatViewPager} to the correct recipients.
 */
public class PageChangeForwarder implements ViewPager.OnPageChangeListener {
	
	public final CompatViewPager pager;

	public PageChangeForwarder(CompatViewPager pager) {
		this.pager = pager;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		ViewPager.OnPageChangeListener compatListener = pager.pageChangeListener;
		if (compatListener != null) {
			compatListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		CompatViewPager.initScrollViews(pager);
		ViewPager.OnPageChangeListener compatListener = pager.pageChangeListener;
		if (compatListener != null) {
			compatListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		ViewPager.OnPageChangeListener compatListener = pager.pageChangeListener;
		if (compatListener != null) {
			compatListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}
	
	
	
}
