package app.core2;

import android.util.Log;

/**
 * Reports problems that were caught without crashing. They go to the system log.
 */
public final class ErrorReporter {

  /**
   * Both overloads log at warning level under the tag ErrorReporter.
   */
  public static void report(Throwable e, String message) {
    Log.w("ErrorReporter", message, e);
  }

  public static void report(String message) {
    Log.w("ErrorReporter", message);
  }
}
