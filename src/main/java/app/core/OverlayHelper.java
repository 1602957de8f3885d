/*
 * Static helpers: one passes a fragment's result to a callback, one deletes the debug log files
 * when the disable_debuglog setting is "1", and one shows an overlay described by the JSON stored
 * under "overlay" in the default shared preferences.
 */
package app.core;

import android.app.Activity;
import android.preference.PreferenceManager;

import app.core2.Callback;
import app.core2.Utils;

import base.settings.AppSettings;

import org.json.JSONObject;

public class OverlayHelper {
	public static boolean enabled = true;
	public static void deliverResult(Callback callback, BaseFragment fragment) {
        callback.onResult(fragment.getResult());
    }


    public static void disableDebugLog() {
        if ("1".equals(AppSettings.getInstance().getString("disable_debuglog"))) {
            // logEnabled is cleared before the files are deleted, so no new entries are written;
            // each file is null-checked because openLog may not have run.
            DebugLog.logEnabled = false;
            if (DebugLog.logFile != null) {
                DebugLog.logFile.delete();
            }
            if (DebugLog.pendingLogFile != null) {
                DebugLog.pendingLogFile.delete();
            }
        }
    }

    public static void showOverlay(Activity activity) {
      if (!enabled) {
          return;
      }
      String overlayJson = PreferenceManager.getDefaultSharedPreferences(activity).getString("overlay", null);
      if (overlayJson != null) {
          try {
              JSONObject json = new JSONObject(overlayJson);
              // A url is required; id defaults to -1 when absent, and AppSettings.isOverlayAllowed
              // decides whether the overlay is shown.
              String url = json.optString("url", null);
              int adId = json.optInt("id", -1);
              if (url != null && AppSettings.isOverlayAllowed(activity, adId)) {
                  // One OverlayWindow is created lazily from the application context and reused
                  // for later overlays.
                  if (AppSettings.overlay == null) {
                      AppSettings.overlay = new OverlayWindow("SCMOverlay", activity.getApplicationContext());
                  }
                  AppSettings.displayOverlay(activity, url, adId, AppSettings.overlay);
              }

          } catch (Exception e) {
              // Malformed JSON or display errors are logged and otherwise ignored.
              Utils.logDebug("showoverlay", e);
          }
      }
    }
}
