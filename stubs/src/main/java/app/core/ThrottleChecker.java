// Stand-in for the ad network SDK's throttle of interstitial loads and shows (missing with the SDK):
// a load or show is allowed when the placement's period has passed since the last one.
package app.core;

import app.core2.PrefEditor;
import app.core2.PrefStore;
import model.protocol.ThrottlingConfig.ThrottlingParams;

public final class ThrottleChecker {
  public static final class InstanceHolder {
    public static final ThrottleChecker INSTANCE = new ThrottleChecker();
  }

  public synchronized boolean allowLoad(String key, ThrottlingParams params) {
    return allow(key, params);
  }

  public synchronized boolean allowShow(ThrottlingParams params, long preloadTime) {
    return allow("last_intshow_time", params);
  }

  private boolean allow(String key, ThrottlingParams params) {
    PrefStore store = ServerConfig.Holder.INSTANCE.getStore();
    long now = System.currentTimeMillis();
    if (params != null && now - store.getLong(key + "_" + params.name, 0) < params.periodMillis()) {
      return false;
    }
    PrefEditor editor = new PrefEditor(store);
    editor.putLong(key + "_" + (params == null ? "" : params.name), now);
    editor.apply();
    return true;
  }
}
