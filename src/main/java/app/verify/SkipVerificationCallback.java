/*
 * RPC callback for skipping email verification. Once the server accepts the skip, it passes the
 * stored activity to VerifyEmailActivity.reloadSession; errors keep RpcCallback's handling.
 */
package app.verify;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import net.rpc.RpcCallback;

/**
 * Reloads the session once verification was skipped.
 */
public class SkipVerificationCallback extends RpcCallback {
  public final VerifyEmailActivity activity;

  public SkipVerificationCallback(VerifyEmailActivity activity,
                                  Context context) {
    super(context);
    this.activity = activity;
  }
  @Override
  public void onSuccess(Object result) {
    VerifyEmailActivity.reloadSession(activity);
  }
}
