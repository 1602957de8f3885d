/*
 * Account-status callback that applies a successful AccountStatusResponse through handleResult and
 * then calls VerifyEmailActivity.refreshTroubleshoot. Unlike VerifyEmailDoneCallback, it leaves
 * the activity open.
 */
package app.verify;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import app.resources.proto.AccountStatusResponse;

import app.login.LoginManager;

public class VerifyEmailSuccessCallback extends LoginManager.AccountStatusCallback {

  public final VerifyEmailActivity activity;

  public VerifyEmailSuccessCallback(VerifyEmailActivity activity,
                                    Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    super.handleResult((AccountStatusResponse) result);
    VerifyEmailActivity.refreshTroubleshoot(activity);
  }
}
