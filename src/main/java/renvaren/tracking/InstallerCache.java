/*
 * Caches whether each package is installed and looks it up again once its entry is more than 30
 * seconds old. It holds at most 200 entries in insertion order, so the least recently refreshed
 * entry is evicted first.
 */
package renvaren.tracking;

import android.os.SystemClock;

import app.core2.PackageUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InstallerCache {
  public static final InstallerCache instance = new InstallerCache();

  public static class CacheEntry {
    public long timestamp;
    public boolean installed;
  }

  public LinkedHashMap<String, CacheEntry> cache = new LinkedHashMap<String, CacheEntry>() {
    @Override
    public boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
      // Evicts the eldest entry as soon as a put pushes the size past 200.
      return size() > 200;
    }
  };

  // Looks the package up again at most every 30 seconds
  static boolean isInstalled(String pkg) {
    CacheEntry ce = instance.cache.get(pkg);
    if (ce == null) {
      ce = new CacheEntry();
    }
    long timestamp = SystemClock.elapsedRealtime();
    // elapsedRealtime is monotonic, so changes to the wall clock do not affect expiry.
    if (timestamp - ce.timestamp > TimeUnit.SECONDS.toMillis(30)) {
      ce.installed = PackageUtil.isInstalled(pkg);
      ce.timestamp = timestamp;
      // Removing before the put moves the refreshed entry to the end, because insertion order
      // ignores a re-put of an existing key.
      instance.cache.remove(pkg);
      instance.cache.put(pkg, ce);
    }
    return ce.installed;
  }
}
