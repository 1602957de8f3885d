/*
 * SharedPreferences.Editor that writes each change straight into a PrefStore's maps under the
 * store's lock, so readers see values before apply; apply only schedules the coalesced disk write.
 */
package app.core2;

import android.content.SharedPreferences;

import java.util.Set;

public class PrefEditor implements SharedPreferences.Editor {

  public final PrefStore store;

  public PrefEditor(PrefStore store) {
    this.store = store;
  }

  @Override
  public boolean commit() {
    // Writes asynchronously, like apply().
    apply();
    return true;
  }

  @Override
  public void apply() {
    // Counting each apply lets flush detect unsaved changes; only the call that flips pendingWrite
    // from false posts a WriteTask, so applies within the 100 ms delay share one write.
    store.writeCount.incrementAndGet();
    if (store.pendingWrite.compareAndSet(false, true)) {
      UiUtils.MAIN_HANDLER.postDelayed(new WriteTask(store), 100);
    }
  }

  @Override
  public SharedPreferences.Editor clear() {
    synchronized (store) {
      store.strings.clear();
      store.longs.clear();
      return this;
    }
  }

  @Override
  public SharedPreferences.Editor putBoolean(String key, boolean value) {
    synchronized (store) {
      // Booleans share the long map as 1 or 0, so getInt or getLong on the same key reads them.
      store.longs.put(key, value ? 1L : 0L);
      return this;
    }
  }

  @Override
  public SharedPreferences.Editor putFloat(String key, float value) {
    synchronized (store) {
      // Stores the float's raw bit pattern, not its numeric value.
      store.longs.put(key, (long) Float.floatToIntBits(value));
      return this;
    }
  }

  @Override
  public SharedPreferences.Editor putInt(String key, int value) {
    synchronized (store) {
      store.longs.put(key, (long) value);
      return this;
    }
  }

  @Override
  public SharedPreferences.Editor putLong(String key, long value) {
    synchronized (store) {
      store.longs.put(key, value);
      return this;
    }
  }

  @Override
  public SharedPreferences.Editor putString(String key, String value) {
    synchronized (store) {
      store.strings.put(key, value);
      return this;
    }
  }

  @Override
  public SharedPreferences.Editor putStringSet(String s, Set<String> strings) {
    throw new UnsupportedOperationException();
  }

  @Override
  public SharedPreferences.Editor remove(String key) {
    synchronized (store) {
      store.strings.remove(key);
      store.longs.remove(key);
      return this;
    }
  }

}
