// Stand-in for the ad network SDK's tracking filter, which decides whether a tracked link click is
// reported (missing with the SDK); the stand-in link opener reports nothing.
package app.core;

import model.protocol.TrackingEvent;

public final class Filters {
  public abstract static class Filter {
    public final String name;

    public Filter(String name) {
      this.name = name;
    }

    public abstract boolean shouldTrack(TrackingEvent event);

    public abstract void onTracked(TrackingEvent event, boolean success);
  }
}
