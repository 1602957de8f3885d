/*
 * Pages through a fixed array of prebuilt views, adding each to the pager when it is instantiated
 * and removing it when it is destroyed.
 */
package app.browse;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class ScreenshotPagerAdapter extends PagerAdapter {

  public final View[] views;

  public ScreenshotPagerAdapter(View... views) {
    this.views = views;
  }

  @Override
  public int getCount() {
    return views.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The title is the view's tag as a string, or "null" when no tag is set.
    return String.valueOf(views[position].getTag());
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View v = views[position];
    container.addView(v, 0);
    // The page key is the view itself, which isViewFromObject matches by identity.
    return v;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View arg0, Object arg1) {
    return arg0 == arg1;
  }
}
