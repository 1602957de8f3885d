// Stand-in for the ad network SDK's comeback-interstitial setting (missing with the SDK).
package lib.ads;

public final class ComebackSettings {
  public enum Mode {
    FROM_DASHBOARD, ON, OFF
  }
}
