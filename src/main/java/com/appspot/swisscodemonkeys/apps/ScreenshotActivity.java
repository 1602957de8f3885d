/*
 * Full-screen, swipeable viewer for a list of image URLs. show() packs the URLs as the labels of a
 * Settings2 inside an AppPageResponse, serializes it into the "app_item" extra and passes the
 * starting index. onCreate parses that response back and pages through it with a ViewPager, whose
 * adapter loads each image with a progress indicator. The current page is saved under "current",
 * so recreation returns to the same image.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppPageResponse;

import com.google.protobuf.InvalidProtocolBufferException;
import app.market.client.common.HostActivity;
import lib.apps.shared.common.ProgressCallback;
import app.proto.settings.Settings2;
import app.core2.ImageLoader;

public class ScreenshotActivity extends HostActivity {
  public ViewPager screenshotPager;
  public AppPageResponse appPageResponse;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The fullscreen flag is set before super.onCreate, and the action bar is hidden right after
    // it.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    getSupportActionBar().hide();
    try {
      appPageResponse = AppPageResponse.parseFrom(
          getIntent().getByteArrayExtra("app_item"));
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
      finish();
    }

    ScreenshotPagerAdapter pagerAdapter = new ScreenshotPagerAdapter();
    screenshotPager = new ViewPager(this);
    screenshotPager.setBackgroundColor(Color.BLACK);
    screenshotPager.setAdapter(pagerAdapter);

    // A fresh start uses the "index" extra, which defaults to 0; recreation uses the saved
    // "current" page instead.
    if (savedInstanceState == null) {
      screenshotPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    } else {
      screenshotPager.setCurrentItem(savedInstanceState.getInt("current"));
    }
    setContentView(screenshotPager);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("current", screenshotPager.getCurrentItem());
  }

  /** Opens the screenshots (the urls, as the labels of an app page) at the one of that index. */
  public static void show(Activity host, String[] urls, int index) {
    // Each URL becomes one label in order, so page i shows urls[i].
    Settings2.Builder app = Settings2.newBuilder();
    for (String url : urls) {
      app.addLabels(url);
    }
    host.startActivity(new Intent(host, ScreenshotActivity.class)
        .putExtra("app_item", AppPageResponse.newBuilder().setApp(app.build()).build().toByteArray())
        .putExtra("index", index));
  }

  public class ScreenshotPagerAdapter extends PagerAdapter {
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      // Pages are the inflated views themselves, so the object returned by instantiateItem is
      // matched to its view by identity.
      return arg0 == arg1;
    }

    @Override
    public int getCount() {
      // Labels take precedence, and aliases count only when there are no labels. For example, 0
      // labels and 4 aliases give 4 pages.
      Settings2 app = appPageResponse.getApp();
      return app.getLabelsCount() > 0 ? app.getLabelsCount()
          : app.aliases.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View v = getLayoutInflater().inflate(R.layout.screenshot, null);
      ImageView iv = (ImageView) v.findViewById(R.id.imageView);
      View progressBar = v.findViewById(R.id.progressBar);

      Settings2 app = appPageResponse.getApp();
      // Must pick the same list as getCount, or position could run past the end of the chosen
      // list.
      String url = app.getLabelsCount() > 0 ? app.labels.get(position) : app.aliases.get(position);
      ImageLoader.getInstance().load(iv, url, new ProgressCallback(progressBar));
      container.addView(v);
      return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the view created in instantiateItem; no pages are kept for reuse.
      container.removeView((View) object);
    }
  }
}
