package app.browse;

import android.view.View;
import android.view.ViewGroup;

import d.b0.a.a;

public class ScreenshotPagerAdapter extends a {

  public final View[] views;

  public ScreenshotPagerAdapter(View... views) {
    this.views = views;
  }

  @Override
  public int a() {
    return views.length;
  }

  @Override
  public CharSequence a(int position) {
    return String.valueOf(views[position].getTag());
  }

  @Override
  public Object a(ViewGroup container, int position) {
    View v = views[position];
    container.addView(v, 0);
    return v;
  }

  @Override
  public void a(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean a(View arg0, Object arg1) {
    return arg0 == arg1;
  }
}
