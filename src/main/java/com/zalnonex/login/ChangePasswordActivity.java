/*
 * Lets the signed-in account change its password. onShowLogin resolves the account's e-mail, or
 * finishes when there is none, and onLoginResult wires the button and the send key to submit.
 * submit hashes both fields with PBKDF2 and sends them in a change-password RPC. hashPassword uses
 * the accountName set by onShowLogin to build its salt.
 */
package com.zalnonex.login;

import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.login.ChangePasswordBaseActivity;
import app.login.ChangePasswordCallback;
import app.login.LoginManager;

import app.resources.StringIds;
import app.resources.proto.StoredAccountStatus;
import app.resources.proto.PasswordChangeResult;
import app.resources.proto.ChangePasswordRequest;

import net.rpc.RpcClient;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class ChangePasswordActivity extends ChangePasswordBaseActivity {
  public RpcClient serviceClient;
  public String accountName;

  public TextView messageView;
  public EditText newPasswordField;
  public EditText confirmPasswordField;
  public Button submitButton;

  @Override
  public void onShowLogin() {
    StoredAccountStatus account = LoginManager.getInstance().getAccount();
    String name;
    if (account.hasEmail()) {
      name = account.getEmail();
    } else {
      name = null;
    }
    accountName = name;
    // An account with no e-mail (null or empty) cannot change its password here: a toast is shown
    // and the activity finishes, although the message below is still set.
    if (name == null || name.isEmpty()) {
      Toast.makeText(getApplication(), StringIds.no_password_account_toast, Toast.LENGTH_LONG).show();
      finish();
    }
    messageView.setText(getString(StringIds.change_password_message, accountName));
  }

  @Override
  public void onLoginResult(final Bundle state) {
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        submit(ChangePasswordActivity.this);
      }
    });
    confirmPasswordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView view, int action, KeyEvent event) {
        // Only the IME send action submits; returning false for other actions leaves them to the
        // default handling.
        if (action == EditorInfo.IME_ACTION_SEND) {
          submit(ChangePasswordActivity.this);
          return true;
        } else {
          return false;
        }
      }
    });
  }

  public static void submit(ChangePasswordActivity activity) {
    // Both fields are hashed with the same salt before the request is built, so the typed text is
    // never put into the request.
    String newPassword = activity.hashPassword(activity.newPasswordField);
    String confirmPassword = activity.hashPassword(activity.confirmPasswordField);
    // newPasswordField is bound to the old_password view and confirmPasswordField to new_password.
    ChangePasswordRequest changePasswordRequest = ChangePasswordRequest.newBuilder()
        .setOldPassword(newPassword).setNewPassword(confirmPassword).build();
    activity.serviceClient.call(changePasswordRequest, "ChangePasswordAndroidRequest", PasswordChangeResult.getDefaultInstance(),
        new ChangePasswordCallback(activity, activity));
  }

  public final String hashPassword(EditText editText) {
    String accountName = this.accountName;
    String password = editText.getText().toString();
    try {
      // PBKDF2 with HMAC-SHA1, 1000 iterations and a 256-bit key, applied to the Base64 text of
      // the UTF-8 password rather than to the raw password; changing any of these parameters gives
      // a different hash for the same password.
      SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
      // 11 = URL_SAFE | NO_WRAP | NO_PADDING
      String encodedPassword = Base64.encodeToString(password.getBytes("UTF8"), 11);
      // The salt is the account e-mail followed by a fixed suffix, so the same password hashes
      // differently for each account.
      byte[] salt = (accountName + " on appbrain").getBytes("UTF8");
      return Base64.encodeToString(factory.generateSecret(new PBEKeySpec(encodedPassword.toCharArray(), salt, 1000, 256))
          .getEncoded(), 11);
    } catch (NoSuchAlgorithmException e) {
      // Checked exceptions are rethrown unchecked; they arise only when the platform lacks the
      // algorithm or the UTF-8 charset.
      throw new RuntimeException(e);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    } catch (InvalidKeySpecException e) {
      throw new RuntimeException(e);
    }
  }
}
