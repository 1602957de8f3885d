package app.verify;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import rpc.handler.ResponseCallback;

/**
 * Continues the email change flow once the change succeeded.
 */
public class ChangeEmailFirstCallback extends ResponseCallback {
  /**
   * Called only on success; failures are left to ResponseCallback.
   */
  public final VerifyEmailActivity activity;

  public ChangeEmailFirstCallback(VerifyEmailActivity activity,
                                  Context context) {
    super(context);
    this.activity = activity;
  }
  @Override
  public void onSuccess(Object result) {
    // Hands off to the activity so the UI reacts to the new address.
    VerifyEmailActivity.onEmailAddressChanged(activity);
  }
}
