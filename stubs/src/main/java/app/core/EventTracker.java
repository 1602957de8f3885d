// Stand-in for the ad network SDK's tracker of offerwall events (missing with the SDK): it counts
// each event in the SDK's settings store (ServerConfig.logEvent).
package app.core;

public final class EventTracker {
  public static final class Holder {
    public static final EventTracker INSTANCE = new EventTracker();
  }

  public void record(String event) {
    ServerConfig.Holder.INSTANCE.logEvent(event);
  }
}
