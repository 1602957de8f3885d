package support.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;

import app.core2.AppBrainPrefs;
import app.core2.Callback;
import app.core2.AppHelpers;

/**
 * The main screen's helpers for the ad SDK and the terms dialog: the SDK's start for an activity,
 * the terms dialog's answers, the stored account extra and the SDK's server settings.
 */
public final class AppSettings {

  /**
   * The SDK's start for an activity. Its stores are loaded by the Application (AppCacheProvider);
   * this only checks that happened. The caller passes no options.
   */
  public static void initFor(Activity activity, Object options) {
    // The activity and options are not used.
    AppBrainPrefs.getInstance().checkInitialized();
  }

  /**
   * The terms were accepted: keeps "tos" in the default preferences (the install tracker sends
   * only with it), answers true and closes the dialog.
   */
  public static void dispatchAccept(Activity activity, Callback<Boolean> callback,
      DialogInterface dialog, int which) {
    // Stored before the callback runs, so work started by the answer already sees "tos". apply()
    // puts the value in memory at once and writes to disk later.
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("tos", true).apply();
    callback.onResult(true);
    // Dismissed only after the answer is given.
    dialog.dismiss();
  }

  /** The terms were declined: answers false and closes the dialog. */
  public static void dispatchDecline(Callback<Boolean> callback, DialogInterface dialog, int which) {
    // "tos" is left as it was, so declining does not undo an earlier acceptance.
    callback.onResult(false);
    dialog.dismiss();
  }

  public static ClientRequest.AccountStatusExtra getAccountStatusExtra(
      ClientRequest.AccountStatusExtra def) {
    return AppHelpers.accountExtra(def);
  }

  /** The SDK's server settings (get(key, default)). */
  public static base.settings.AppSettings.Config getSettings() {
    return base.settings.AppSettings.getConfig();
  }
}
