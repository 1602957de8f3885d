// Stand-in for the ad network SDK's link handling of its web views (missing with the SDK): store
// links open the store app, other links the app that handles them.
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.core2.WebViewHelper;

public final class LinkOpener {
  public static void setupWebView(WebView webView) {
    WebViewHelper.configure(webView);
  }

  public static boolean openMarketUri(Context context, Uri uri) {
    return ("market".equals(uri.getScheme()) || "play.google.com".equals(uri.getHost()))
        && openExternalUri(context, uri);
  }

  public static boolean openExternalUri(Context context, Uri uri) {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }
}
