// Stand-in for the ad network SDK's throttling settings of a placement (missing with the SDK):
// at most one show per period; the period is read from the SDK settings under the placement's name.
package model.protocol;

import app.core.ServerConfig;

public final class ThrottlingConfig {
  public static class ThrottlingParams {
    public final String name;
    public final int periodSeconds;

    public ThrottlingParams(String name, int periodSeconds, String rateKey, double defaultRate) {
      this.name = name;
      this.periodSeconds = periodSeconds;
    }

    public long periodMillis() {
      return ServerConfig.Holder.INSTANCE.getInt(name, periodSeconds) * 1000L;
    }
  }
}
