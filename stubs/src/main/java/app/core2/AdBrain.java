// Stand-in for the ad network SDK's main object (missing with the SDK); DebugLog only checks that
// it exists before it uploads a log.
package app.core2;

public final class AdBrain {
  public static final AdBrain instance = new AdBrain();
}
