/*
 * Holds two small checks run under Robolectric. The first clicks the notification switch on the
 * preferences screen and expects both the switch and the push registrar to stay off. The second
 * sends two referrer broadcasts to ReferrerReceiver and expects its static retrieve to return only
 * the first.
 */
package com.appspot.swisscodemonkeys.libhotapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import app.push.GcmRegistrar;
import cmn.ReferrerReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {
  /** Without Play services the notification switch refuses to turn on. */
  @Test
  public void notificationSwitchNeedsPlayServices() {
    RenvaRenPreferences activity = Robolectric.buildActivity(RenvaRenPreferences.class).setup().get();
    // The preference fragment sits in the activity's content container, so it is found by
    // android.R.id.content.
    PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    TwoStatePreference toggle = fragment.findPreference("gcm_enabled");
    toggle.performClick();
    // The outcome of the click may be posted to the main thread; idling lets it settle before the
    // checks.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertFalse(toggle.isChecked());
    // The registrar's own flag must be off too, not just the switch.
    assertFalse(GcmRegistrar.getInstance(activity).isEnabled());
  }

  /** The store's INSTALL_REFERRER broadcast is kept once. */
  @Test
  public void referrerIsKeptOnce() {
    ReferrerReceiver receiver = new ReferrerReceiver();
    Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
    receiver.onReceive(RuntimeEnvironment.getApplication(), intent.putExtra("referrer", "utm_source=first"));
    // The same intent is reused with its referrer extra overwritten, so only the receiver's
    // keep-once rule can leave the first value in place.
    receiver.onReceive(RuntimeEnvironment.getApplication(), intent.putExtra("referrer", "utm_source=second"));
    assertEquals("utm_source=first", ReferrerReceiver.retrieve());
  }
}
