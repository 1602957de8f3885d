/*
 * Lists apps from the system's recent tasks, with static helpers that post and cancel an ongoing
 * notification opening this activity, both with notification id 1. Each onResume rebuilds the
 * list: it reads up to eight recent tasks, takes their package names, skips filtered packages and
 * this app, builds an AppInfo for each with timestamp 0, caches it in the application and shows
 * the result through a new adapter. After that it starts LoadRecentAppsTask. An intent carrying
 * the "hide" extra hides the logo, and onNewIntent stores the new intent so that extra is read
 * from it.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cmn.ImageLoader;

import com.appspot.swisscodemonkeys.apps.logic.AppFilter;
import com.appspot.swisscodemonkeys.apps.logic.AppInfoFactory;
import com.appspot.swisscodemonkeys.apps.model.AppInfo;

public class ShowRecentAppsActivity extends AppBrainActivity {
  View.OnClickListener clickListener = new RecentAppsClickListener(this);
  /**
   * Set true in onResume and false in onPause.
   */
  boolean isResumed = false;

  RecentAppsAdapter appsAdapter;

  public static void cancelNotification(Context context) {
    NotificationManager nm =
      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Id 1 matches the id used in showNotification.
    nm.cancel(1);
  }

  public static void showNotification(Context context) {
    NotificationManager nm =
      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Intent notificationIntent =
      new Intent(context, ShowRecentAppsActivity.class);

    Notification notification = new Notification(R.drawable.notification_icon,
        context.getText(R.string.app_name_short),
        System.currentTimeMillis());

    // The notification is ongoing and not clearable by the user, so it stays until
    // cancelNotification is called.
    notification.flags =
      Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
        Intent.FLAG_ACTIVITY_NEW_TASK);

    notification.setLatestEventInfo(context, "Manage apps",
        "Manage your recently used apps", contentIntent);
    nm.notify(1, notification);
  }

  protected final void fetchRecentApps(AppBrainApplication app) {
    new LoadRecentAppsTask(this, app).execute();
  }

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setContentView(R.layout.recent_apps);

    setTitle("AppBrain - Manage recently used apps");

    // Make sure the image loader class is loaded.
    {
      try {
        // Class.forName loads and initializes ImageLoader now; if the class is not found, the
        // trace is printed and startup continues.
        Class.forName(ImageLoader.class.getName());
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Needed when starting this activity with this same intent twice. Otherwise we would
    // see the old intent instead.
    setIntent(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    isResumed = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    isResumed = true;
    ListView appListView = (ListView) findViewById(R.id.apps_list_view);
    // The item listener is set again on each resume, as the whole list is rebuilt here.
    appListView.setOnItemClickListener(new RecentAppItemClickListener(this));

    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    // At most 8 recent tasks, with flags 0.
    List<ActivityManager.RecentTaskInfo> ri = am.getRecentTasks(8, 0);

    List<String> runningApps = new ArrayList<String>();
    for (int i = 0; i < ri.size(); i++) {
      Intent intent = ri.get(i).baseIntent;
      // Tasks whose base intent has no component or package are skipped; package names are not
      // deduplicated, so two tasks of one package give two entries.
      if (intent.getComponent() != null && intent.getComponent().getPackageName() != null) {
        runningApps.add(intent.getComponent().getPackageName());
      }
    }

    AppBrainApplication app = (AppBrainApplication) getApplication();
    List<AppInfo> apps = new ArrayList<AppInfo>();
    PackageManager pm = getPackageManager();
    AppFilter filter = backend.getAppFilter();
    for (String packageName : runningApps) {
      if (filter.isExcluded(packageName)) {
        continue;
      }
      // This app's own package is left out of the list.
      if (packageName.equals("com.appspot.swisscodemonkeys.apps")) {
        continue;
      }
      PackageInfo packageInfo;
      try {
        packageInfo = pm.getPackageInfo(packageName, 0);
        AppInfo appInfo = AppInfoFactory.fromPackageInfo(this, packageInfo, pm);
        // The timestamp is set to 0 before the app is listed and cached.
        appInfo.setTimestamp(0L);
        apps.add(appInfo);
        app.cacheApp(appInfo);
      } catch (PackageManager.NameNotFoundException e) {
        // Ignore
      }
    }
    // A new adapter replaces the old one, so the list shows only what this resume found.
    appsAdapter = new RecentAppsAdapter(this, apps);
    appListView.setAdapter(appsAdapter);

    findViewById(R.id.appbrain).setOnClickListener(new AppBrainLogoClickListener(this));

    // Starts the background load after the local list is shown.
    fetchRecentApps(app);

    // Only the presence of "hide" matters; its value is not read.
    if (getIntent().hasExtra("hide")) {
      findViewById(R.id.appbrain).setVisibility(View.GONE);
    }
  }
}
