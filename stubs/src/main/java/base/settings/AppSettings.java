// Stand-in for the ad network SDK's settings entry (its server settings and its link opener, missing with
// the SDK, issue 14): without the SDK there are no server settings, so each key answers the caller's
// default; a link opens in the browser, untracked.
package base.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.core.Filters;

public final class AppSettings {
  private static final Config config = new Config();

  public static final class Config {
    public String get(String key, String defaultValue) {
      return defaultValue;
    }
  }

  public static Config getConfig() {
    return config;
  }

  public static void openUrl(Activity activity, String url, int flags, Filters.Filter filter) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(flags));
  }
}
