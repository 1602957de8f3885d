package app.verify;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import net.rpc.RpcCallback;

/**
 * Continues the email change flow once the change succeeded.
 */
public class ChangeEmailFirstCallback extends RpcCallback {
  /**
   * Called only on success; failures are left to RpcCallback.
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
