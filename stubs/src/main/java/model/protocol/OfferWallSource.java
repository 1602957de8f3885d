// Stand-in for the ad network SDK's enum of where an offerwall or interstitial is shown from (missing with
// the SDK); proto.messages.AdSource holds the same names with their wire numbers.
package model.protocol;

public enum OfferWallSource {
  UNKNOWN_SOURCE, DIRECT, SKIPPED_INTERSTITIAL, USER_COMEBACK_INTERSTITIAL_EVENT,
  ACTIVITY_STARTED_INTERSTITIAL_EVENT, NO_PLAY_STORE
}
