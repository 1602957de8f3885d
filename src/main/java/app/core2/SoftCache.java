/*
 * Bounded LRU cache that holds its values through SoftReference, so the garbage collector may
 * clear them under memory pressure. get removes an entry whose reference was cleared and returns
 * null.
 */
package app.core2;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class SoftCache<K, T> implements Cache<K, T> {
  public final LinkedHashMap<K, SoftReference<T>> m;

  public SoftCache(final int maxSize) {
    // maxHashCapacity is such that maxHashCapacity * LOAD_FACTOR > maxSize
    int maxHashCapacity = (int) Math.ceil(maxSize / 0.75f) + 1;
    this.m = new LinkedHashMap<K, SoftReference<T>>(maxHashCapacity, 0.75f, true) {
      @Override
      public boolean removeEldestEntry(Map.Entry<K, SoftReference<T>> eldest) {
        return size() > maxSize;
      }
    };
  }

  @Override
  public void clear() {
    m.clear();
  }

  @Override
  public T get(K k) {
    T value = null;
    SoftReference<T> softReference = m.get(k);
    if (softReference != null) {
      value = softReference.get();
      if (value == null) {
        m.remove(k);
      }
    }
    return value;
  }

  @Override
  public void put(K k, T value) {
    if (value == null) {
      m.put(k, null);
    } else {
      m.put(k, new SoftReference<>(value));
    }
  }
}
