/*
 * Reacts to the end of an account-creation password login on behalf of a CreateAccountActivity. On
 * success it runs the base completion and then queues a short confirmation toast. On completion it
 * re-enables that activity's create button.
 */
package app.account.callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.account.CreateAccountActivity;

import app.core2.ToastQueue;

import app.login.LoginHelperWithFallback;

/** Handles callbacks for the CreateAccountActivity. */
public class CreateAccountCallback extends LoginHelperWithFallback.PasswordLoginCallback {
  public final CreateAccountActivity activity;

  /** Creates a new callback for the given create account activity and context. */
  public CreateAccountCallback(CreateAccountActivity createAccountActivity, Activity ctx) {
    super(ctx);
    activity = createAccountActivity;
  }

  @Override
  public void finishWithSuccess() {
    super.finishWithSuccess();
    ToastQueue.showToast(Toast.makeText(activity.getApplicationContext(), R.string.account_created_toast, Toast.LENGTH_SHORT));
  };

  @Override
  public void isComplete() {
    // Turns the create button back on so the user can submit the form again.
    activity.createButton.setEnabled(true);
  }
}
