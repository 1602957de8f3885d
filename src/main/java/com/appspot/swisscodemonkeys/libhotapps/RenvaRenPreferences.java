package com.appspot.swisscodemonkeys.libhotapps;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.Preference;

import d.l.a.k_2;
import d.l.a.r_2;
import d.t.f_2;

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
    if (savedInstanceState == null) {
      // The settings fragment is added only on first creation; after recreation the fragment
      // manager restores it.
      k_2 fragmentManager = (k_2) l();
      r_2 transaction = new d.l.a.a(fragmentManager);
      transaction.a(android.R.id.content, new RenvaRenSettingsFragment());
      transaction.b();
    }
  }

  public static class RenvaRenSettingsFragment extends f_2 {

    public boolean a(Preference preference) {
      initRenvaRen((Activity) g());
      return true;
    }

    /**
     * Turning notifications on needs Play services; if the check fails, a recoverable error dialog
     * may be shown and the change is refused.
     */
    public boolean a(Preference preference, Object newValue) {
      d.l.a.e_2 activity = g();
      boolean on = ((Boolean) newValue).booleanValue();
      if (on) {
        i.f.b.d.c.d_2 api = i.f.b.d.c.d_2.d_4;
        int result = api.a(activity, i.f.b.d.c.e_2.a_4);
        if (result != 0) {
          if (i.f.b.d.c.f_2.isUserRecoverableError(result)) {
            Dialog dialog = api.a(activity, result, 0, null);
            if (dialog != null) {
              dialog.show();
            }
          }
          // result is reused as a flag, 1 meaning available and 0 unavailable, so the check below
          // only asks whether setup failed.
          result = 0;
        } else {
          result = 1;
        }
        if (result == 0) {
          Analytics.trackEvent("not", "notavailable", "", 0L);
          return false;
        }
      }
      // Reached when turning off, or when turning on succeeds; the tracked value is 1 for on and 0
      // for off.
      Analytics.trackEvent("not", "set", "", on ? 1L : 0L);
      GcmRegistrar.getInstance(activity).setEnabled(on);
      return true;
    }

  }
}
