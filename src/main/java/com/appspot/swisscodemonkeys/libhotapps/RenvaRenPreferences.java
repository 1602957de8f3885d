/*
 * Settings screen with one fragment, which inflates its preferences from ResourceIds.settings_menu
 * and listens to the gcm_enabled switch. Turning the switch on first checks Google Play services.
 * If they are unavailable, a recovery dialog may be shown and the change is refused; otherwise the
 * new state is tracked and passed to GcmRegistrar.setEnabled. Any preference click also calls
 * initRenvaRen.
 */
package com.appspot.swisscodemonkeys.libhotapps;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.Preference;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.common.GoogleApiAvailability;

import renvaren.ResourceIds;

import ads.load.AdSource;
import app.core2.BaseActivity;
import app.push.GcmRegistrar;

import ads.view.Analytics;

public class RenvaRenPreferences extends BaseActivity {

  public static void initRenvaRen(Activity activity) {
    Application application = activity.getApplication();
    if (application instanceof AdSource) {
      ((AdSource) application).getAdUnit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When there is saved state, the framework restores the fragment itself, so adding it here as
    // well would create a second copy.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(android.R.id.content, new RenvaRenSettingsFragment());
      transaction.commit();
    }
  }

  public static class RenvaRenSettingsFragment extends PreferenceFragmentCompat
      implements Preference.OnPreferenceChangeListener {

    /** The notification switch (key gcm_enabled, the setting GcmRegistrar reads). */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      setPreferencesFromResource(ResourceIds.settings_menu, rootKey);
      findPreference("gcm_enabled").setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
      initRenvaRen((Activity) getActivity());
      // Returning true marks every preference click as handled.
      return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      FragmentActivity activity = getActivity();
      boolean on = ((Boolean) newValue).booleanValue();
      if (on) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Any result other than success ends with result 0 and a refused change, whether or not a
        // dialog could be shown; success becomes 1.
        if (result != 0) {
          if (api.isUserRecoverableError(result)) {
            Dialog dialog = api.getErrorDialog(activity, result, 0, null);
            if (dialog != null) {
              dialog.show();
            }
          }
          result = 0;
        } else {
          result = 1;
        }
        if (result == 0) {
          Analytics.trackEvent("not", "notavailable", "", 0L);
          // Returning false keeps the switch off.
          return false;
        }
      }
      Analytics.trackEvent("not", "set", "", on ? 1L : 0L);
      // Reached when the switch is turned off, or turned on while Play services are available.
      GcmRegistrar.getInstance(activity).setEnabled(on);
      return true;
    }

  }
}
