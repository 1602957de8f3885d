// Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base): there are no
// Play services here, so every check answers SERVICE_MISSING and there is no dialog to fix it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
  public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
  public static final int SERVICE_MISSING = 1;

  private static final GoogleApiAvailability instance = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() {
    return instance;
  }

  /**
   * Fixed answer; the real class checks the device's Play services.
   */
  public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
    return SERVICE_MISSING;
  }

  /** Whether the user could fix the error (install or update Play services): not here. */
  public boolean isUserRecoverableError(int errorCode) {
    return false;
  }

  public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
      DialogInterface.OnCancelListener cancelListener) {
    return null;
  }
}
