/*
 * Lets page JavaScript show a native confirm dialog and learn the user's choice. showPopup parses
 * a JSON request, builds an AlertDialog on the UI thread of activity, and attaches one
 * PopupListener carrying the request's callback name. When the dialog closes, notifyCallback calls
 * window.onSuccessCallback with that name and 'true' or 'false'; if building the dialog fails
 * after the callback name was read, window.onFailureCallback is called instead. activity is not
 * set by the constructor and must be assigned before showPopup runs.
 */
package app.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JsPopupBridge {
  /**
   * Must be assigned before any showPopup call, because the dialog work is posted through it.
   */
  public Activity activity;

  public final AppBrainWebView webView;

  /**
   * Serves as both cancel and click listener for one dialog, so every way of closing it reports to
   * the same callback.
   */
  public class PopupListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    public final String callbackName;

    public PopupListener(String callbackName) {
      this.callbackName = callbackName;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      notifyCallback(callbackName, false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Only the positive button counts as confirmed; the negative button reports false, like a
      // cancel.
      notifyCallback(callbackName, which == DialogInterface.BUTTON_POSITIVE);
    }
  }

  public JsPopupBridge(AppBrainWebView webView) {
    this.webView = webView;
  }

  @JavascriptInterface
  public void showPopup(final String json) {
    // Methods marked with JavascriptInterface are invoked off the main thread, so dialog work is
    // posted to the UI thread.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Declared outside the try so the catch blocks can report failure; if "callback" itself is
        // missing or unparsable, no failure callback is sent.
        String callback = null;
        try {
          JSONObject obj = new JSONObject(json);
          callback = obj.getString("callback");
          String header = obj.getString("header");
          String message = obj.getString("message");
          String confirm = obj.getString("confirmButtonText");
          // Optional; when absent optString returns the null default and the dialog gets only a
          // confirm button.
          String cancel = obj.optString("cancelButtonText", null);
          boolean showCancel = cancel != null;
          AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
          builder.setTitle(header);
          builder.setMessage(message);
          PopupListener listener = new PopupListener(callback);
          builder.setOnCancelListener(listener);
          if (showCancel) {
            builder.setNegativeButton(cancel, listener);
          }
          builder.setPositiveButton(confirm, listener);
          builder.show();
        } catch (JSONException e) {
          JsPopupBridge.interfaceName();
          if (callback != null) {
            webView.evaluateJs("window.onFailureCallback(" + JSONObject.quote(callback) + ");");
          }
        } catch (Throwable t) {
          if (callback != null) {
            webView.evaluateJs("window.onFailureCallback(" + JSONObject.quote(callback) + ");");
          }
          // Rethrown after the page has been told about the failure, so the error still propagates
          // on the UI thread.
          throw t;
        }
      }
    });
  }

  public static String interfaceName() {
    return "p";
  }

  /**
   * For callback "cb1" and a confirmed dialog this evaluates
   * window.onSuccessCallback("cb1",'true'); the boolean arrives as a quoted string, not a
   * JavaScript boolean.
   */
  public void notifyCallback(String callback, boolean confirmed) {
    String c = Boolean.toString(confirmed);
    webView.evaluateJs("window.onSuccessCallback(" + JSONObject.quote(callback) + ",'" + c + "');");
  }
}
