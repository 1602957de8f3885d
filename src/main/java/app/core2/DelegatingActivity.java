package app.core2;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import base.ui.activity.BaseActivity;

/** A superclass for activities that route all their behavior to members.
 */
public abstract class DelegatingActivity extends BaseActivity implements SettingsHost {
    /**
     * Receives every lifecycle callback below, always after the matching superclass call has run.
     */
    public final LifecycleHelper<DelegatingActivity> delegate =
            new LifecycleHelper<DelegatingActivity>(this);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override public void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override public void attachDialog(Dialog dialog) {
        delegate.attachDialog(dialog);
    }

    @Override public void removeListener(LifecycleHelper.DialogListener listener) {
        delegate.listeners.remove(listener);
    }

    /**
     * Listeners offered before the delegate reports ready are dropped, not queued.
     */
    @Override public void addListener(LifecycleHelper.DialogListener listener) {
        if (delegate.ready) {
            delegate.listeners.add(listener);
        }
    }

    /**
     * Intentionally empty; preferences always come from getPrefs below.
     */
    @Override public void attachPrefs(SharedPreferences prefs) {
    }

    @Override public SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override public boolean isPrefsEnabled() {
        return delegate.prefsEnabled;
    }

    @Override public int getNotificationIcon() {
        return android.R.drawable.stat_notify_error;
    }

    /**
     * Always reports that no commit happened.
     */
    @Override public boolean commitPrefsEdit(SharedPreferences.Editor editor) {
        return false;
    }

    /**
     * Falls through to the platform key handling, bypassing the override below.
     */
    @Override public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Key presses go through the delegate's host, which must implement SettingsHost or this cast
     * throws.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return ((SettingsHost)delegate.host).handleKeyEvent(keyCode, event);
    }
}
