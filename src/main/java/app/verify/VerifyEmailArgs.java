/*
 * Wraps the requesting activity. REQUEST_CODE is taken once, at class load, from
 * UiUtils.nextRequestCode.
 */
package app.verify;

import android.app.Activity;

import app.core2.UiUtils;

public class VerifyEmailArgs {
  public static final int REQUEST_CODE = UiUtils.nextRequestCode();

  public final Activity activity;

  public VerifyEmailArgs(Activity activity) {
    this.activity = activity;
  }
}
