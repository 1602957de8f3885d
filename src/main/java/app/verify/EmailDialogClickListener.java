/*
 * Handles the confirm button of the change-email dialog. It checks the typed address and then
 * chooses the change request by login type. A password-account login sends the entered password
 * along through changePasswordEmail. Any other account goes through changeCustomEmail with the
 * address alone.
 */
package app.verify;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import app.core2.AppHelpers;

import app.resources.proto.StoredAccountStatus;
import app.login.LoginManager;

public class EmailDialogClickListener implements DialogInterface.OnClickListener {
  public final VerifyEmailActivity activity;
  public final EditText emailField;
  public final EditText passwordField;

  public EmailDialogClickListener(VerifyEmailActivity activity,
                                  EditText emailField,
                                  EditText passwordField) {
    this.activity = activity;
    this.emailField = emailField;
    this.passwordField = passwordField;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    String newAddress = emailField.getText().toString();

    // Nothing is sent when the address fails AppHelpers.isValidEmail; the dialog input is rejected with a toast.
    if (!AppHelpers.isValidEmail(newAddress)) {
      Toast.makeText(activity.getApplicationContext(), "Invalid email address", Toast.LENGTH_LONG).show();
      return;
    }

    StoredAccountStatus account = LoginManager.getInstance().getAccount();
    // A null account counts as a non-password login, so the password field is then ignored.
    boolean isPasswordLogin = account != null && account.getPasswordAccount();
    if (isPasswordLogin) {
      String password = passwordField.getText().toString();
      VerifyEmailActivity.changePasswordEmail(activity, newAddress, password);
    } else {
      VerifyEmailActivity.changeCustomEmail(activity, newAddress);
    }
  }
}
