package app.core2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;

/**
 * Api methods for the host managing preferences.
 * An implementation of this interface is to expose the features of the host to
 * this component.
 */
public interface SettingsHost {

  /**
   * Host operations for settings: dialog, prefs and listener lifecycle, key handling, commits and
   * version checks.
   */
  void attachDialog(Dialog dialog);

  void attachPrefs(SharedPreferences prefs);

  void attachListener(ActivityDelegate.LifecycleListener dialogListener);

  boolean handleKeyEvent(int keyCode, KeyEvent event);

  boolean commitPrefsEdit(SharedPreferences.Editor editor);

  void detachListener(ActivityDelegate.LifecycleListener dialogListener);

  int getPrefsVersion();

  boolean isPrefsEnabled();

  SharedPreferences getPrefs();
}
