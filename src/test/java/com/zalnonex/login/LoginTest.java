/*
 * Tests the sign-in flows against the stub server and provides the helpers the other tests use.
 * waitFor polls a condition while idling the main looper, and startLogin opens the sign-in screen
 * through LoginManager. submit fills in and sends the email form, account adds a server account
 * with the app's password hash, and signedIn combines these. The tests cover sign-up with a
 * username step, bad input and a wrong password, changing and resetting a password, and sign-in
 * through a browser redirect.
 */
package com.zalnonex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import app.login.LoginManager;
import app.resources.ViewIds;

import com.appspot.swisscodemonkeys.apps.account.CreateAccountActivity;
import com.appspot.swisscodemonkeys.apps.R;

import app.core2.AppHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  @Rule
  public ServerRule server = new ServerRule();

  /** Idles the main looper until cond holds (the RPC runs on a real background thread). */
  public static void waitFor(BooleanSupplier cond) throws InterruptedException {
    // Checks the condition every 10 ms for up to 15 s. Each pass first asserts the deadline,
    // failing with "timed out", then idles so the RPC's main-thread callbacks can run. A condition
    // that is already true returns at once, without idling.
    for (long end = System.currentTimeMillis() + 15000; !cond.getAsBoolean(); Thread.sleep(10)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** The sign-in screen as LoginManager.startLogin opens it. */
  public static PasswordAndSocialLoginActivity startLogin() {
    // startLogin only starts an activity; the test takes the intent from the application's started
    // list and builds the activity by hand.
    LoginManager.getInstance().startLogin(null, "test");
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(PasswordAndSocialLoginActivity.class, intent).setup().get();
  }

  public static void submit(PasswordAndSocialLoginActivity activity, String email, String password) {
    PasswordLoginFragment form = activity.passwordFragment;
    // Picks the email-and-password option first, so the form is in that mode before its fields are
    // filled.
    form.emailPasswordButton.label.performClick();
    form.emailField.setText(email);
    form.passwordField.setText(password);
    // For valid input the submission completes asynchronously, so callers wait with waitFor;
    // invalid input gives a toast at once, as wrongPasswordOrEmail checks.
    form.submitButton.performClick();
  }

  /** An account of the server with this password, as the app hashes it. */
  public static Backend.Account account(ServerRule server, String email, String password) {
    // Ids count up from 1: the first account made gets id 1 and the second id 2, as long as
    // nothing else adds to the list.
    Backend.Account account = new Backend.Account(server.server.backend.accounts.size() + 1, email);
    // Stores the same hash the app computes, so signing in with this password matches on the
    // server.
    account.passwordHash = AppHelpers.passwordHash(email, password);
    account.username = email.substring(0, email.indexOf('@'));
    server.server.backend.accounts.add(account);
    return account;
  }

  /** A valid account of the server, signed in on the app through the sign-in screen. */
  public static Backend.Account signedIn(ServerRule server, String email, String password) throws Exception {
    Backend.Account account = account(server, email, password);
    submit(startLogin(), email, password);
    // Waits for hasValidAccount rather than isLoggedIn: the account already has a username, so no
    // CreateAccountActivity step follows.
    waitFor(LoginManager.getInstance()::hasValidAccount);
    return account;
  }

  @Test
  public void signUpThenLogIn() throws Exception {
    final LoginManager login = LoginManager.getInstance();
    PasswordAndSocialLoginActivity activity = startLogin();
    // Switches the form to sign-up, so submit creates the account instead of logging in.
    activity.toggleModeView.performClick();
    submit(activity, "ann@example.org", "secret1");
    waitFor(login::isLoggedIn);
    // The new account needs a username: the screen opens CreateAccountActivity for it.
    Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
    CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class, next).setup().get();
    // Pressed with an empty username, the screen refuses with a toast, yet the session stays
    // logged in.
    create.createButton.performClick();
    waitFor(() -> "Please choose a username".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(login.isLoggedIn());
    ((EditText) create.findViewById(R.id.username)).setText("ann");
    create.createButton.performClick();
    waitFor(create::isFinishing);
    assertTrue(login.hasValidAccount());
    // Robolectric does not pass results between activities, so the create screen's result is
    // handed back by hand.
    shadowOf(activity).receiveResult(next, shadowOf(create).getResultCode(), null);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

    // Second round: the same address and password now log in directly, and the account is already
    // valid.
    login.logout();
    assertFalse(login.isLoggedIn());
    activity = startLogin();
    submit(activity, "ann@example.org", "secret1");
    waitFor(login::hasValidAccount);
    assertTrue(activity.isFinishing());
    assertEquals("ann@example.org", login.getAccount().getEmail());
  }

  @Test
  public void wrongPasswordOrEmail() throws Exception {
    account(server, "bob@example.org", "right1");
    PasswordAndSocialLoginActivity activity = startLogin();
    // Empty and malformed addresses are rejected on the device, so their toasts are checked at
    // once without waitFor; only the wrong password goes to the server.
    submit(activity, "", "right1");
    assertEquals("Please enter your e-mail address", ShadowToast.getTextOfLatestToast());
    submit(activity, "bob@", "right1");
    assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
    submit(activity, "bob@example.org", "wrong1");
    waitFor(() -> "An error occurred.".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(LoginManager.getInstance().isLoggedIn());
    // A failed login leaves the screen open for another try.
    assertFalse(activity.isFinishing());
  }

  /** A wrong old password is refused; then the password changes and the new one logs in. */
  @Test
  public void changePassword() throws Exception {
    Backend.Account account = signedIn(server, "cat@example.org", "old123");
    ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
    EditText oldField = activity.findViewById(ViewIds.old_password);
    EditText newField = activity.findViewById(ViewIds.new_password);
    oldField.setText("wrong1");
    newField.setText("new456");
    activity.submitButton.performClick();
    // A refused change clears the new-password field, which is why it is typed again below.
    waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("", newField.getText().toString());
    oldField.setText("old123");
    newField.setText("new456");
    activity.submitButton.performClick();
    waitFor(activity::isFinishing);
    assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

    LoginManager.getInstance().logout();
    submit(startLogin(), "cat@example.org", "new456");
    waitFor(LoginManager.getInstance()::hasValidAccount);
    // The server now holds the hash of the new password.
    assertEquals(AppHelpers.passwordHash("cat@example.org", "new456"), account.passwordHash);
  }

  /** "Forgot password" asks the server to mail a reset to the address typed in its dialog. */
  @Test
  public void forgotPassword() throws Exception {
    Backend.Account account = account(server, "gus@example.org", "old123");
    TextView link = startLogin().passwordFragment.resetPasswordView;
    ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
    android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText("gus@example.org");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> "Email sent".equals(ShadowToast.getTextOfLatestToast()));
    // The stub backend counts reset requests, so one means exactly one mail was asked for.
    assertEquals(1, account.passwordResets);
  }

  /** The browser sign-in: the server's /applogin sends the browser back to the app, which fetches the account. */
  @Test
  public void browserLogin() throws Exception {
    startLogin().findViewById(ViewIds.devmode_login).performClick();
    Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ActivityController<BrowserLoginActivity> screen = Robolectric.buildActivity(BrowserLoginActivity.class, start).setup();
    // The login screen opens a browser page URL; the test plays the browser with HttpURLConnection
    // and appends an email parameter for the stub's /applogin.
    String page = shadowOf(screen.get()).getNextStartedActivity().getDataString();
    HttpURLConnection browser = (HttpURLConnection) new URL(page + "&email=fay@example.org").openConnection();
    // Redirects are not followed, so the 302 and its Location header, a link back into the app,
    // can be read.
    browser.setInstanceFollowRedirects(false);
    assertEquals(302, browser.getResponseCode());
    // The Location comes back as a VIEW intent through newIntent, as it would when a browser
    // returns to the screen that is already open.
    screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location"))));
    waitFor(screen.get()::isFinishing);
    assertEquals("fay@example.org", LoginManager.getInstance().getAccount().getEmail());
  }
}
