/*
 * Exposes a bridge object to the loaded page's JavaScript, giving it dialogs, toasts, title and
 * progress control, login state, package checks, sharing, intents and event tracking. Dialogs,
 * toasts, title, progress, reload and finish are posted to the owning view's handler rather than
 * run on the calling thread. Results go back to the page through returnCallback, which loads a
 * callback string as a URL. Every method works through the shared TrimmedWebView fields: webView,
 * handler, activity and authService.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import cmn.Proguard$KeepMembers;

import com.appspot.swisscodemonkeys.apps.AppUtils;

import org.json.JSONObject;

/**
 * Methods exposed to the JavaScript of the loaded page.
 */
public class TrimmedWebView$JavaScriptCallbacks implements Proguard$KeepMembers {
  final TrimmedWebView webView;

  public TrimmedWebView$JavaScriptCallbacks(TrimmedWebView webView) {
    this.webView = webView;
  }

  /**
   * Each "$" in callback is replaced by the JSON-quoted value; for example "javascript:done($)"
   * with value a"b becomes javascript:done("a\"b"), so quotes in the value cannot break the
   * script.
   */
  final void returnCallback(String callback, String value) {
    webView.webView.loadUrl(
        callback.replace("$", JSONObject.quote(value)));
  }

  public void enterText(String title, String okAction, String cancelAction,
      String returnAction) {
    webView.handler.post(new Runnable() {
      @Override
      public void run() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(webView.activity);
    EditText text = new EditText(webView.activity);
    text.setSingleLine(false);
    text.setMinLines(5);
    text.setMaxLines(5);
    text.setWidth(300);

    // One listener serves both buttons and gets the text field and returnAction; cancelling the
    // dialog is handled by a separate listener.
    EnterTextListener listener =
        new EnterTextListener(TrimmedWebView$JavaScriptCallbacks.this, text, returnAction);

    AlertDialog alert = dialog
        .setTitle(title)
        .setView(text)
        .setNegativeButton(cancelAction, listener)
        .setPositiveButton(okAction, listener)
        .setIcon(android.R.drawable.ic_menu_add)
        .create();
    alert.setOnCancelListener(new EnterTextCancelListener(TrimmedWebView$JavaScriptCallbacks.this,
        returnAction));
    alert.show();
      }
    });
  }

  public void finish() {
    webView.handler.post(new FinishRunnable(this));
  }

  public void forceReload() {
    webView.handler.post(new Runnable() {
      @Override
      public void run() {
    // Clear cache and reload
    webView.webView.clearCache(true);
    webView.webView.reload();
      }
    });
  }

  /**
   * Fixed number the page can read to check which bridge methods exist.
   */
  public int getJsApiVersion() {
    return 2;
  }

  public String getLoginToken() {
    // Returns an empty string rather than null when logged out, so the page always gets a string.
    return webView.authService.isLoggedIn() ? webView.authService.getLoginToken() : "";
  }

  public String getUserLogin() {
    return webView.authService.isLoggedIn() ? webView.authService
        .getUserLogin() : "";
  }

  public boolean hasAccountLogin() {
    return webView.authService.isLoggedIn();
  }

  public boolean isPackageInstalled(String pkg) {
    try {
      // Flags 0 asks only for basic package info; a missing package throws instead of returning
      // null.
      return webView.activity.getPackageManager().getPackageInfo(
          pkg, 0) != null;
    } catch (PackageManager.NameNotFoundException e) {
      // Nope, not there
      return false;
    }
  }

  public void optionMenu(String title, String returnAction,
      String[] options) {
    webView.handler.post(new Runnable() {
      @Override
      public void run() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(webView.activity);
    dialog.setTitle(title);
    // Choosing an item goes to the listener with returnAction.
    dialog.setItems(options, new OptionMenuListener(TrimmedWebView$JavaScriptCallbacks.this, returnAction));
    dialog.create().show();
      }
    });
  }

  public void setTitle(String title) {
    webView.handler.post(new SetTitleRunnable(this, title));
  }

  public void share(String subject, String body, String title) {
    AppUtils.share(webView.activity, subject, body, title);
  }

  public void showProgress(boolean show) {
    webView.handler.post(new ShowProgressRunnable(this, show));
  }

  public void startIntent(String intentStr, boolean finish) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The string is parsed as a URI and opened with a view action.
    intent.setData(Uri.parse(intentStr));
    webView.activity.startActivity(intent);
    // The activity is closed only after the new one has been started.
    if (finish) {
      webView.activity.finish();
    }
  }

  public void toast(String toast, boolean longToast) {
    // The duration is chosen here on the calling thread; only showing the toast is posted.
    int duration =
        longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    webView.handler.post(new ToastRunnable(this, toast, duration));
  }

  public void trackEvent(String category, String action, String label,
      int value) {
    Analytics.ActivityHelper.trackEvent(category, action, label, value);
  }
}
