/*
 * Sets up process-wide services when the application starts and releases some of them on low
 * memory or termination. onCreate lets the superclass initialize first, then configures event
 * logging, background work, the icon promo, image caching, tracking and the app scanner, and
 * finally registers three package-change receivers. onLowMemory drops only the in-memory image
 * cache and keeps the disk cache set up in onCreate. onTerminate releases the sync manager before
 * the superclass's own teardown runs.
 */
package com.appspot.swisscodemonkeys.apps;

import android.content.res.Configuration;
import android.graphics.Color;

import com.appspot.swisscodemonkeys.apps.account.CreateAccountActivity;
import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;
import com.appspot.swisscodemonkeys.featured.InstallBroadcastReceiver;
import com.appspot.swisscodemonkeys.libhotapps.tracking.RenvaRenStatsUpdateWorker;

import ads.view.Analytics;
import app.core.IconPromoProvider;
import app.lists.AppCacheProvider;
import app.data.AppSyncManager;
import renvaren.tracking.AppChangeMonitor;
import renvaren.tracking.RenvaRenTracker;
import app.login.LoginManager;
import app.push.EventLogger;
import app.scanner.AppScanner;
import app.core2.ImageLoader;
import app.core2.Utils;

public class AppBrainApplication extends AppCacheProvider {
  @Override
  public LoginManager.Config createLoginConfig() {
    // Keeps the defaults built by the superclass and swaps only the activity that is launched for
    // sign-in.
    LoginManager.Config c = super.createLoginConfig();
    c.loginActivity = CreateAccountActivity.class;
    return c;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Utils.reset();
    Analytics.setEventLogger(new EventLogger());
    BackgroundService.start(this);
    IconPromoProvider.configure(R.drawable.scm_feat_unit_provider, Color.BLACK, null);
    IconPromoProvider.register();

    // The disk cache is bound to this context and the memory cache is reset on every process
    // start.
    ImageLoader.getInstance().initDiskCache(this);
    ImageLoader.getInstance().resetMemoryCache();
    // Tracking is switched off at startup, even though the package receivers registered below
    // still call the tracker's report methods.
    RenvaRenTracker.getInstance().setEnabled(false);

    AppChangeMonitor.persistInstalledAppsOnce();
    RenvaRenStatsUpdateWorker.schedulePeriodicUpdate();

    AppScanner.initDefault(this);

    // Three separate receivers go through the same helper; the second is named in full because it
    // shares the simple name PackageReceiver with the class in this package.
    Utils.registerPackageReceiver(this, new PackageReceiver());
    Utils.registerPackageReceiver(this, new com.appspot.swisscodemonkeys.libhotapps.PackageReceiver());
    Utils.registerPackageReceiver(this, new InstallBroadcastReceiver());
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // Only the memory cache is cleared, so images already on disk survive the low-memory signal.
    ImageLoader.getInstance().clearMemoryCache();
  }

  @Override
  public void onTerminate() {
    // The sync manager is released before the superclass's teardown, not after it.
    AppSyncManager.releaseInstance();
    super.onTerminate();
  }
}
