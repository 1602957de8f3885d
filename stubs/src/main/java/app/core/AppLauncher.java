// Stand-in for the ad network SDK's opener of offers and links (missing with the SDK): a link or
// an offer's URL opens in the app that handles it.
package app.core;

import android.app.Activity;
import android.net.Uri;

public final class AppLauncher {
  public static final class ClickInfo {
    public final String url;

    public ClickInfo(boolean tracked, String url, String od, String logUrl, int position) {
      this.url = url;
    }
  }

  public static boolean openUri(Activity activity, Uri uri) {
    return LinkOpener.openExternalUri(activity, uri);
  }

  public static void openApp(Activity activity, String typeId, ClickInfo click) {
    openUri(activity, Uri.parse(click.url));
  }
}
