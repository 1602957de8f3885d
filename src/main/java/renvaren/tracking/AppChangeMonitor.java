/*
 * Keeps a database table of installed apps and their installer packages, and compares it with the
 * live package list to find installs and uninstalls. persistInstalledAppsOnce seeds the table with
 * a first snapshot on a background thread. After that, computeChangeSet diffs the live list
 * against the stored rows marked installed and, on API 26 and above, adds the packages the
 * platform reports as changed since the stored sequence number. applyChangeSet then writes the
 * reported rows and saves the sequence number and boot count, so the next query starts after this
 * change window. The seeding task, computeChangeSet and applyChangeSet all lock the one shared
 * instance.
 */
package renvaren.tracking;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.appspot.swisscodemonkeys.libhotapps.tracking.db.RenvaRenDb;

import app.context.AppContext;

import app.core2.BackgroundTask;
import app.core2.PackageUtil;

import app.installs.db.AppInfoDao;
import app.installs.db.AppInfoRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Detects app installs and uninstalls by comparing the installed apps with the stored ones
 */
public final class AppChangeMonitor {
  public final static AppChangeMonitor instance = new AppChangeMonitor();
  /**
   * In-process guard so seeding is scheduled at most once per process; the wasPersisted3
   * preference guards across restarts. It is set before scheduling, so a task that fails to
   * schedule is not retried until the process restarts.
   */
  public boolean initialized = false;

  public synchronized static void persistInstalledAppsOnce() {
    final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(AppContext.get());
    if (!instance.initialized) {
      instance.initialized = true;
      try {
        BackgroundTask.threadPool.execute(() -> {
          boolean wasPersisted = prefs.getBoolean("wasPersisted3", false);
          // Locks the same object as computeChangeSet and applyChangeSet, so the seed cannot
          // interleave with a diff.
          synchronized (instance) {
            if (!wasPersisted) {
              final List<AppInfoRow> apps = instance.getInstalledApps();
              // We store the installed app names so we can track uninstalls later
              instance.getDao().insertApps(apps);
              instance.setPersisted(prefs);
            }
          }
        });
      } catch (Exception e) {
        // ignore
      }
    }
  }

  /**
   * @return the stored installer package of the app, or null if none is stored.
   */
  String getInstalledAppInfo(String packageName) {
    AppInfoRow row = getDao().getApp(packageName);
    // An empty installer string, as written for packages the platform reports as changed, is
    // treated like a missing row.
    return (row == null || row.installerPackage.isEmpty()) ? null : row.installerPackage;
  }

  void setInstalled(String packageName, boolean isInstalled) {
    getDao().setInstalled(packageName, isInstalled);
  }

  public static String recordInstaller(String pkg) {
    String installer;
    try {
      // Any lookup failure counts as no installer; a row is written, marked installed, only when
      // the installer is non-null.
      installer = PackageUtil.getPackageManager2().getInstallerPackageName(pkg);
    } catch (Exception e) {
      installer = null;
    }
    if (installer != null) {
      instance.getDao().insertApp(new AppInfoRow(pkg, installer, true));
    }
    return installer;
  }

  public synchronized void applyChangeSet(ChangeSet changes) {
    // Only reportedApps is written, so the synthetic install rows added for platform-reported
    // packages never reach the table.
    if (!changes.changedApps.isEmpty()) {
      getDao().insertApps(changes.reportedApps);
    }
    // getChangedPackages2 filled in these values during computeChangeSet; saving them moves the
    // starting point of the next query forward.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // persist the sequence number
      PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit()
              .putInt("changesSequenceNumber", changes.sequenceNumber)
              .putInt("boot_count", changes.bootCount)
              .apply();
    }
  }

  /**
   * Uses Android O's getChangedPackages API to find the packages changed since the stored
   * sequence number
   */
  public final List<String> getChangedPackages2(ChangeSet changes) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return Collections.emptyList();
    }

    // Change sequence numbers apply within one boot, so the current boot count is read first,
    // defaulting to 0 when absent.
    changes.bootCount = Settings.Global.getInt(
            AppContext.get().getContentResolver(),
            "boot_count", 0);

    SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(AppContext.get());
    int oldBootCount = prefs.getInt("boot_count", -1);

    // Example: a stored boot_count of 4 with a current count of 5 means a reboot, so the query
    // starts from 0; equal counts resume from the saved sequence number. With nothing stored, the
    // default -1 normally forces a start from 0.
    changes.sequenceNumber = 0;
    if (oldBootCount == changes.bootCount) {
      changes.sequenceNumber = prefs.getInt("changesSequenceNumber", 0);
    }

    ChangedPackages changedPackages = PackageUtil.getPackageManager2()
            .getChangedPackages(changes.sequenceNumber);

    // A null result means nothing has changed since that sequence number, and the ChangeSet keeps
    // the number it queried with.
    if (changedPackages == null) {
      return Collections.emptyList();
    }
    // Left in the ChangeSet for applyChangeSet to persist.
    changes.sequenceNumber = changedPackages.getSequenceNumber();
    return changedPackages.getPackageNames();
  }

  private void setPersisted(SharedPreferences prefs) {
    prefs.edit().putBoolean("wasPersisted3", true).apply();
  }

  /**
   * Each row is marked installed and carries its installer; apps whose installer lookup throws or
   * returns null are left out, so the diff only sees apps with a known installer.
   */
  public final List<AppInfoRow> getInstalledApps() {
    ArrayList<AppInfoRow> installedApps = new ArrayList<>();
    List<ApplicationInfo> apps =
            PackageUtil.getPackageManager2().getInstalledApplications(0);
    for (ApplicationInfo info : apps) {
      try {
        String applicationPackageName = info.packageName;
        String installer = null;
        try {
          installer = PackageUtil.getPackageManager2()
                  .getInstallerPackageName(applicationPackageName);
        } catch (Exception e) {
          // ignore
        }
        if (installer != null) {
          installedApps.add(new AppInfoRow(applicationPackageName, installer, true));
        }
      } catch (Exception e) {
        // ignore
      }
    }
    return installedApps;
  }

  public synchronized ChangeSet computeChangeSet() {
    List<AppInfoRow> apps = getInstalledApps();
    Set<String> loadedInstalled = new HashSet<>();
    for (AppInfoRow app : apps) {
      loadedInstalled.add(app.packageName);
    }

    // Starts as every live package; removing each stored-installed name leaves only the new
    // installs.
    Set<String> pulledInstalled = new HashSet<>(loadedInstalled);
    Set<String> newUninstalled = new HashSet<>();
    List<AppInfoRow> oldApps = getDao().getAppsByInstalled(true);
    for (AppInfoRow oldApp : oldApps) {
      String packageName = oldApp.packageName;
      pulledInstalled.remove(packageName);
      // Stored as installed but missing from the live snapshot, so it counts as newly uninstalled.
      if (!loadedInstalled.contains(packageName)) {
        newUninstalled.add(packageName);
      }
    }
    String debug = "new installed : " + pulledInstalled;
    String debug2 = "new uninstalled : " + newUninstalled;
    ArrayList<AppInfoRow> changedApps = new ArrayList<>();
    for (AppInfoRow a : apps) {
      if (pulledInstalled.contains(a.packageName)) {
        changedApps.add(a);
      }
    }
    for (AppInfoRow a : oldApps) {
      if (newUninstalled.contains(a.packageName)) {
        // Uninstall rows keep the stored installer so the uninstall event can still name it.
        changedApps.add(new AppInfoRow(a.packageName, a.installerPackage, false));
      }
    }
    ChangeSet newChanges = new ChangeSet();
    newChanges.changedApps = changedApps;
    // A separate copy: both lists receive the uninstall rows below, but only changedApps receives
    // the synthetic install rows.
    newChanges.reportedApps = new ArrayList<>(changedApps);

    // on apis < o this will always return empty as getChangedPackages2 is not supported
    Set<String> androidChangedPackages = new HashSet<>(getChangedPackages2(newChanges));
    for (AppInfoRow app : changedApps) {
      androidChangedPackages.remove(app.packageName);
    }
    // What remains are packages the platform reports as changed that are neither in the diff nor
    // in the live snapshot, which omits apps without an installer. Each one becomes an install row
    // followed by an uninstall row, both with an empty installer.
    androidChangedPackages.removeAll(loadedInstalled);
    for (String packageName : androidChangedPackages) {
      newChanges.changedApps.add(new AppInfoRow(packageName, "", true));
      AppInfoRow uninstall = new AppInfoRow(packageName, "", false);
      newChanges.changedApps.add(uninstall);
      newChanges.reportedApps.add(uninstall);
    }

    return newChanges;
  }

  public final AppInfoDao getDao() {
    return RenvaRenDb.Companion.getInstance().dao();
  }

  /**
   * Output of computeChangeSet and input to applyChangeSet; bootCount and sequenceNumber are set
   * only on API 26 and above and otherwise stay 0.
   */
  public static class ChangeSet {
    public int bootCount;
    public int sequenceNumber;
    public List<AppInfoRow> changedApps;
    public List<AppInfoRow> reportedApps;
  }
}
