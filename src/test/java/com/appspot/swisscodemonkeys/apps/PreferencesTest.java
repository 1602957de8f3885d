/*
 * Opens the Preferences activity under Robolectric and clicks two entries through
 * onPreferenceTreeClick, as the list itself would; it reads the outcomes from the latest toast and
 * dialog.
 */
package com.appspot.swisscodemonkeys.apps;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
  /** Signed out, the privacy page is refused; clearing the search history asks first. */
  @Test
  public void privacyNeedsAccountAndClearSearchConfirms() {
    Preferences prefs = Robolectric.buildActivity(Preferences.class).setup().get();
    // Nobody signs in within this test, so the privacy entry answers with the warning toast.
    prefs.onPreferenceTreeClick(prefs.getPreferenceScreen(),
        prefs.findPreference(prefs.getString(R.string.pref_key_privacy)));
    assertEquals(prefs.getString(R.string.privacyWarning), ShadowToast.getTextOfLatestToast());

    prefs.onPreferenceTreeClick(prefs.getPreferenceScreen(),
        prefs.findPreference(prefs.getString(R.string.pref_key_clear_search)));
    // ShadowDialog returns the latest dialog of any kind; casting it to the appcompat class gives
    // access to its buttons.
    androidx.appcompat.app.AlertDialog dialog =
        (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idles the main looper so that work posted by the confirm button finishes before the toast is
    // read.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(prefs.getString(R.string.clearSearchResult), ShadowToast.getTextOfLatestToast());
  }
}
