// Stand-in for the ad network SDK's event-interstitial manager, whose own file
// src/main/java/app/core/InterstitialManager2.java stays out of the build with the rest of the SDK
// (issue 14): only the switch that AdTimePolicy sets. Delete this file when that one comes in.
// (It lies outside app/core/ because the pom's exclude of that path applies to every source root.)
package app.core;

public class InterstitialManager2 {
  private static final InterstitialManager2 instance = new InterstitialManager2();

  public boolean enabled = true;

  public static InterstitialManager2 getInstance() {
    return instance;
  }
}
