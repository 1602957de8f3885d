// Stand-in for the ad network SDK's settings entry (its server settings, its link opener and its overlay
// permission; missing with the SDK): a setting is read from the SDK's server settings
// (app.core.ServerConfig) once its prefs are loaded, else it answers the caller's default; a link opens in
// the browser, untracked; no overlay is allowed.
package base.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.core.Filters;
import app.core.OverlayWindow;
import app.core.ServerConfig;
import app.core2.AppBrainPrefs;

public final class AppSettings {
  private static final Config config = new Config();

  public static OverlayWindow overlay;

  public static final class Config {
    public String get(String key, String defaultValue) {
      return AppBrainPrefs.getInstance().initState == AppBrainPrefs.InitState.INITIALIZED
          ? ServerConfig.Holder.INSTANCE.get(key, defaultValue) : defaultValue;
    }

    public String getString(String key) {
      return get(key, null);
    }
  }

  public static Config getConfig() {
    return config;
  }

  public static Config getInstance() {
    return config;
  }

  public static void openUrl(Activity activity, String url, int flags, Filters.Filter filter) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(flags));
  }

  public static boolean isOverlayAllowed(Activity activity, int adId) {
    return false;
  }

  public static void displayOverlay(Activity activity, String url, int adId, OverlayWindow window) {
  }
}
