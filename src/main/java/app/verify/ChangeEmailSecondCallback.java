/*
 * RPC callback for an email change. On success it passes the stored activity to
 * VerifyEmailActivity.onEmailAddressChanged; errors keep the handling inherited from RpcCallback.
 */
package app.verify;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import net.rpc.RpcCallback;

/**
 * Continues the email change flow once the change succeeded.
 */
public class ChangeEmailSecondCallback extends RpcCallback {
  public final VerifyEmailActivity activity;

  public ChangeEmailSecondCallback(VerifyEmailActivity activity,
                                   Context context) {
    super(context);
    this.activity = activity;
  }
  @Override
  public void onSuccess(Object result) {
    VerifyEmailActivity.onEmailAddressChanged(activity);
  }
}
