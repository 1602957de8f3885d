package app.core;

import proto.model.OfferEvent;

/**
 * A switch map indexed by the ordinal of the event kind.
 */
public class EventTypeSwitchMap {
  /**
   * Indexed by EventKind ordinal. 0 means unmapped, 1 is USER_COMEBACK and 2 is ACTIVITY_STARTED.
   */
  public static final int[] eventKindSwitchMap = new int[OfferEvent.EventKind.values().length];

  static {
    try {
      eventKindSwitchMap[OfferEvent.EventKind.USER_COMEBACK.ordinal()] = 1;
    } catch (NoSuchFieldError ex) {
    }
    try {
      eventKindSwitchMap[OfferEvent.EventKind.ACTIVITY_STARTED.ordinal()] = 2;
    } catch (NoSuchFieldError ex) {
    }
  }
}
