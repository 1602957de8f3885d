package app.core2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.ClipboardManager;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(10)
public class PlatformSupport {

  public static PlatformSupport instance;

  public final AtomicInteger idCounter = new AtomicInteger(1);

  public static class DialogHolder {
    public Context context;
    public AlertDialog.Builder builder;
  }

  /**
   * Picks the subclass for the running API level once and caches it.
   */
  public static synchronized PlatformSupport getInstance() {
    if (instance == null) {
      instance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
              new CompatApi26() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ?
              new CompatApi20() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
              new CompatApi18() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
              new CompatApi17() : new CompatApi16();
    }
    return instance;
  }

  /**
   * Hands out ids from 1 to 0xFFFFFF, wrapping back to 1; compare and set keeps concurrent callers
   * from getting the same id.
   */
  public int nextId() {
    int next = 1;
    do {
      int oldId = idCounter.get();
      // Example: an old id of 0xFFFFFF returns 0xFFFFFF and stores 1 as the next id.
      next = (oldId + 1 > 0xFFFFFF) ? 1 : oldId + 1;
      if (idCounter.compareAndSet(oldId, next)) {
        return oldId;
      }
    } while (true);
  }


  public Notification.Builder createNotificationBuilder(Context context, @SuppressWarnings("unused") String channel) {
    return new Notification.Builder(context);
  }

  /**
   * The base version always returns null; subclasses build real notifications.
   */
  public Notification createNotification(Context context, String title,
          String text, String ticker, PendingIntent pendingIntent) {
    return null;
  }

  /**
   * Create a dialog holder.
   * @param context The context of the dialog.
   * @return A new dialog holder.
   * @deprecated Only supported on old platforms.
   */
  @Deprecated
  public PlatformSupport.DialogHolder createDialog(Context context) {
    DialogHolder dialogHolder = new DialogHolder();
    // Old platforms get the dialog theme through a themed context wrapper.
    dialogHolder.context = new ContextThemeWrapper(context, android.R.style.Theme_Dialog);
    dialogHolder.builder = new AlertDialog.Builder(dialogHolder.context);
    return dialogHolder;
  }

  /**
   * No-op, override to implement hardware acceleration.
   * @param activity The activity to enable hardware acceleration for.
   */
  public void enableHardwareAcceleration(@SuppressWarnings("unused")
  Activity activity) {
  }

  /**
   * Copy the given text to the clip board.
   * @param context A context to find the clip board.
   * @param tag The label to set.
   * @param text The text to set.
   */
  public void copyToClipboard(Context context,
          @SuppressWarnings("unused")
          String tag, String text) {
    // Uses the old text clipboard, which ignores the label.
    ClipboardManager clipboard =
            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setText(text);
  }

  /**
   * No-op, override to create a notification channel (API 26 and up).
   * @param context A context of the app.
   * @param category the channel id.
   * @param action the channel name.
   * @param label the channel description.
   * @param value the channel importance.
   */
  public void createNotificationChannel(@SuppressWarnings("unused")
  Context context, @SuppressWarnings("unused")
  String category, @SuppressWarnings("unused")
  String action, @SuppressWarnings("unused")
  String label, @SuppressWarnings("unused")
  int value) {
  }

  /**
   * No-op, override to use software layer on a view.
   * @param view A view to use a software layer on.
   */
  public void useSoftwareLayer(@SuppressWarnings("unused")
  View view) {
  }

  /**
   * Sets the background of the view to the drawable.
   * @param view The view to set the background for.
   * @param drawable The drawable to set in the new background.
   */
  public void setBackground(View view, Drawable drawable) {
    view.setBackgroundDrawable(drawable);
  }

  public void enableLayoutTransition(@SuppressWarnings("unused")
  ViewGroup viewGroup) { }

  /**
   * Nil op for older platforms to pause the webview.
   * @param webView The web view to pause.
   */
  public void pauseWebView(@SuppressWarnings("unused") WebView webView) { }

  /**
   * Nil op for older platforms to resume the webview.
   * @param webView The web view to resume
   */
  public void resumeWebView(@SuppressWarnings("unused") WebView webView) { }

  /**
   * Number of processors that thread pools are sized by; two where the platform is not asked.
   */
  public int getProcessorCount() {
    return 2;
  }

  /**
   * Return the default user agent of the webview. Only use this if you are
   * willing to use a webview to get the user agent for the app.
   * @param context The context of the app.
   * @return The default user agent of the webview.
   */
  public String getUserAgent(Context context) {
    // Builds a WebSettings through its hidden constructor, which is cheaper than creating a full
    // WebView.
    try {
      // Reflectively access the constructor that we need to create the
      // WebSettings
      Constructor<WebSettings> settingsConstructor =
              WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
      // Access it or we get an exception
      settingsConstructor.setAccessible(true);

      try {
        // Constructor needs a context and a webview; a null webview is passed.
        WebSettings webSettings = settingsConstructor.newInstance(context, null);
        return webSettings.getUserAgentString();
      } finally {
        // Set back to false
        settingsConstructor.setAccessible(false);
      }
    } catch (Throwable t) {
      // Any failure falls back to the system http agent property.
      return System.getProperty("http.agent");
    }
  }

  /**
   * Get free space of the data directory in kilobytes.
   * @return Free kilobytes, or -1 on failure.
   */
  public int getFreeStorageKb() {
    try {
      StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
      @SuppressWarnings("deprecation")
      long blocks = fs.getAvailableBlocks();
      @SuppressWarnings("deprecation")
      long blockSize = fs.getBlockSize();
      // Multiplies as long so large disks do not overflow, then clamps to the int range.
      return (int) Math.min(blocks * blockSize / 1024, Integer.MAX_VALUE);
    } catch (Throwable t) {
      return -1;
    }
  }

  public Point getScreenSize(Context context) {
    WindowManager wm =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display d = wm == null ? null : wm.getDefaultDisplay();
    Point p = new Point();
    if (d != null) {
      // Older displays report size through these getters; a missing display leaves 0 by 0.
      p.x = d.getWidth();
      p.y = d.getHeight();
    }
    return p;
  }

  public int getScreenState(Context ctx) {
    try {
      PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
      // Returned states:
      // 0 = unknown
      // 1 = off
      // 2 = on
      return powerManager.isScreenOn() ? 2 : 1;
    } catch (Throwable t) {
      // A failure returns 0 for unknown, not off.
      Utils.logWarning("Problem getting screenflags from pm", t);
      return 0;
    }
  }
}
