package app.market.client.common;

import android.content.SharedPreferences;

import app.core2.BaseActivity;

/**
 * Base of the app's screens: an AppCompat activity with the shared menu and lifecycle of
 * BaseActivity. Subclasses read their settings from the default preferences on each resume
 * (loadPreferences) and write them on pause (savePreferences, applied when it returns true).
 */
public abstract class HostActivity extends BaseActivity {

  public void loadPreferences(SharedPreferences prefs) {
  }

  public boolean savePreferences(SharedPreferences.Editor editor) {
    // False by default: subclasses that write nothing leave the edit unapplied.
    return false;
  }

  /**
   * These BaseActivity hooks forward to the subclass methods, so subclasses override those
   * instead.
   */
  @Override
  public void attachPrefs(SharedPreferences prefs) {
    loadPreferences(prefs);
  }

  @Override
  public boolean commitPrefsEdit(SharedPreferences.Editor edit) {
    return savePreferences(edit);
  }
}
