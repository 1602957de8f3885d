/*
 * Forwards each lifecycle callback to an ActivityDelegate and serves as a settings host backed by
 * the default shared preferences. Every callback runs the superclass method first and then the
 * delegate's method.
 */
package app.core2;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

/** A superclass for activities that route all their behavior to members.
 */
public abstract class DelegatingActivity extends AppCompatActivity implements SettingsHost {
    /**
     * Created with the activity itself, so it exists before onCreate runs.
     */
    public final ActivityDelegate<DelegatingActivity> delegate =
            new ActivityDelegate<DelegatingActivity>(this);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        delegate.onResume5();
    }

    @Override public void onPause() {
        super.onPause();
        delegate.onPause2();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy2();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState2(outState);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult2(requestCode, resultCode, data);
    }

    @Override public void onStart() {
        super.onStart();
        delegate.onStart2();
    }

    @Override public void onStop() {
        super.onStop();
        delegate.onStop2();
    }

    @Override public void attachDialog(Dialog dialog) {
        delegate.showDialog(dialog);
    }

    @Override public void detachListener(ActivityDelegate.LifecycleListener listener) {
        delegate.listeners.remove(listener);
    }

    @Override public void attachListener(ActivityDelegate.LifecycleListener listener) {
        // A listener attached before the delegate is created is dropped, not queued.
        if (delegate.created) {
            delegate.listeners.add(listener);
        }
    }

    /**
     * Ignores the given preferences; getPrefs always returns the default shared preferences.
     */
    @Override public void attachPrefs(SharedPreferences prefs) {
    }

    @Override public SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override public boolean isPrefsEnabled() {
        // Preferences count as enabled only while the delegate reports saved state.
        return delegate.hasSavedState;
    }

    @Override public int getPrefsVersion() {
        // Returns a framework drawable resource id as the version number.
        return android.R.drawable.stat_notify_error;
    }

    /**
     * Leaves the editor uncommitted and reports failure.
     */
    @Override public boolean commitPrefsEdit(SharedPreferences.Editor editor) {
        return false;
    }

    @Override public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Calls the platform's key handling directly, so this does not lead back into the
        // onKeyDown override below.
        return super.onKeyDown(keyCode, event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the key through the delegate's activity, viewed as a SettingsHost, so the handling
        // can be replaced by overriding handleKeyEvent.
        return ((SettingsHost)delegate.activity).handleKeyEvent(keyCode, event);
    }
}
