/*
 * Passes usage events and page views to one static Listener set by setEventLogger; while none is
 * set, every call is dropped. The logEvent, logClick, sendEvent and four-argument track methods
 * all end in trackEvent, and the one-argument track ends in trackPage.
 */
package ads.view;

/**
 * Usage statistics: events and page views go to the Listener set at start-up (app.push.EventLogger).
 */
public class Analytics {

  public interface Listener {
    void logEvent(String category, String action, String label, long value);

    void ignoreEvent(String page);
  }

  /**
   * Volatile, so a listener set on one thread is seen by calls made on any other.
   */
  public static volatile Listener listener;

  public static void setEventLogger(Listener eventLogger) {
    listener = eventLogger;
  }

  public static void trackEvent(String category, String action, String label, long value) {
    // Reading the field once into a local keeps a concurrent reset to null from landing between
    // the null check and the call.
    Listener l = listener;
    if (l != null) {
      l.logEvent(category, action, label, value);
    }
  }

  public static void trackPage(String page) {
    Listener l = listener;
    if (l != null) {
      l.ignoreEvent(page);
    }
  }

  public static void logEvent(String category, String action, String label, long value) {
    trackEvent(category, action, label, value);
  }

  public static void logClick(String category, String action, String label, long value) {
    trackEvent(category, action, label, value);
  }

  public static void sendEvent(String category, String action, String label, long value) {
    trackEvent(category, action, label, value);
  }

  public static void track(String category, String action, String label, long value) {
    trackEvent(category, action, label, value);
  }

  public static void track(String page) {
    trackPage(page);
  }
}
