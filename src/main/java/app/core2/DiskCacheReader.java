/*
 * Runnable that looks up one key in a DiskCache and passes the stored object, or null on a miss,
 * to the callback.
 */
package app.core2;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class DiskCacheReader implements Runnable {
  public final DiskCache cache;
  public final Object key;
  public final Callback callback;

  public DiskCacheReader(DiskCache cache, Object key, Callback callback) {
    this.cache = cache;
    this.key = key;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      String filename = cache.fileFor(key);
      ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(filename));
      try {
        // A file holds the key, a write time in milliseconds and the data, in that order; the key
        // check rejects a different key whose hashCode names the same file.
        if (inputStream.readObject().equals(key)) {
          long time = inputStream.readLong();
          // A maxAgeDays of zero or less turns expiry off; with 7 days an entry may be at most
          // 604,800,000 ms old.
          if (cache.maxAgeDays <= 0 || time >= System.currentTimeMillis() -
                  86400000L * cache.maxAgeDays) {
            Object data = inputStream.readObject();
            String message = "Diskcache hit saved " + new File(cache.fileFor(key)).length()
                    + " bytes for " + key;
            callback.onResult(data);
          } else {
            // Stale entries are deleted on the cache's one-thread executor and reported as a miss.
            cache.executor.execute(new DiskCacheDelete(cache, key));
            callback.onResult(null);
          }
        } else {
          callback.onResult(null);
        }
      } finally {
        inputStream.close();
      }
    } catch (Exception ignored) {
      // A missing file, unreadable stream or unknown class also ends here as a miss.
      callback.onResult(null);
    }
  }
}
