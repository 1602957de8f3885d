package app.core2;

/**
 * A wrapper for lazily initialized values. The delegate is invoked on the first access,
 * and again on later accesses as long as it returned null.
 */
public class LazyValue<T> implements ValueProvider<T> {
  public final ValueProvider<T> delegate;

  public volatile boolean initialized = false;
  public volatile T value;

  public LazyValue(ValueProvider<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T get() {
    // A null result is not stored as final, so the delegate runs again on every later call until
    // it returns non-null.
    T result = value;
    if (result == null) {
      // Double-checked under the lock so only one thread calls the delegate at a time.
      synchronized (this) {
        result = value;
        if (result == null) {
          result = delegate.get();
          value = result;
          initialized = true;
        }
      }
    }
    return result;
  }
}
