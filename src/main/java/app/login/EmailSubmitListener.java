/*
 * Dialog button listener that reads the typed email address, rejects it with a long toast if the
 * helper deems it invalid, and otherwise passes it to the fragment's static password-reset
 * request.
 */
package app.login;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnonex.login.PasswordLoginFragment;

import app.resources.Strings;

import app.core2.AppHelpers;

public class EmailSubmitListener implements DialogInterface.OnClickListener {
  private final PasswordLoginFragment fragment;
  private final EditText emailField;
  public EmailSubmitListener(PasswordLoginFragment fragment, EditText emailField) {
    this.fragment = fragment;
    this.emailField = emailField;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    final String emailAddress = emailField.getText().toString();
    // Returning early means no reset request is sent, so only addresses that pass the check reach
    // the server.
    if (!AppHelpers.isValidEmail(emailAddress)) {
      Toast t = Toast.makeText(fragment.getActivity(),
          Strings.invalid_email, Toast.LENGTH_LONG);
      t.show();
      return;
    }
    PasswordLoginFragment.requestPasswordReset(fragment, emailAddress);
  }
}
