// Stand-in for the ad network SDK's event-interstitial message (missing with the SDK): the
// fields InterstitialManager2 and ActivityTracker read and set; bits of bitField0: 1 window, 2 interstitial config,
// 4 offerwall config, 8 weight, 16 mode.
package proto.model;

import app.core.PlacementConfig;
import sdkwire.WireMessage;

/**
 * Holds an event interstitial with presence bits in bitField0: setWindow sets bit 1, setKind and
 * setName set none, and hasWeight and hasMode test bits 8 and 16, which no setter here sets.
 */
public final class OfferEvent extends WireMessage<OfferEvent, OfferEvent.Builder> {
  public enum EventKind {
    USER_COMEBACK, ACTIVITY_STARTED
  }

  public String name = "";
  public String tag = "";
  public int mode;
  public double weight;
  public EventKind kind;
  public Window window;
  public PlacementConfig interstitialConfig;
  public PlacementConfig offerwallConfig;
  public int payloadCase;
  public Object payload;

  public static Builder newBuilder() {
    return create(OfferEvent.class).newBuilderForType();
  }

  public EventKind getKind() {
    return kind;
  }

  public boolean hasMode() {
    return (bitField0 & 16) != 0;
  }

  public boolean hasWeight() {
    return (bitField0 & 8) != 0;
  }

  public PlacementConfig getInterstitialConfig() {
    return interstitialConfig;
  }

  public PlacementConfig getOfferwallConfig() {
    return offerwallConfig;
  }

  public static void setWindow(OfferEvent event, Window.Builder window) {
    event.window = window.build();
    event.bitField0 |= 1;
  }

  public static void setKind(OfferEvent event, EventKind kind) {
    event.kind = kind;
  }

  public static void setName(OfferEvent event, String name) {
    event.name = name;
  }

  public static final class Builder extends WireMessage.Builder<OfferEvent, Builder> {
  }

  public static final class Window extends WireMessage<Window, Window.Builder> {
    public long durationMillis;

    public static Builder newBuilder() {
      return create(Window.class).newBuilderForType();
    }

    public static final class Builder extends WireMessage.Builder<Window, Builder> {
    }
  }

  public static final class ActivityPayload {
    public static final ActivityPayload DEFAULT_INSTANCE = new ActivityPayload();
    public boolean flag;
    public String activityPattern = "";
  }
}
