package app.core2;

/**
 * Checks and hooks of the debug build. In this (release) build debugging is off and the hooks do
 * nothing.
 */
public final class Debug {

  /**
   * In this release build every check here returns false and every hook below is empty, so
   * callers' debug branches never run.
   */
  public static boolean isEnabled() {
    return false;
  }

  public static boolean isDevMode() {
    return false;
  }

  public static boolean isDebuggable() {
    return false;
  }

  public static void check() {
  }

  public static void checkPrefsAccess() {
  }

  public static void checkBlockingCall() {
  }

  public static void checkTrackingCall() {
  }

  public static void initialize() {
  }

  public static void onActivityCreated() {
  }

  public static void dumpStack() {
  }

  public static void breakIfDebugging() {
  }

  public static void logError() {
  }

  public static void onFatalError() {
  }

  public static void forceDatabaseFactoryInDebug() {
  }
}
