package app.core;

/**
 * Receives the errors of the package manager that PackageUtil catches (its errorCallback).
 */
public interface ErrorSink {
  /**
   * e is the error that PackageUtil caught.
   */
  void onError(Throwable e);
}
