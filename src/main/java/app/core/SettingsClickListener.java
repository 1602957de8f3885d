/*
 * On click, launches the settings flow for the stored ad settings with the consent flag off.
 */
package app.core;

import android.view.View;

import app.proto.AdSettings;

public class SettingsClickListener implements View.OnClickListener {

  public final AdSettings settings;

  public SettingsClickListener(AdSettings settings) {
    this.settings = settings;
  }

  @Override
  public void onClick(View v) {
    SettingsLauncher.launch(settings, false);
  }
}
