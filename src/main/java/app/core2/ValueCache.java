/*
 * Caches one loaded value: refresh always reloads, refreshIfStale reloads only after maxAgeMillis
 * of elapsed realtime, and get never loads, returning null before any refresh.
 */
package app.core2;

import android.os.SystemClock;

/**
 * A cache for most recently returned values.
 */
public class ValueCache<T> implements Refreshable<T> {

  public final long maxAgeMillis;
  public final ValueProvider<T> loader;
  /**
   * The minimum value makes the first refreshIfStale load.
   */
  public long lastRefresh = Long.MIN_VALUE;
  public T value;

  public ValueCache(long maxAge, ValueProvider<T> loader) {
    this.maxAgeMillis = maxAge;
    this.loader = loader;
  }

  @Override
  public synchronized void refresh() {
    lastRefresh = SystemClock.elapsedRealtime();
    value = loader.get();
  }

  @Override
  public synchronized void refreshIfStale() {
    long now = SystemClock.elapsedRealtime();
    if (lastRefresh < now - maxAgeMillis) {
      lastRefresh = now;
      value = loader.get();
    }
  }

  @Override
  public synchronized T get() {
    return value;
  }
}
