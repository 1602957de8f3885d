// Stand-in for the ad network SDK's overlay helper, whose own file src/main/java/app/core/OverlayHelper.java
// stays out of the build with the rest of the SDK (issue 14): only the switch that AdTimePolicy sets.
// Delete this file when that one comes in.
// (It lies outside app/core/ because the pom's exclude of that path applies to every source root.)
package app.core;

public class OverlayHelper {
  public static boolean enabled = true;
}
