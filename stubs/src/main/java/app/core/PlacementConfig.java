// Stand-in for the ad network SDK's placement settings (how often a placement may show; missing with the
// SDK): the SDK's manager reads them as ThrottlingConfig.ThrottlingParams.
package app.core;

import model.protocol.ThrottlingConfig;

public class PlacementConfig extends ThrottlingConfig.ThrottlingParams {
  public PlacementConfig(String name, int periodSeconds, String rateKey, double defaultRate) {
    super(name, periodSeconds, rateKey, defaultRate);
  }

  public static final class Factory {
    public static final Factory instance = new Factory();

    public PlacementConfig create(String name, int periodSeconds, String settingKey, double defaultRate) {
      return new PlacementConfig(name, periodSeconds, settingKey, defaultRate);
    }
  }
}
