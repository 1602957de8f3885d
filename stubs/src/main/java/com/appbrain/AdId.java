// Stand-in for the ad network SDK's com.appbrain.AdId (the SDK is not served): an ad placement id.
package com.appbrain;

public final class AdId {
  public static final AdId EXIT = new AdId("exit", true);

  private final String id;
  private final boolean interstitial;

  private AdId(String id, boolean interstitial) {
    this.id = id;
    this.interstitial = interstitial;
  }

  public static AdId fromString(String id) {
    return new AdId(id, true);
  }

  public boolean isInterstitialId() {
    return interstitial;
  }

  @Override
  public String toString() {
    return id;
  }
}
