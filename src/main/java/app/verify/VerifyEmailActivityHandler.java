/*
 * Ties the login callback to one VerifyEmailActivity, which VerifyEmailHandler reaches by casting
 * itself to this type when verification is still needed.
 */
package app.verify;

import android.app.Activity;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

/**
 * Login callback bound to a VerifyEmailActivity.
 */
public class VerifyEmailActivityHandler extends VerifyEmailHandler {

  public final VerifyEmailActivity activity;

  public VerifyEmailActivityHandler(VerifyEmailActivity activity, Activity activity1) {
    super(activity1);
    this.activity = activity;
  }
}
