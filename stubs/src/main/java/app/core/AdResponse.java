// Stand-in for the ad network SDK's ad list answer (missing with the SDK).
package app.core;

public final class AdResponse {
  public static final class AdItem {
  }
}
