package app.core;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class to track backoff times for retries.
 *
 * @param <T>
 *         The type of the key used to track entries.
 */
public class BackoffTracker<T> {
  /**
   * Keeps at most 32 keys; the least recently attempted key is dropped first, since recordAttempt
   * reinserts a key at the end.
   */
  public final Map<T, BackoffEntry> entries = new LinkedHashMap<T, BackoffEntry>() {
    @Override
    public boolean removeEldestEntry(Map.Entry<T, BackoffEntry> eldest) {
      return size() > 32;
    }
  };

  public static class BackoffEntry {
    /**
     * The time when this entry was last updated.
     */
    public long lastAttemptTime = SystemClock.elapsedRealtime();

    /**
     * The time to wait until the entry can be requeued.
     */
    public long backoffMillis = 2000;

    /**
     * An entry expires when it should be forgotten, which is 30 minutes after the time it should be
     * requeued.
     */
    public static boolean isExpired(BackoffEntry e) {
      // For example, with a 2000 ms backoff the entry expires 1802000 ms after the last attempt.
      return SystemClock.elapsedRealtime() > e.lastAttemptTime + e.backoffMillis + 1800 * 1000;
    }
  }

  /**
   * Returns the amount of milliseconds to wait before trying the operation.
   */
  public synchronized long getRemainingBackoff(T entry) {
    BackoffEntry backoffEntry = entries.get(entry);
    if (backoffEntry == null || BackoffEntry.isExpired(backoffEntry)) {
      return 0;
    }
    // Clamped at zero once the wait has passed.
    return Math.max(0, backoffEntry.lastAttemptTime + backoffEntry.backoffMillis - SystemClock
        .elapsedRealtime());
  }

  /**
   * Records an entry and updates the backoff.
   */
  public synchronized void recordAttempt(T entry) {
    // Remove all expired entries.
    Iterator<BackoffEntry> it = entries.values().iterator();
    while (it.hasNext()) {
      if (BackoffEntry.isExpired(it.next())) {
        it.remove();
      }
    }

    // Remove the entry as we will reinsert it as the last element in the iteration order.
    BackoffEntry backoffEntry = entries.remove(entry);
    if (backoffEntry == null) {
      backoffEntry = new BackoffEntry();
    } else {
      backoffEntry.lastAttemptTime = SystemClock.elapsedRealtime();
      // Stop doubling the backoff once it exceeds 128 seconds.
      if (backoffEntry.backoffMillis <= 128000) {
        backoffEntry.backoffMillis *= 2;
      }
    }
    entries.put(entry, backoffEntry);
  }

  public synchronized void reset(T entry) {
    entries.remove(entry);
  }
}
