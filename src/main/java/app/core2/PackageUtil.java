/*
 * Wraps PackageManager queries: the installed package list and the activity that handles store
 * links are cached by age on the elapsed-realtime clock, while single-package lookups, app
 * launches and store listings go straight to the system. The package list and its refresh time are
 * written under the class lock, and the store lookup is swapped as a whole MarketCache object.
 * Failures are passed to errorCallback when it is set and otherwise end as null, empty or false
 * results.
 */
package app.core2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import app.context.AppContext;
import app.core.DebugLog;
import app.core.ErrorSink;
import app.events.EventType;
import app.events.TimingMetric;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageUtil {
  /**
   * Last package list fetched; written together with lastRefresh under the PackageUtil class lock.
   */
  public static List<PackageInfo> installedPackages;
  public static long lastRefresh;
  public static AtomicReference<MarketCache> marketCache = new AtomicReference<MarketCache>();
  public static ErrorCallback errorCallback;


  public interface ErrorCallback {
  }

  /**
   * One store lookup result; activityName may be null when nothing matched, and that null is
   * cached like any other result.
   */
  public static class MarketCache {
    public long timestamp;
    public String activityName;
  }

  public static List<PackageInfo> getInstalledPackages2(long maxCacheAgeMs) {
    long now = SystemClock.elapsedRealtime();
    synchronized (PackageUtil.class) {
      // Refreshes when nothing is cached or the list is too old. Example: with lastRefresh 10000
      // and now 70000, a max age of 60000 reuses the list but 59999 refreshes it.
      if (installedPackages == null || lastRefresh < now - maxCacheAgeMs) {
        try {
          PackageManager pm = getPackageManager2();
          installedPackages = pm.getInstalledPackages(0);

          if (errorCallback != null) {
            // Report how long retrieving the package list took
            long duration = SystemClock.elapsedRealtime() - now;
            int packages = installedPackages == null ? -1 : installedPackages.size();
            Debug.checkTrackingCall();
            DebugLog.LogEntry event = DebugLog.newEntry(EventType.APPHANDLING, "retrieved");
            event.putCounter(TimingMetric.TIME, (int) duration);
            event.putCounter(TimingMetric.TRACKING_MAP_SIZE, packages);
            event.submit();
          }

          // Set only after a successful fetch, so a failure keeps any older list and the next call
          // retries.
          lastRefresh = now;
        } catch (Throwable e) {
          e.printStackTrace();
          if (errorCallback != null) {
            ((ErrorSink) errorCallback).onError(e);
          }
        }
      }
    }

    // Runs outside the lock on whatever list is current, which may be null; callers then get an
    // empty list rather than null.
    InstalledPackages.updatePackageNames(installedPackages);
    return installedPackages == null ? Collections.<PackageInfo>emptyList() : installedPackages;
  }

  /**
   * Returns null for a missing package and for any other failure, so isInstalled reports false in
   * both cases.
   */
  public static PackageInfo getPackageInfo2(String packageName) {
    try {
      return getPackageManager2().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      // fine
    } catch (Throwable e) {
      if (errorCallback != null) {
        ((ErrorSink) errorCallback).onError(e);
      }
    }
    return null;
  }

  /**
   * Find out if a package is installed.
   *
   * @param packageName name of the package
   * @return true if the package is installed
   */
  public static boolean isInstalled(String packageName) {
    return getPackageInfo2(packageName) != null;
  }

  public static PackageManager getPackageManager2() {
    return AppContext.getContext().getPackageManager();
  }

  /**
   * Never queries the system; returns the list only while it passes the exact complement of the
   * refresh test above, otherwise null.
   */
  public static List<PackageInfo> getCachedPackages(long maxCacheAgeMs) {
    long now = SystemClock.elapsedRealtime();
    synchronized (PackageUtil.class) {
      if (installedPackages != null && lastRefresh >= now - maxCacheAgeMs) {
        return installedPackages;
      }
    }
    return null;
  }

  public static String getMarketActivity(long maxAgeMs) {
    MarketCache cache = marketCache.get();
    // A maxAgeMs of zero or less always re-queries; concurrent callers may each query, and the
    // last one stored wins.
    if (cache != null && maxAgeMs > 0 && cache.timestamp > SystemClock.elapsedRealtime() - maxAgeMs) {
      return cache.activityName;
    }

    MarketCache newCache = new MarketCache();
    newCache.timestamp = SystemClock.elapsedRealtime();
    Uri uri = Uri.parse("market://details?id=com.google.android.gm");
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(uri);
    // Resolves a market details intent and takes the first matching activity from the
    // com.android.vending package.
    List<ResolveInfo> apps = getPackageManager2().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    String name = null;
    for (ResolveInfo ri : apps) {
      ActivityInfo info = ri.activityInfo;
      String pkg = info == null ? null : info.packageName;
      if ("com.android.vending".equals(pkg)) {
        name = ri.activityInfo.name;
        break;
      }
    }
    newCache.activityName = name;
    marketCache.set(newCache);

    return newCache.activityName;
  }

  /**
   * With safe set, a missing launch intent or a failed start returns silently; otherwise a toast
   * is shown and a call off the UI thread logs a warning. A null activity falls back to the
   * application context.
   */
  public static void launchApp(Activity activity, String appPackageName, int flags, boolean safe) {
    if (!safe) {
      if (!UiUtils.isOnUiThread()) {
        Utils.logWarningMessage("should be ui thread");
      }
    }

    Context context = activity != null ? activity : AppContext.context;
    Intent intent = null;
    try {
      intent = getPackageManager2().getLaunchIntentForPackage(appPackageName);
    } catch (Exception e) {
      // Ignore
    }
    if (intent == null) {
      if (safe) {
        return;
      }
      Toast.makeText(context, "This app is not executable.", Toast.LENGTH_LONG).show();
      return;
    }

    try {
      intent.addFlags(flags);
      context.startActivity(intent);
    } catch (Exception e) {
      if (safe) {
        return;
      }
      Toast.makeText(context, "This app unfortunately cannot be launched directly.", Toast.LENGTH_LONG).show();
    }
  }

  public static void openStoreListing(Context context, String packageName, String origin) {
    // The referrer is already percent-encoded, with %3D for '=' and %26 for '&', so it stays one
    // parameter value; appId "demo" and origin "menu" give
    // utm_source%3Ddemo%26utm_medium%3Dapp%26utm_campaign%3Dmenu.
    String referrer = "utm_source%3D" + AppProperties.getInstance().appId +
        "%26utm_medium%3Dapp%26utm_campaign%3D" + origin;
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Starting from a context without an activity needs a new task
      if (UiUtils.getActivity(context) == null) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intent.setData(Uri.parse("market://details?id=" + packageName + "&referrer=" + referrer));
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Open the listing in a browser
      context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=" + referrer))
          .addFlags(UiUtils.getActivity(context) == null ? Intent.FLAG_ACTIVITY_NEW_TASK : 0));
    }
  }
}
