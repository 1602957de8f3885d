/*
 * Each lifecycle callback runs the Activity superclass method first and then the matching
 * ActivityDelegate method, so the delegate sees the platform state already updated. As a
 * SettingsHost it hands dialogs and lifecycle listeners to that same delegate and serves the
 * default SharedPreferences. Key handling is split so that onKeyDown goes through the
 * handleKeyEvent hook.
 */
package app.core2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

/**
 * Base activity that forwards its lifecycle to a {@link ActivityDelegate}.
 */
public abstract class ActivityBase extends Activity implements SettingsHost {

  public final ActivityDelegate<ActivityBase> delegate = new ActivityDelegate<>(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate.onCreate(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    delegate.onStart2();
  }

  @Override
  public void onStop() {
    super.onStop();
    delegate.onStop2();
  }

  @Override
  public void onResume() {
    super.onResume();
    delegate.onResume5();
  }

  @Override
  public void onPause() {
    super.onPause();
    delegate.onPause2();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    delegate.onDestroy2();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    delegate.onActivityResult2(requestCode, resultCode, data);
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    delegate.onSaveInstanceState2(savedInstanceState);
  }

  @Override
  public void attachDialog(Dialog dialog) {
    delegate.showDialog(dialog);
  }

  @Override
  public void attachListener(ActivityDelegate.LifecycleListener dialogListener) {
    // A listener attached before the delegate has set created is dropped without error.
    if (delegate.created) {
      delegate.listeners.add(dialogListener);
    }
  }

  @Override
  public void detachListener(ActivityDelegate.LifecycleListener dialogListener) {
    delegate.listeners.remove(dialogListener);
  }

  @Override
  public SharedPreferences getPrefs() {
    return PreferenceManager.getDefaultSharedPreferences(this);
  }

  @Override
  public void attachPrefs(SharedPreferences prefs) {
  }

  @Override
  public boolean isPrefsEnabled() {
    // Preference access counts as enabled only while the delegate has flagged saved state.
    return delegate.hasSavedState;
  }

  @Override
  public boolean commitPrefsEdit(SharedPreferences.Editor edit) {
    // Nothing is committed here, and false tells the caller that no edit was written.
    return false;
  }

  @Override
  public int getPrefsVersion() {
    // Returns the platform's stock error drawable id, which UpdateCheckTask uses as the
    // notification small icon.
    return android.R.drawable.stat_notify_error;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Presses go through handleKeyEvent on the delegate's activity, so subclasses override that
    // hook. If that activity is this one, an override that calls onKeyDown would recurse.
    return ((SettingsHost) delegate.activity).handleKeyEvent(keyCode, event);
  }

  @Override
  public boolean handleKeyEvent(int keyCode, KeyEvent event) {
    // The default hook falls back to the platform key handling.
    return super.onKeyDown(keyCode, event);
  }
}
