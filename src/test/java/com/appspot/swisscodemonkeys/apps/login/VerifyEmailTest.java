/*
 * Follows a new user from sign-up to the email verification screen and through that screen's three
 * actions. Preferences written up front set two flags before the main screen starts. The account
 * is created through the sign-in screen and CreateAccountActivity. Pausing and resuming the main
 * activity then makes it start VerifyEmailActivity for a result. tap turns a ClickableSpan into
 * real touch events at its drawn position, which is why the native graphics mode is needed. After
 * Skip, the result is handed back to the main activity, and the next resume starts nothing.
 */
package com.appspot.swisscodemonkeys.apps.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.login.LoginManager;
import app.verify.VerifyEmailArgs;

import com.appspot.swisscodemonkeys.apps.AppsActivity;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.account.CreateAccountActivity;
import com.zalnonex.login.LoginTest;
import com.zalnonex.login.PasswordAndSocialLoginActivity;

import app.core2.AppHelpers;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.ServerRule;

/** Taps land on text as drawn: native graphics lay it out as a device does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyEmailTest {
  @Rule
  public ServerRule server = new ServerRule();

  /** A finger's tap on the first character of the span. */
  static void tap(TextView view, Object span) {
    // Finds where the span begins; the view's text must be Spanned, or the cast throws.
    int offset = ((Spanned) view.getText()).getSpanStart(span);
    Layout layout = view.getLayout();
    // Coordinates are in the view's own space: the padding plus the layout position of that
    // character, plus one pixel to land inside the glyph. For example, with 16 px of left padding
    // and the span at x 40 in the layout, x is 57.
    float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
    float y = view.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(offset)) + 1;
    // Both a down and an up are sent at the same point, since a link click is handled on the up
    // that follows a down.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    // Runs whatever the click posted to the main thread before the caller checks its effect.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Signed up, back on the main screen, the address is still to verify: the verification screen
   * opens; its links resend the mail and change the address, Skip closes it for good.
   */
  @Test
  public void signUpThenVerifyScreen() throws Exception {
    // commit() writes synchronously, so AppsActivity already sees both values when it is set up
    // next.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("firstStart3", false).putBoolean("wasTrackingOptInShown", true).commit();
    // The main screen is built before sign-up, so that resuming it later is what starts the
    // verification screen.
    ActivityController<AppsActivity> main = Robolectric.buildActivity(AppsActivity.class).setup();
    PasswordAndSocialLoginActivity login = LoginTest.startLogin();
    // The toggle switches the form to sign-up, as in LoginTest.signUpThenLogIn.
    login.toggleModeView.performClick();
    LoginTest.submit(login, "fay@example.org", "secret1");
    LoginTest.waitFor(LoginManager.getInstance()::isLoggedIn);
    Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
    // Empties the login screen's queue of started activities, so nothing from it stays pending.
    shadowOf(login).clearNextStartedActivities();
    CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class, next).setup().get();
    ((EditText) create.findViewById(R.id.username)).setText("fay");
    create.createButton.performClick();
    LoginTest.waitFor(create::isFinishing);
    // This test adds no accounts itself, so the new account is the first one in the stub backend.
    Backend.Account account = server.server.backend.accounts.get(0);
    assertEquals(List.of("fay@example.org"), account.emailsToVerify);

    // A pause and resume runs the main activity's resume path again, and that is where it starts
    // the verification screen in this test.
    main.pause().resume();
    ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
    assertEquals(VerifyEmailActivity.class.getName(), started.intent.getComponent().getClassName());
    assertEquals(VerifyEmailArgs.REQUEST_CODE, started.requestCode);
    VerifyEmailActivity verify =
        Robolectric.buildActivity(VerifyEmailActivity.class, started.intent).setup().visible().get();
    tap(verify.troubleshootLinkView, verify.troubleshootLinkSpan);
    tap(verify.troubleshootView, verify.resendSpan);
    // The resend completes in the background; the toast text names the address on record.
    LoginTest.waitFor(() -> "Verification link sent to fay@example.org".equals(ShadowToast.getTextOfLatestToast()));

    tap(verify.troubleshootView, verify.changeAddressSpan);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.email)).setText("fay@example.net");
    ((EditText) dialog.findViewById(R.id.password)).setText("secret1");
    // The change needs the account password as well as the new address.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Both the app's local list and, checked below, the server's account now hold the new address.
    LoginTest.waitFor(() -> AppHelpers.emailsToVerify().equals(List.of("fay@example.net")));
    assertEquals("fay@example.net", account.email);

    verify.skipButton.performClick();
    LoginTest.waitFor(verify::isFinishing);
    assertEquals(List.of(), AppHelpers.emailsToVerify());
    assertEquals(List.of(), account.emailsToVerify);
    // Robolectric does not pass results between activities, so the verification result is handed
    // to the main activity by hand; with it, the next resume starts nothing.
    shadowOf(main.get()).receiveResult(started.intent, shadowOf(verify).getResultCode(), null);
    main.pause().resume();
    assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
  }
}
