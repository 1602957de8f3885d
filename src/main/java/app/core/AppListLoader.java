/*
 * Fetches an app list for an ad type and category and turns it into list entries for a callback.
 * run() starts an HttpRequestConfig fetch. Its result handler builds one of two lists: a single
 * error entry whose click re-runs this same load, or one entry per app not yet installed, each
 * opening the app info dialog on click. The callback receives the list in both cases.
 */
package app.core;

import android.app.Activity;

import app.core2.Consumer;
import app.core2.PackageUtil;
import app.proto.AdType;

import java.util.ArrayList;
import java.util.List;

public class AppListLoader implements Runnable {

  public final AdType adType;
  public final String category;
  public final Activity activity;
  public final Consumer callback;

  public AppListLoader(AdType adType, String category, Activity activity, Consumer callback) {
    this.adType = adType;
    this.category = category;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void run() {
    // No ad spec id is given for this fetch, unlike the banner fetch.
    HttpRequestConfig.getInstance().fetch(adType, null, category, new Consumer() {
      @Override
      public void accept(Object result) {
        HttpRequestConfig.HttpRequestConfigBuilder requestConfig =
            (HttpRequestConfig.HttpRequestConfigBuilder) result;
        List<ListEntries.Entry> items;

        Activity activity = AppListLoader.this.activity;
        AdType adType = AppListLoader.this.adType;
        String category = AppListLoader.this.category;
        Consumer callback = AppListLoader.this.callback;

        items = new ArrayList<>();
        // A null result counts as a failed fetch; the error entry's listener retries with the same
        // ad type, category and callback.
        if (requestConfig == null) {
          ListEntries.Entry item = new ListEntries.Entry("Network error", "There was a problem fetching apps, please try again later", "", new AppListClickListener(activity, adType, category, callback));
          items.add(item);
        } else {
          List<AppListEntry> apps = new ArrayList<>();
          for (int i = 0; i < requestConfig.apps.size(); i++) {
            // Apps already installed on the device are skipped, so an empty list is delivered if
            // every fetched app is installed.
            if (!PackageUtil.isInstalled(requestConfig.apps.getPackageName(i))) {
              AppListEntry appListEntry = new AppListEntry(requestConfig.apps, i);
              apps.add(appListEntry);
            }
          }
          for (AppListEntry info : apps) {
            AppInfoClickListener clickListener = new AppInfoClickListener(activity, info);
            ListEntries.Entry appItem = new ListEntries.Entry(info.title, info.description, info.iconUrl, clickListener);
            items.add(appItem);
          }
        }
        callback.accept(items);
      }
    });
  }
}
