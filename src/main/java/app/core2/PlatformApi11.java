/*
 * PlatformSupport variant for API level 11 and up. It replaces the base class's no-op hooks with
 * real calls for hardware acceleration, software layers, layout transitions and WebView pause and
 * resume. It also copies through ClipData, so the tag becomes the clip's label.
 */
package app.core2;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

@TargetApi(11)
public class PlatformApi11 extends PlatformSupport {

  @Override
  public void enableHardwareAcceleration(Activity activity) {
    // The same flag is passed as both value and mask, so only this bit of the window flags
    // changes.
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
  }

  @Override
  public void copyToClipboard(Context context, String tag, String text) {
    ClipboardManager manager = (ClipboardManager) context
            .getSystemService(Context.CLIPBOARD_SERVICE);
    manager.setPrimaryClip(ClipData.newPlainText(tag, text));
  }

  @Override
  public void useSoftwareLayer(View view) {
    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }


  @Override
  public void enableLayoutTransition(ViewGroup layout) {
    // Each group passed in gets its own new LayoutTransition with default animations.
    layout.setLayoutTransition(new LayoutTransition());
  }

  /**
   * Pause the web view.
   * @param webView The web view to pause.
   */
  @Override
  public void pauseWebView(WebView webView) {
    webView.onPause();
  }

  /**
   * Resume the web view.
   * @param webView The web view to resume.
   */
  @Override
  public void resumeWebView(WebView webView) {
    webView.onResume();
  }
}
