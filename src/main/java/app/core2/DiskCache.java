package app.core2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.Strings;

/**
 * Cache of objects keyed by hash code, bounded by directory size, file count and age.
 */
public class DiskCache<K, T> {
  public int maxSize;
  public int minFileCount;
  public int maxAgeDays;
  public File cacheDir;
  /**
   * A single thread that times out after 60 seconds, so deletes run one at a time and no thread is
   * kept while idle.
   */
  public ExecutorService executor =
          new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
  public int pruneStep = 10;
  

  public DiskCache(File dir, int minFiles, int maxDirSize, int maxAge) {
    minFileCount = minFiles;
    maxSize = maxDirSize;
    maxAgeDays = maxAge;
    cacheDir = dir;
    try {
      dir.mkdirs();
    } catch (Exception e) {
    }
    // Pruning runs in the constructor, so it blocks construction for the length of a full
    // directory scan.
    prune();
  }

  /**
   * Returns the path of the cache file for the given key. The key hash is used
   * as a filename for the cache.
   * 
   * @param key The key to query for.
   * @return The absolute path of the cache file.
   */
  public String fileFor(K key) {
    // Equal hash codes share a file; the reader checks the stored key.
    return new File(cacheDir, Strings.builder("").append(key.hashCode()).toString())
            .getAbsolutePath();
  }

  /**
   * Delete files if the cache grows too big.<br>
   * This method creates an unbounded list with the amount of files in the
   * directory. Therefore, we should minimize the amount of files in a cache
   * directory.
   */
  public final void prune() {
    File[] list = cacheDir.listFiles();
    if (list == null) {
      return;
    }

    // Load all the last modified times
    final Map<File, Long> lastModifiedMap = new HashMap<File, Long>();
    ArrayList<File> files = new ArrayList<File>(Arrays.asList(list));
    long dirSize = 0;
    for (File file : files) {
      dirSize += file.length();
      lastModifiedMap.put(file, file.lastModified());
    }

    final int numFiles = files.size();
    Collections.sort(files, new Comparator<File>() {
      @Override
      public int compare(File f1, File f2) {
        // Last modified times are captured before sorting so the order stays stable while files
        // change.
        return lastModifiedMap.get(f1).compareTo(lastModifiedMap.get(f2));
      }
    });
    

    // Oldest files first; within the size limit, stop once few enough files remain
    for (int pos = 0; pos < numFiles; pos++) {
      if (dirSize <= maxSize) {
        // With minFileCount at zero or less only size matters; otherwise deletion keeps going
        // under the limit until the count is 10 below minFileCount.
        if (minFileCount <= 0 || numFiles - pos <= minFileCount - 10) {
          return;
        }
      }
      // Length is read before delete, since a deleted file reports 0.
      dirSize -= files.get(pos).length();
      files.get(pos).delete();
    }
  }

}
