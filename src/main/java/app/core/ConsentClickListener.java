/*
 * Click handler for a consent link: it launches the settings flow with the consent flag set, then
 * opens the consent URL from the ad settings, with its consent tag, in the given activity.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import app.proto.AdSettings;
import app.util.AppSettings;

public class ConsentClickListener implements View.OnClickListener {

  public final AdSettings settings;
  public final Activity activity;

  public ConsentClickListener(AdSettings settings, Activity activity) {
    this.settings = settings;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    SettingsLauncher.launch(settings, true);
    Activity activity = this.activity;
    AdSettings settings = this.settings;
    AppSettings.openUrl(activity, settings.consentUrl, settings.getConsentTag());
  }
}
