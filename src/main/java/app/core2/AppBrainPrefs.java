package app.core2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores a small amount of operational data.
 * Preferences are separated into internal ("ab_pref_int") and external ("ab_pref_ext") preferences.
 */
public final class AppBrainPrefs {
  /**
   * Single shared instance; every holder and queue below belongs to it, so init state is
   * process-wide.
   */
  public static final AppBrainPrefs instance = new AppBrainPrefs();

  public enum InitState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED
  }

  public final PrefsHolder sdkPrefs = new PrefsHolder("ab_sdk_pref");
  public final PrefsHolder intPrefs = new PrefsHolder("ab_pref_int");
  public final PrefsHolder extPrefs = new PrefsHolder("ab_pref_ext");
  public final PendingQueue preInitQueue = new PendingQueue();
  public final PendingQueue postInitQueue = new PendingQueue();
  public final AtomicReference<Exception> initError = new AtomicReference<Exception>();

  /**
   * Volatile so that queue checks and prefs waits on other threads see state changes without a
   * lock.
   */
  public volatile InitState initState = InitState.UNINITIALIZED;

  /**
   * Background thread for refreshing cached values (TimedPref), started by start().
   */
  public Handler worker;

  public synchronized void start() {
    if (worker == null) {
      HandlerThread thread = new HandlerThread("ab_prefs");
      thread.start();
      worker = new Handler(thread.getLooper());
    }
  }

  public final void checkInitialized() {
    if (initState == InitState.UNINITIALIZED) {
      Utils.logDebugMessage("AppBrainPrefs init not called");
    }
  }

  public static AppBrainPrefs getInstance() {
    return instance;
  }

  /**
   * Runs the runnable right away on the UI thread once initialized; before that it is held in
   * preInitQueue.
   */
  public void runWhenReady(Runnable r) {
    checkInitialized();
    if (!preInitQueue.tryQueue(r)) {
      UiUtils.runOnUiThread(r);
    }
  }

  /**
   * Runs a runnable after the SDK was initialized, never on the main thread.
   */
  public void runOnMainThread(Runnable r) {
    // On the main thread the runnable goes to the executor, otherwise it runs on the current thread
    checkInitialized();
    // tryQueue returns false only once initState is INITIALIZED, so until then the runnable waits
    // in postInitQueue.
    if (!postInitQueue.tryQueue(r)) {
      if (UiUtils.isOnUiThread()) {
        BackgroundTask.threadPool.execute(r);
      } else {
        r.run();
      }
    }
  }

  /**
   * Wrapper around editor.apply() which can be called from any thread
   */
  public static void applyEditor(SharedPreferences.Editor editor) {
    // On the main thread apply() avoids blocking on disk; elsewhere commit() writes synchronously,
    // which is acceptable off the UI thread.
    Debug.checkPrefsAccess();
    if (UiUtils.isOnUiThread()) {
      editor.apply();
    } else {
      editor.commit();
    }
  }

  public class PendingQueue {
    public final List<Runnable> queue = new ArrayList<Runnable>();

    /**
     * Synchronized with drain(), so a runnable is either queued before a drain or, after
     * INITIALIZED, returned false and run by the caller.
     */
    public final synchronized boolean tryQueue(Runnable r) {
      if (initState != InitState.INITIALIZED) {
        queue.add(r);
        return true;
      }
      return false;
    }

    /**
     * Returns a snapshot and empties the queue, so each queued runnable is handed out once.
     */
    public final synchronized List<Runnable> drain() {
      List<Runnable> copy = new ArrayList<Runnable>(queue);
      queue.clear();
      return copy;
    }
  }

  public class PrefsHolder {
    public final String prefsName;
    public final CountDownLatch loaded = new CountDownLatch(1);
    public volatile PrefStore prefs;

    public PrefsHolder(String prefsName) {
      this.prefsName = prefsName;
    }

    public PrefStore getPrefs() {
      Debug.checkPrefsAccess();
      PrefStore result = prefs;
      // Only waits while INITIALIZING; when UNINITIALIZED this returns null rather than blocking
      // on a load that may never start.
      if (result == null && initState == InitState.INITIALIZING) {
        // Wait for the preferences to be loaded during initialization
        try {
          // A one-minute timeout is turned into the same RuntimeException as an interrupt.
          if (!loaded.await(1L, TimeUnit.MINUTES)) {
            throw new InterruptedException();
          }
        } catch (InterruptedException e) {
          throw new RuntimeException("Timeout waiting for SharedPreferences to initialize.");
        }
        result = prefs;
      }
      return result;
    }

    public void load() {
      prefs = PrefStore.open(prefsName, AppContext.getContext());
      // Counted down after prefs is set, so a waiter woken here reads a non-null store.
      loaded.countDown();
    }
  }

  public PrefStore getSdkPrefs() {
    return sdkPrefs.getPrefs();
  }

  public PrefStore getIntPrefs() {
    return intPrefs.getPrefs();
  }

  public PrefStore getExtPrefs() {
    return extPrefs.getPrefs();
  }
}
