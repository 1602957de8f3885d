package app.core2;

/**
 * A settings provider is something that provides a certain value. It can also offer the functionality
 * of refreshing itself, e.g. to load new values from a remote source.
 */
public interface Refreshable<T> extends ValueProvider<T> {

  /**
   * Returns the newest (most recent) value.
   */
  @Override
  T get();

  /**
   * Causes the current value to be refreshed.
   */
  void refresh();

  /**
   * Causes the value to be refreshed if it is marked as stale.
   */
  void refreshIfStale();
}
