// Stand-in for the ad network SDK's default show rate (missing with the SDK, issue 14).
package app.core;

public final class AdRequests {
  public static double create() {
    return 1.0;
  }
}
