/*
 * Serves config values as a ConfigSource by reading string entries from the SDK's extended
 * preferences, keyed by the requested name.
 */
package app.core;

import app.core2.SdkPrefs;
import lib.ads.ConfigSource;

/**
 * Adapter which serves config values from the extended preferences.
 */
public class ConfigAdapter implements ConfigSource {
  public ConfigAdapter(AsyncTask2 preferences) {

  }

  @Override
  public String getValue(String tagDomain) {
    // The default is null, so a missing key yields null.
    return SdkPrefs.instance.getExtPrefs().getString(tagDomain, (String) null);
  }

  @Override
  public String get(String enumString, String defaultVal) {
    return SdkPrefs.instance.getExtPrefs().getString(enumString, defaultVal);
  }
}
