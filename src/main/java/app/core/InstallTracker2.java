/*
 * Holds a preference-backed map of tracked installs keyed by string, plus helpers. formatTimeDelta
 * builds a query-style time string, and PackageRecord looks up a package's first install time once
 * and caches it.
 */
package app.core;

import android.content.pm.PackageInfo;

import app.core2.PackageUtil;
import app.proto.TrackedInstall;

import java.util.Map;

public class InstallTracker2 {
  public final Map<String, TrackedInstall> installTrackingMap;

  public InstallTracker2() {
    PrefsBackedMap map = new PrefsBackedMap<>("InstallTrackingMap", TrackedInstall.defaultInstance.e());
    this.installTrackingMap = map;
  }

  /**
   * Both values are divided by 1000; for example, 5000 and 12000 give time=5&delta=12.
   */
  public final String formatTimeDelta(long startTime, long endTime) {
    StringBuilder msg = new StringBuilder("time=");
    long delta2 = endTime / 1000L;
    msg.append(startTime / 1000L);
    msg.append("&delta=");
    msg.append(delta2);
    return msg.toString();
  }

  public static class PackageRecord {
    public final String packageName;
    public boolean resolved;
    public Long firstInstallTime;

    public PackageRecord(String packageName, UrlOpenTask task) {
      this.resolved = false;
      this.packageName = packageName;
    }

    /**
     * The lookup runs only on the first call. A missing package caches null, and later calls
     * return that null without looking again.
     */
    public final Long getFirstInstallTime() {
      if (!resolved) {
        PackageInfo info = PackageUtil.getPackageInfo2(packageName);
        firstInstallTime = info == null ? null : Long.valueOf(info.firstInstallTime);
        resolved = true;
      }
      return firstInstallTime;
    }
  }
}
