package app.core2;

import cmn.CompatViewPager;

/**
 * Listener that forwards events of {@link CompatViewPager} to the correct recipients.
 */
public class PageChangeForwarder implements d.b0.a.b.j_2 {
	
	public final CompatViewPager pager;

	public PageChangeForwarder(CompatViewPager pager) {
		this.pager = pager;
	}
	
	/**
	 * Reads the pager's listener on every event, so replacing it takes effect at once. A null
	 * listener drops the event.
	 */
	@Override
	public void a(int state) {
		d.b0.a.b.j_2 compatListener = pager.pageChangeListener;
		if (compatListener != null) {
			compatListener.a(state);
		}
	}

	@Override
	public void b(int position) {
		// Scroll views are re-initialised before the listener hears of the new page.
		CompatViewPager.initScrollViews(pager);
		d.b0.a.b.j_2 compatListener = pager.pageChangeListener;
		if (compatListener != null) {
			compatListener.b(position);
		}
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		d.b0.a.b.j_2 compatListener = pager.pageChangeListener;
		if (compatListener != null) {
			compatListener.a(position, positionOffset, positionOffsetPixels);
		}
	}
	
	
	
}
