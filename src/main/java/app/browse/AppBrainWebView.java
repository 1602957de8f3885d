/*
 * Hosts a WebView inside a full-size white LinearLayout and connects page script to the hosting
 * activity. JsInterface exposes methods that page script can call. Most of them post their work
 * through the shared handler, so dialogs, toasts, titles and finishing run on the handler's
 * thread, and dialog results go back to the page by loading a callback url. WebClient hands each
 * url offered to shouldOverrideUrlLoading to an external view intent and keeps the loading flag
 * current, while script progress calls set showingProgress. Both kinds of change reach
 * progressListener through notifyListener, but only while the view is attached. activity and
 * webView are assigned from outside and must be set before the bridge or any page callback runs.
 */
package app.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appbrain.KeepClass;

import app.core2.AppHelpers;

import ads.view.Analytics;

import app.core2.Debug;
import app.core2.PackageUtil;
import app.login.LoginManager;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * A wrapper class for a WebView, with the ability to pass on actions invoked
 * in javascript, like changing the activity's title.
 */
public class AppBrainWebView extends LinearLayout {
  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that builds
   * this view; bridge methods are invoked by WebView on a background thread and use it to reach
   * that looper.
   */
  public final Handler handler = new Handler();
  public static final String TAG = AppBrainWebView.class.getSimpleName();
  public Activity activity;
  public WebView webView;
  public final JsPopupBridge popupBridge = new JsPopupBridge(this);
  /**
   * True from onPageStarted until onPageFinished or onReceivedError; reloadPage does nothing while
   * it is set.
   */
  public boolean loading;
  /**
   * Set only by page script through JsInterface.showProgress; listeners read it after being
   * notified.
   */
  public boolean showingProgress;
  public ProgressListener progressListener;
  /**
   * Mirrors window attachment; notifyListener stays silent while it is false, so flag changes made
   * before attach are not reported.
   */
  public boolean attached;

  /**
   * Bridge object for page script; WebView exposes only the methods marked with
   * JavascriptInterface.
   */
  public class JsInterface implements KeepClass {
    @JavascriptInterface
    public int getJsApiVersion() {
      return 2;
    }

    @JavascriptInterface
    public void showProgress(final boolean startShowing) {
      // Uses the activity's UI thread rather than the handler, then notifies the listener so it
      // can show or hide progress.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showingProgress = startShowing;
          notifyListener(AppBrainWebView.this);
        }
      });
    }

    @JavascriptInterface
    public void forceReload() {
      handler.post(new Runnable() {
        @Override
        public void run() {
          reloadPage();
        }
      });
    }

    /**
     * Sets the activity title to the given string.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          activity.setTitle(title);
        }
      });
    }

    /**
     * Finishes the activity.
     */
    @JavascriptInterface
    public void finish() {
      handler.post(new Runnable() {
        @Override
        public void run() {
          activity.finish();
        }
      });
    }

    /**
     * Shows a toast message.
     */
    @JavascriptInterface
    public void toast(final String text, final boolean isLong) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(activity, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
      });
    }

    /**
     * Opens the given uri with a view intent, optionally finishing the activity.
     */
    @JavascriptInterface
    public void startIntent(String uri, boolean closeActivity) {
      // Runs directly on the bridge thread without the handler; startActivity throws if no
      // activity can handle the uri.
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(uri));
      activity.startActivity(intent);
      if (closeActivity) {
        activity.finish();
      }
    }

    @JavascriptInterface
    public void optionMenu(final String title, final String callback, final String[] options) {
      handler.post(new Runnable() {
        @Override
        public void run() {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(title);
      // Selecting an item reports its zero-based index as a string, e.g. picking the third option
      // calls back with "2".
      builder.setItems(options, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          AppHelpers.dismissQuietly(dialog);
          invokeCallback(callback, "" + which);
        }
      });
      builder.create().show();
        }
      });
    }

    @JavascriptInterface
    public void enterText(final String title, final String askText, final String cancelText, final String callback) {
      handler.post(new Runnable() {
        @Override
        public void run() {
      AlertDialog.Builder alert = new AlertDialog.Builder(activity);
      final EditText input = new EditText(activity);
      input.setSingleLine(false);
      input.setMinLines(5);
      input.setMaxLines(5);
      input.setWidth(300);
      // Shared by both buttons: the positive button passes the typed text, the negative button
      // passes an empty string.
      DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          if (DialogInterface.BUTTON_POSITIVE == whichButton) {
            String value = input.getText().toString();
            invokeCallback(callback, value);
          } else {
            invokeCallback(callback, "");
          }
        }
      };
      AlertDialog dialog1 = alert.setTitle(title).setView(input).setNegativeButton(cancelText, okListener)
          .setPositiveButton(askText, okListener).setIcon(android.R.drawable.ic_menu_add).create();
      // Cancelling the dialog also reports an empty string, so the page gets an answer then too.
      dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
          invokeCallback(callback, "");
        }
      });
      dialog1.show();
        }
      });
    }

    @JavascriptInterface
    public void trackEvent(String category, String action, String label, int value) {
      Analytics.trackEvent(category, action, label, value);
    }

    private void invokeCallback(final String callback, String value) {
      // Every "$" in the callback is replaced by the value as a JSON string literal and the result
      // is loaded as a url, e.g. callback "javascript:picked($)" with value 2 becomes
      // "javascript:picked(\"2\")"; a null callback throws here.
      String callbackUrl = callback.replace("$", JSONObject.quote(value));
      webView.loadUrl(callbackUrl);
    }

    /**
     * Checks whether the given package is installed.
     */
    @JavascriptInterface
    public boolean isPackageInstalled(String pkgName) {
      try {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // becomes false.
        return PackageUtil.getPackageManager2().getPackageInfo(pkgName, 0) != null;
      } catch (PackageManager.NameNotFoundException e) {
        return false;
      }
    }

  }

  public Activity getActivity() {
    return activity;
  }

  /**
   * @return the webview that this wrapper displays
   */
  public WebView getWebView() {
    return webView;
  }

  public interface ProgressListener {
    public abstract void onProgressChanged();
  }

  public final class WebClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true keeps the WebView from loading the url itself, because openExternalUrl has
      // already handed it to another activity.
      return openExternalUrl(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // The flag is cleared before notifying, so listeners see the finished state.
      loading = false;
      notifyListener(AppBrainWebView.this);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      loading = true;
      notifyListener(AppBrainWebView.this);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // An error also ends loading, so a failed page does not block later reloadPage calls.
      loading = false;
      notifyListener(AppBrainWebView.this);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      String message = "SSL error: " + error;
      Debug.logError();
      // Cancelling stops loading the page whose certificate failed.
      handler.cancel();
    }

  }

  public final class ChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      // The alert is confirmed at once and true tells the WebView it was handled, so no dialog
      // appears and page script continues.
      result.confirm();
      return true;
    }

  }

  public static void notifyListener(AppBrainWebView wrapper) {
    // Listeners hear about changes only while attached, and a null listener is skipped.
    if (wrapper.attached && wrapper.progressListener != null) {
      wrapper.progressListener.onProgressChanged();
    }
  }

  public String getApiName() {
    return "appbrainAPI";
  }

  public AppBrainWebView(Context context) {
    this(context, null);
  }

  public AppBrainWebView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setBackgroundColor(0xffffffff);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
  }

  public JsInterface createJsBridge() {
    return new JsInterface();
  }

  public void evaluateJs(final String code) {
    // Posting to the WebView makes this callable from any thread; the code runs as a javascript:
    // url.
    webView.post(new Runnable() {
      @Override
      public void run() {
        webView.loadUrl("javascript:" + code);
      }
    });
  }

  /**
   * Opens the url with a view intent.
   *
   * @return always true
   */
  public boolean openExternalUrl(WebView view, String url) {
    // Every url becomes an ACTION_VIEW intent, whatever its scheme.
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    activity.startActivity(intent);
    return true;
  }

  /**
   * Refreshes the session cookies and reloads the page, unless a page is
   * still loading.
   */
  public void reloadPage() {
    // Skipping while loading prevents stacked reloads; a forceReload from script is dropped in
    // that case.
    if (loading) {
      return;
    }
    // Cookies are refreshed before the reload so the new request carries the current account
    // cookie.
    syncCookies(CookieManager.getInstance(), webView.getUrl());
    webView.reload();
  }

  public void syncCookies(CookieManager cm, String url) {
    // Reduce the url to protocol, host and port.
    try {
      URL javaUrl = new URL(url);
      url = javaUrl.getProtocol() + "://" + javaUrl.getHost();
      if (javaUrl.getPort() != 80 && javaUrl.getPort() >= 0) {
        url += (":" + javaUrl.getPort());
      }
    } catch (MalformedURLException e) {
    }
    LoginManager lm = LoginManager.getInstance();
    lm.hasValidAccount();
    // Only a url starting with "https" uses the secure transport, and the cookie name depends on
    // the transport.
    LoginManager.Transport transport = url.startsWith("https") ? LoginManager.Transport.SECURE : LoginManager.Transport.INSECURE;
    String cookieName = LoginManager.getInstance().storage.signatureKey(transport);
    if (LoginManager.getInstance().hasValidAccount()) {
      // The client's serialized bytes are stored as URL-safe Base64 without padding or line
      // breaks, so the value holds no characters that break a cookie.
      cm.setCookie(url, cookieName + "=" + Base64.encodeToString(
          LoginManager.getInstance().getClient(transport).toByteArray(),
          Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
    } else {
      // Without a valid account the signature cookie is overwritten with an empty quoted value.
      cm.setCookie(url, cookieName + "=''");
    }
    // These two cookies are blanked for this host whatever the account state.
    cm.setCookie(url, "userLogin=''");
    cm.setCookie(url, "defToken=''");
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
  }

  public void setProgressListener(ProgressListener progressListener) {
    this.progressListener = progressListener;
  }

}
