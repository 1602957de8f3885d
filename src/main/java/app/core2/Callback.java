package app.core2;

/**
 * Receives the result of an asynchronous operation.
 */
public interface Callback<T> {
  /**
   * Receives whatever the operation produces; nothing here rules out a null result.
   */
  void onResult(T result);
}
