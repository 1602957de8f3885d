/*
 * Account-status callback for finished verification. It applies the successful
 * AccountStatusResponse through handleResult, then sets RESULT_OK on the activity and finishes it;
 * errors keep the inherited handling.
 */
package app.verify;

import android.app.Activity;
import android.content.Context;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import app.resources.proto.AccountStatusResponse;

import app.login.LoginManager;

public class VerifyEmailDoneCallback extends LoginManager.AccountStatusCallback {

  public final VerifyEmailActivity activity;

  public VerifyEmailDoneCallback(VerifyEmailActivity activity,
                                 Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    super.handleResult((AccountStatusResponse) result);
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
