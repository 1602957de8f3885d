// Stand-in for the ad network SDK's default show rate (missing with the SDK).
package app.core;

public final class AdRequests {
  public static double create() {
    return 1.0;
  }
}
