package app.core2;

import android.content.SharedPreferences;

/**
 * Preferences that load values from a remote source, and store them in a cache that is considered
 * valid for a given amount of time only.
 */
public abstract class TimedPref<T> implements Refreshable<T> {

  public final String timestampKey;
  public final long maxAgeMillis;
  public boolean refreshing;
  public boolean loaded;
  public T value;

  public TimedPref(String key, long maxAgeMillis) {
    // Time of the last successful save is stored beside the value under key + "_timestamp".
    this.timestampKey = key + "_timestamp";
    this.maxAgeMillis = maxAgeMillis;
  }

  public abstract T read(PrefStore preferences);

  public abstract void write(SharedPreferences.Editor editor, T value);

  public abstract void fetchRemote(Callback<T> callback);

  @Override
  public synchronized T get() {
    ensureLoaded();
    return value;
  }

  @Override
  public void refresh() {
    AppBrainPrefs prefs = AppBrainPrefs.instance;
    Runnable task = new Runnable() {
      @Override
      public void run() {
        fetch(true);
      }
    };
    prefs.start();
    // When the worker cannot take the task it runs on the main thread.
    if (!prefs.worker.post(task)) {
      UiUtils.runOnUiThread(task);
    }
  }

  @Override
  public void refreshIfStale() {
    AppBrainPrefs prefs = AppBrainPrefs.instance;
    Runnable task = new Runnable() {
      @Override
      public void run() {
        fetch(false);
      }
    };
    prefs.start();
    if (!prefs.worker.post(task)) {
      UiUtils.runOnUiThread(task);
    }
  }

  /**
   * Makes sure we read the value from disk.
   */
  public final void ensureLoaded() {
    // Flag set before reading, so a read that throws is not retried.
    if (!loaded) {
      loaded = true;
      value = read(AppBrainPrefs.instance.getSdkPrefs());
    }
  }

  /**
   * The actual refresh method.
   */
  public final synchronized void fetch(boolean force) {
    ensureLoaded();
    if (refreshing) {
      return;
    }
    // Check out the timestamp on disk to see if we need to fetch.
    if (!force) {
      long timestamp = AppBrainPrefs.instance.getSdkPrefs().getLong(timestampKey, 0);
      long currentTime = System.currentTimeMillis();
      // A timestamp in the future counts as expired, so a clock moved back cannot keep the value
      // fresh forever.
      boolean expired = (timestamp > currentTime || timestamp < currentTime - maxAgeMillis);
      if (!expired) {
        return;
      }
    }

    // Time to do the actual fetch. There should be no need now to fetch twice at once!
    // Because of the synchronized block, this does not run in parallel, so no need to check
    // this again later.
    refreshing = true;
    fetchRemote(new Callback<T>() {
      @Override
      public void onResult(T result) {
        save(result);
      }
    });
  }

  public final synchronized void save(T result) {
    PrefEditor w = new PrefEditor(AppBrainPrefs.instance.getSdkPrefs());
    value = result;
    write(w, result);
    // Timestamp written with the value so the next refreshIfStale sees it as fresh for
    // maxAgeMillis.
    w.putLong(timestampKey, System.currentTimeMillis());
    AppBrainPrefs.applyEditor(w);
    refreshing = false;
  }
}
