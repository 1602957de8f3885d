package com.appspot.swisscodemonkeys.apps.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.appspot.swisscodemonkeys.apps.R;

import app.account.callbacks.CreateAccountCallback;
import app.core2.BaseActivity;
import app.login.LoginManager;
import app.resources.proto.AccountStatusResponse;
import app.resources.proto.CreateAccountRequest;

/**
 * Makes the signed-in account a valid one with the username the user picks. LoginManager starts it
 * (its loginActivity) while the account is not valid yet; CreateAccountCallback finishes it.
 */
public class CreateAccountActivity extends BaseActivity {
  public EditText usernameField;
  public Button createButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_account);
    // VerifyEmailActivity opens this screen while the account is not valid yet: it must not open
    // VerifyEmailActivity in turn.
    requireVerifiedEmail = false;
    usernameField = (EditText) findViewById(R.id.username);
    createButton = (Button) findViewById(R.id.create_account);
    createButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        createAccount();
      }
    });
  }

  /** The button stays disabled until the request is complete. */
  public void createAccount() {
    // Disabled before the call so a double tap cannot send a second request.
    createButton.setEnabled(false);
    // The username is sent exactly as typed, with no trimming. The client info is taken for the
    // SECURE transport, matching secureClient below.
    CreateAccountRequest request = CreateAccountRequest.newBuilder()
        .setUsername(usernameField.getText().toString())
        .setClient(LoginManager.getInstance().getClient(LoginManager.Transport.SECURE)).build();
    // The method name must match the server's. The reply is parsed against AccountStatusResponse's
    // default instance.
    LoginManager.getInstance().secureClient.call(request, "CreateAccountRequest",
        AccountStatusResponse.getDefaultInstance(), new CreateAccountCallback(this, this));
  }
}
