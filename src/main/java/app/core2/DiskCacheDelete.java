/*
 * Runnable that deletes the cache file for one key, found through the cache's fileFor, and
 * swallows any exception so a failed delete goes unnoticed.
 */
package app.core2;

import java.io.File;

public class DiskCacheDelete implements Runnable {
  public final DiskCache cache;
  public final Object key;

  public DiskCacheDelete(DiskCache ccache, Object k) {
    cache = ccache;
    key = k;
  }

  @Override
  public void run() {
    try {
      String filename = cache.fileFor(key);
      File file = new File(filename);
      file.delete();
    } catch (Exception ignored) {
    }
  }
}
