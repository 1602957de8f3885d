package app.verify;

import android.content.Context;

import app.resources.proto.AccountStatusResponse;

import app.login.LoginManager;

/**
 * Account-status callback that applies a successful AccountStatusResponse through the inherited
 * handleResult and drops every error, so a failure shows the user nothing.
 */
public class SilentFailureCallback extends LoginManager.AccountStatusCallback {

  public SilentFailureCallback(VerifyEmailArgs args, Context context) {
    super(context);
  }

  @Override
  public void onSuccess(Object result) {
    super.handleResult((AccountStatusResponse) result);
  }

  @Override
  public void onError(Throwable e) {
    // Errors are deliberately ignored.
  }
}
