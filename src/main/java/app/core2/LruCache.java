/*
 * Bounded cache over an access-ordered LinkedHashMap that evicts the least recently used entry.
 */
package app.core2;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, T> implements Cache<K, T> {
  public final LinkedHashMap<K, T> m;

  public LruCache(final int maxSize) {
    // Example with maxSize 2: put a, put b, get a, put c evicts b.
    this.m = new LinkedHashMap<K, T>(maxSize, 1.0f, true) {
      @Override
      public boolean removeEldestEntry(Map.Entry<K, T> eldest) {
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
    return m.get(k);
  }

  @Override
  public void put(K k, T value) {
    m.put(k, value);
  }
}
