package app.verify;

import android.app.Activity;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import app.core2.AppHelpers;

import app.resources.proto.AccountStatusResponse;
import app.login.LoginHelperWithFallback;

/**
 * Login callback that shows email verification when it is still needed.
 */
public abstract class VerifyEmailHandler extends LoginHelperWithFallback.PasswordLoginCallback {

  public VerifyEmailHandler(Activity activity) {
    super(activity);
  }

  @Override
  public void showError(AccountStatusResponse loginData) {
    String message;
    if (loginData.getError().hasMessage()) {
      message = "A problem occurred: " + loginData.getError().getMessage() + ". Please login again.";
    } else {
      message = "Unknown problem. Please login again.";
    }
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }

  /**
   * Goes to email verification when needed, else finishes as usual.
   */
  @Override
  public void finishWithSuccess() {
    // A non-empty result from AppHelpers.emailsToVerify() sends the user to verification instead of finishing normally.
    boolean needToVerify = AppHelpers.emailsToVerify().size() != 0;
    if (needToVerify) {
      // Subclasses are expected to be VerifyEmailActivityHandler.
      VerifyEmailActivity.showVerificationFailedToast(((VerifyEmailActivityHandler) this).activity);
    } else {
      super.finishWithSuccess();
    }
  }
}
