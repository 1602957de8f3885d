// Stand-in for the ad network SDK's server settings (its remote config; missing with the SDK):
// the settings an "up" answer brings are kept in the SDK's internal prefs (ab_pref_int), where the SDK's
// server URL overrides are read too; a setting that is not there answers the caller's default.
package app.core;

import app.core2.AppBrainPrefs;
import app.core2.PrefEditor;
import app.core2.PrefStore;

import java.util.Map;

public final class ServerConfig {
  public static final class Holder {
    public static final ServerConfig INSTANCE = new ServerConfig();
  }

  public final ServerConfig values = this;

  public PrefStore getStore() {
    return AppBrainPrefs.getInstance().getIntPrefs();
  }

  public PrefStore prefStore() {
    return getStore();
  }

  public String getString(String key, String defaultValue) {
    return getStore().getString(key, defaultValue);
  }

  public String get(String key, String defaultValue) {
    return getString(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    try {
      return Integer.parseInt(getString(key, null));
    } catch (NumberFormatException e) {
      return getStore().getInt(key, defaultValue);
    }
  }

  /** Stores the settings of a server answer. */
  public void logEvent(Map<String, String> settings) {
    PrefEditor editor = new PrefEditor(getStore());
    for (Map.Entry<String, String> e : settings.entrySet()) {
      editor.putString(e.getKey(), e.getValue());
    }
    editor.putLong("settings_time", System.currentTimeMillis());
    editor.apply();
  }

  /** Counts an event of the given name. */
  public void logEvent(String event) {
    PrefEditor editor = new PrefEditor(getStore());
    editor.putLong("event_count_" + event, getStore().getLong("event_count_" + event, 0) + 1);
    editor.apply();
  }
}
