/*
 * Opens the app info dialog for one app list entry when its view is clicked, passing on the
 * entry's list, package name, installs, rating, category and price.
 */
package app.core;

import android.app.Activity;
import android.view.View;

public class AppInfoClickListener implements View.OnClickListener {

  public final Activity activity;
  public final AppListEntry appInfo;

  public AppInfoClickListener(Activity activity, AppListEntry appInfo) {
    this.activity = activity;
    this.appInfo = appInfo;
  }

  @Override
  public void onClick(View view) {
    Activity activity = this.activity;
    AppListEntry item = this.appInfo;
    AppInfoDialog.show(activity, item.appList, item.packageName, item.installs, item.rating, item.category, item.price);
  }
}
