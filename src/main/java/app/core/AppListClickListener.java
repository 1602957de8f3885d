/*
 * Click handler that restarts an app list load: on click it posts an AppListLoader to the UI
 * thread with the stored ad type, package name and callback.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import app.core2.Consumer;
import app.core2.UiUtils;
import app.proto.AdType;

public class AppListClickListener implements View.OnClickListener {

  public final Activity activity;
  public final AdType adType;
  public final String packageName;
  public final Consumer callback;

  public AppListClickListener(Activity activity, AdType adType, String packageName, Consumer callback) {
    this.activity = activity;
    this.adType = adType;
    this.packageName = packageName;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    Activity activity = this.activity;
    AdType adType = this.adType;
    String packageName = this.packageName;
    Consumer callback = this.callback;
    // The stored package name goes into the loader's category argument, so a retry reloads the
    // same list and delivers it to the same callback.
    UiUtils.runOnUiThread(new AppListLoader(adType, packageName, activity, callback));
  }
}
