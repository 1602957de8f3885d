// Stand-in for the ad network SDK's placement settings (how often a placement may show; missing with the
// SDK, issue 14): holds nothing, the stand-in SDK shows no ad.
package app.core;

public final class PlacementConfig {
  public static final class Factory {
    public static final Factory instance = new Factory();

    public PlacementConfig create(String name, int periodSeconds, String settingKey, double defaultRate) {
      return new PlacementConfig();
    }
  }
}
