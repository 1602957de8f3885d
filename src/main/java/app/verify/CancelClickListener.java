/*
 * Dialog click listener whose button does nothing when pressed, leaving the verification activity
 * as it was.
 */
package app.verify;

import android.content.DialogInterface;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
  public final VerifyEmailActivity activity;

  public CancelClickListener(VerifyEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Do nothing
  }
}
