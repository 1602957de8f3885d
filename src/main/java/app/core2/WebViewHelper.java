package app.core2;

import android.content.Context;
import android.webkit.WebView;

/**
 * Web views for ads and server pages.
 */
public final class WebViewHelper {

  /** A new web view, or null when the system's WebView can't be created (e.g. while updating). */
  public static WebView createWebView(Context context) {
    // Throwable is caught because WebView creation can fail with errors as well as exceptions.
    // Callers must handle null.
    try {
      return new WebView(context);
    } catch (Throwable t) {
      Utils.logDebug("Can't create WebView", t);
      return null;
    }
  }

  /** Settings for pages that use JavaScript. */
  public static void configure(WebView webView) {
    webView.getSettings().setJavaScriptEnabled(true);
  }

  /** Replaces a page that failed to load by a short notice whose link runs closeJs. */
  public static void showErrorPage(WebView webView, String failingUrl, String closeJs) {
    String html = "<html><body><p>This page could not be loaded.</p>"
        + "<p><a href=\"javascript:" + closeJs + "\">Close</a></p></body></html>";
    // failingUrl serves as both base and history URL, so relative links and back navigation refer
    // to it.
    webView.loadDataWithBaseURL(failingUrl, html, "text/html", "UTF-8", failingUrl);
  }
}
