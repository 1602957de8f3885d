/*
 * Minimal key-value cache contract implemented by LruCache and SoftCache.
 */
package app.core2;

public interface Cache<K, T> {
  void clear();
  T get(K k);
  void put(K k, T value);
}
