// Stand-in for the ad network SDK's com.appbrain.AdId (the SDK is not served): an ad placement id; the
// SDK's own code (app/core) reads it as adId (its number, -1 when the id is no number), advertisingId
// (its text) and forInterstitial.
package com.appbrain;

public final class AdId {
  public static final AdId EXIT = new AdId("exit", true);

  public final String advertisingId;
  public final int adId;
  public final boolean forInterstitial;

  private AdId(String id, boolean interstitial) {
    this.advertisingId = id;
    this.adId = id.matches("\\d{1,9}") ? Integer.parseInt(id) : -1;
    this.forInterstitial = interstitial;
  }

  public static AdId fromString(String id) {
    return new AdId(id, true);
  }

  public boolean isInterstitialId() {
    return forInterstitial;
  }

  @Override
  public String toString() {
    return advertisingId;
  }
}
