/*
 * Screen that asks the user to confirm the first address in AppHelpers.emailsToVerify(). onCreate
 * wires the done and skip buttons and three clickable spans, and it hands the create, resume and
 * activity-result callbacks to a ChangePasswordHelper. When the helper calls onShowLogin, the
 * screen finishes with RESULT_OK if no address is pending; otherwise it renders the info and
 * troubleshooting text. The static methods send the status, skip, resend and change-email requests
 * through LoginManager, and each passes the activity to a callback object that handles the reply.
 */
package com.appspot.swisscodemonkeys.apps.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.ChangeCustomEmailRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.ChangeEmailResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.ChangePwdEmailRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SendNewEmailVerificationTokenRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SendNewEmailVerificationTokenResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SkipEmailVerificationRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SkipEmailVerificationResponse;

import app.core2.AppHelpers;

import app.core2.BaseActivity;
import app.core2.ToastQueue;
import app.core2.PlatformSupport;

import app.resources.proto.StoredAccountStatus;

import app.verify.ChangeEmailFirstCallback;
import app.verify.ChangeEmailSecondCallback;
import app.verify.CancelClickListener;
import app.verify.EmailDialogClickListener;
import app.verify.ResendTokenCallback;
import app.verify.SkipVerificationCallback;
import app.verify.VerifyEmailActivityHandler;
import app.verify.VerifyEmailDoneCallback;
import app.verify.VerifyEmailSuccessCallback;

import app.shared.client.res.R;

import app.login.ChangePasswordHelper;
import app.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class VerifyEmailActivity extends BaseActivity implements ChangePasswordHelper.ChangePasswordListener {
  public TextView infoView;
  public View doneButton;
  public View skipButton;
  public ClickableSpan resendSpan;
  public ClickableSpan changeAddressSpan;
  public ClickableSpan troubleshootLinkSpan;
  public TextView troubleshootView;
  public TextView troubleshootLinkView;
  public boolean troubleshootExpanded;
  public ChangePasswordHelper activityHelper;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify_email);
    requireLogin = false;
    requireVerifiedEmail = false;

    infoView = (TextView) findViewById(R.id.info);

    doneButton = findViewById(R.id.done);
    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkVerification(VerifyEmailActivity.this);
      }
    });

    skipButton = findViewById(R.id.skip);
    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        skipVerification(VerifyEmailActivity.this);
      }
    });

    troubleshootLinkView = (TextView) findViewById(R.id.troubleshoot_link);
    troubleshootLinkView.setMovementMethod(LinkMovementMethod.getInstance());
    // Expands the troubleshooting section. The flag is only ever set to true here, so once the
    // section is open it stays open.
    troubleshootLinkSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        troubleshootExpanded = true;
        updateTroubleshootViews();
      }
    };

    troubleshootView = (TextView) findViewById(R.id.troubleshoot);
    troubleshootView.setMovementMethod(LinkMovementMethod.getInstance());
    // The spans are created in onCreate before updateTroubleshootViews can run, because that
    // method embeds them in the troubleshooting text.
    resendSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
          resendVerificationEmail(VerifyEmailActivity.this);
        }
    };
    changeAddressSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
          showChangeEmailDialog(VerifyEmailActivity.this);
        }
    };
    activityHelper = new ChangePasswordHelper(this);
    activityHelper.handleCreate(savedInstanceState);

    PlatformSupport.getInstance().enableLayoutTransition((ViewGroup) findViewById(R.id.wrapper));
  }

  public final void updateTroubleshootViews() {
    // get(0) throws when no address is pending; onShowLogin checks for that case before calling
    // this method.
    String info = getString(R.string.email_verification_info, AppHelpers.emailsToVerify().get(0));
    // The part between the two '$' markers is shown in bold.
    int tagStart = info.indexOf("$");
    // The second marker's index is taken in the string that still contains both markers. Removing
    // the first '$' shifts it one place left, which is why the span ends at tagEnd - 1. For
    // example, "a$bc$d" gives tagStart 1 and tagEnd 4, and in "abcd" the span 1..3 covers "bc".
    int tagEnd = info.indexOf("$", tagStart + 1);
    final Spannable spannable = Spannable.Factory.getInstance().newSpannable(info.replace("$", ""));
    spannable.setSpan(
        new StyleSpan(Typeface.BOLD),
        tagStart,
        tagEnd - 1,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    infoView.setText(spannable);

    // Each string must contain two '$' markers per span passed to formatSpannable. The
    // change-address text takes three spans, so it needs six markers.
    Spannable[] paragraphs = {
        formatSpannable(getString(R.string.email_verification_troubleshoot_title),
            new StyleSpan(Typeface.BOLD)),
        formatSpannable(getString(R.string.email_verification_troubleshoot_resend),
            new StyleSpan(Typeface.ITALIC), resendSpan),
        formatSpannable(getString(R.string.email_verification_troubleshoot_change_address,
            AppHelpers.emailsToVerify().get(0)), new StyleSpan(Typeface.ITALIC),
            new StyleSpan(Typeface.BOLD), changeAddressSpan),
    };

    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(paragraphs[0]).append("\n\n");
    builder.append(paragraphs[1]).append("\n\n");
    builder.append(paragraphs[2]);

    troubleshootView.setText(builder);
    // The full troubleshooting text and the link that expands it are always shown in opposite
    // states: the link is visible only while the section is collapsed.
    troubleshootView.setVisibility(troubleshootExpanded ? View.VISIBLE : View.GONE);

    // The whole link text is wrapped in markers, so the clickable span covers all of it.
    troubleshootLinkView.setText(formatSpannable(
        "$" + getString(R.string.email_verification_troubleshoot_link) + "$", troubleshootLinkSpan));
    troubleshootLinkView.setVisibility(troubleshootExpanded ? View.GONE : View.VISIBLE);
  }

  /**
   * Applies each span to the text between the next pair of '$' markers and removes the markers.
   */
  public final Spannable formatSpannable(String s, Object... spans) {
    // Expects at least two '$' markers per span, paired in order. The first pair goes to spans[0],
    // the second pair to spans[1], and so on.
    List<Integer> tagIndices = new ArrayList<>(spans.length * 2);
    int lastIndex = -1;
    for (int i = 0; i < spans.length * 2; i++) {
      lastIndex = s.indexOf("$", lastIndex + 1);
      tagIndices.add(lastIndex);
    }

    s = s.replace("$", "");

    Spannable spannable = Spannable.Factory.getInstance().newSpannable(s);

    for (int i = 0; i < spans.length; i++) {
      // Marker positions are taken from the unstripped string, so each one moves left by the
      // number of markers before it. For "$x$ and $y$" the markers are at 0, 2, 8 and 10. In "x
      // and y", span 0 covers 0..1 ("x") and span 1 covers 8-2=6 to 10-3=7 ("y").
      spannable.setSpan(
          spans[i],
          tagIndices.get(i * 2) - i * 2,
          tagIndices.get(i * 2 + 1) - (i * 2 + 1),
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    return spannable;
  }

  public static void checkVerification(VerifyEmailActivity activity) {
    // The activity is passed twice to the handler, which receives the fetched account status.
    LoginManager.getInstance().fetchAccountStatus(
        new VerifyEmailActivityHandler(activity, activity));
  }

  public static void skipVerification(final VerifyEmailActivity activity) {
    String email = AppHelpers.emailsToVerify().get(0);
    // The request names the address that verification is being skipped for: the first pending
    // address.
    SkipEmailVerificationRequest request = SkipEmailVerificationRequest.newBuilder().setEmail(email).build();
    LoginManager.getInstance().secureClient.call(
        request, "SkipEmailVerificationRequest",
        SkipEmailVerificationResponse.getDefaultInstance(),
        new SkipVerificationCallback(activity, activity));
  }

  public static void onEmailAddressChanged(VerifyEmailActivity activity) {
    // Fetches the account status again after a change, then shows a confirmation toast right away,
    // without waiting for the fetch.
    LoginManager.getInstance().fetchAccountStatus(new VerifyEmailSuccessCallback(activity, activity));
    Toast.makeText(activity, "Email address changed", Toast.LENGTH_SHORT).show();
  }

  public static void resendVerificationEmail(VerifyEmailActivity activity) {
    String email = AppHelpers.emailsToVerify().get(0);
    SendNewEmailVerificationTokenRequest request =
        SendNewEmailVerificationTokenRequest.newBuilder().setEmail(email).build();
    LoginManager.getInstance().secureClient.call(
        request, "SendNewEmailVerificationTokenRequest",
        SendNewEmailVerificationTokenResponse.getDefaultInstance(),
        new ResendTokenCallback(activity, activity, email));
  }

  public static void showChangeEmailDialog(final VerifyEmailActivity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle("Change email address");
    View view = activity.getLayoutInflater().inflate(R.layout.dialog_change_email_address, null);
    final EditText emailEditText = (EditText) view.findViewById(R.id.email);
    final EditText passwordEditText = (EditText) view.findViewById(R.id.password);

    StoredAccountStatus account = LoginManager.getInstance().getAccount();
    // The password field is hidden when there is no stored account or the account is not a
    // password account. Both fields still go to the OK listener.
    if (account == null || !account.getPasswordAccount()) {
      passwordEditText.setVisibility(View.GONE);
    }

    builder.setView(view);
    builder.setPositiveButton("OK", new EmailDialogClickListener(activity, emailEditText, passwordEditText));
    builder.setNegativeButton("Cancel", new CancelClickListener(activity));
    builder.show();
  }

  public static void showVerificationFailedToast(VerifyEmailActivity activity) {
    Toast toast = Toast.makeText(activity, R.string.email_verification_failed_toast, Toast.LENGTH_LONG);
    ToastQueue.showToast(toast);
  }

  public static void reloadSession(VerifyEmailActivity activity) {
    LoginManager.getInstance().fetchAccountStatus(new VerifyEmailDoneCallback(activity, activity));
  }

  /**
   * Sends the address entered as email, while newEmail and previousEmail are both built with the
   * same password, so both values come from one password entry.
   */
  public static void changePasswordEmail(
      final VerifyEmailActivity activity, final String email, final String password) {
    // The address being replaced is the first pending address, and it is hashed with the same
    // password as the new one.
    String oldEmail = AppHelpers.emailsToVerify().get(0);

    ChangePwdEmailRequest.Builder builder = ChangePwdEmailRequest.newBuilder().setEmail(email);
    // newEmail and previousEmail carry password hashes of the new and old addresses. setEmail
    // carries the new address in plain form.
    String newEmailHash = AppHelpers.passwordHash(email, password);
    builder.setNewEmail(newEmailHash);
    String previousEmailHash = AppHelpers.passwordHash(oldEmail, password);
    builder.setPreviousEmail(previousEmailHash);
    LoginManager.getInstance().secureClient.call(
        builder.build(), "ChangePwdEmailAndroidRequest",
        ChangeEmailResponse.getDefaultInstance(), new ChangeEmailFirstCallback(activity, activity));
  }

  public static void changeCustomEmail(final VerifyEmailActivity activity, String email) {
    // Unlike changePasswordEmail, this request carries only the new address and no
    // password-derived hash.
    ChangeCustomEmailRequest request = ChangeCustomEmailRequest.newBuilder().setEmail(email).build();
    LoginManager.getInstance().secureClient.call(
        request, "ChangeCustomEmailRequest", ChangeEmailResponse.getDefaultInstance(),
        new ChangeEmailSecondCallback(activity, activity));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The helper receives only the request and result codes; the result Intent is not passed on.
    activityHelper.handleActivityResult(requestCode, resultCode);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Forwards onResume to the helper, which is the part that decides when onShowLogin is called.
    activityHelper.handleResume();
  }

  @Override
  public void onLoginResult(Bundle data) {
    // Do nothing.
  }

  @Override
  public void onShowLogin() {
    // An empty list means no address is pending, so the activity reports RESULT_OK and finishes
    // before any code reads entry 0.
    if (AppHelpers.emailsToVerify().size() == 0) {
      setResult(Activity.RESULT_OK);
      finish();
      return;
    }
    updateTroubleshootViews();
  }

  public static void refreshTroubleshoot(VerifyEmailActivity activity) {
    // Rebuilds both text views from the current pending address and the current
    // troubleshootExpanded state.
    activity.updateTroubleshootViews();
  }

}
