// Stand-in for the ad network SDK's enum of where an offerwall is opened from, with its wire numbers
// (missing with the SDK); model.protocol.OfferWallSource holds the same names.
package proto.messages;

public enum AdSource {
  UNKNOWN_SOURCE, DIRECT, SKIPPED_INTERSTITIAL, USER_COMEBACK_INTERSTITIAL_EVENT,
  ACTIVITY_STARTED_INTERSTITIAL_EVENT, NO_PLAY_STORE;

  public final int number = ordinal();

  public static AdSource fromNumber(int number) {
    return number >= 0 && number < values().length ? values()[number] : UNKNOWN_SOURCE;
  }
}
