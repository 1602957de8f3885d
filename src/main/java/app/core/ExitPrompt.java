package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.appspot.swisscodemonkeys.apps.R;

/**
 * The "exit?" confirmation that the root screen shows on back instead of the exit interstitial,
 * when the update ping's "exit_prompt" setting (kept in the default preferences) is "1".
 */
public final class ExitPrompt {
  /**
   * The AppCompat dialog needs an AppCompat-themed activity; ClassicStyle does not.
   */
  public static boolean useNewStyle = true;

  public static boolean shouldShow(SharedPreferences prefs) {
    // A missing setting reads as "0", so the prompt stays off until the ping sets exactly "1".
    return "1".equals(prefs.getString("exit_prompt", "0"));
  }

  public interface Style {
    void show(Activity activity, DialogInterface.OnClickListener onExit);
  }

  /** An AppCompat dialog. */
  public static class NewStyle implements Style {
    @Override
    public void show(Activity activity, DialogInterface.OnClickListener onExit) {
      // Cancel has a null listener, so it only closes the dialog.
      new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(R.string.exit_prompt)
          .setPositiveButton(android.R.string.ok, onExit)
          .setNegativeButton(android.R.string.cancel, null).show();
    }
  }

  /** A framework dialog. */
  public static class ClassicStyle implements Style {
    @Override
    public void show(Activity activity, DialogInterface.OnClickListener onExit) {
      new android.app.AlertDialog.Builder(activity).setMessage(R.string.exit_prompt)
          .setPositiveButton(android.R.string.ok, onExit)
          .setNegativeButton(android.R.string.cancel, null).show();
    }
  }

  /** Shows the prompt; on "ok" the activity finishes if finishOnExit is set. */
  public static void show(final Activity activity, Style style, final boolean finishOnExit) {
    // With finishOnExit false, ok only closes the dialog.
    style.show(activity, (dialog, which) -> {
      if (finishOnExit) {
        activity.finish();
      }
    });
  }
}
