/*
 * Password part of the login screen: a label that expands into e-mail and password fields, a
 * submit button, and a forgot-password link. submitForm checks the input, hashes the password with
 * the e-mail, and sends a create or a verify request depending on the mode; input problems are
 * shown as toasts. The link opens a dialog asking for an e-mail, and requestPasswordReset sends
 * the reset request. The mode field is set by the hosting activity and must be non-null before
 * refreshUi or submitForm runs; mode and controlsExpanded together decide what refreshUi shows.
 */
package com.zalnonex.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import app.core2.AppHelpers;

import app.core2.PlatformSupport;

import app.login.BaseLoginActivity;
import app.login.BaseLoginFragment;
import app.login.CancelListener;
import app.login.EmailSentCallback;
import app.login.EmailSubmitListener;
import app.login.LoginLabelView;
import app.login.PasswordLoginCallback;

import app.resources.LayoutIds;
import app.resources.LoginMethod;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.resources.proto.CreatePasswordRequest;
import app.resources.proto.InitPasswordResetRequest;
import app.resources.proto.PasswordResetResponse;
import app.resources.proto.AccountStatusResponse;
import app.resources.proto.VerifyPasswordRequest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

public class PasswordLoginFragment extends BaseLoginFragment
{
	public ViewGroup passwordContainer;
	/**
	 * True while the e-mail and password fields are shown, during which the label is hidden; set
	 * by tapping the label, and cleared by back or by a mode change in the host activity.
	 */
	public boolean controlsExpanded = false;
	public View controlsView;
	public LoginLabelView emailPasswordButton;
	public EditText emailField;
	public EditText passwordField;
	public Button submitButton;
	public TextView resetPasswordView;
	/**
	 * Current login state; in this class it is only read, and the hosting activity assigns it.
	 */
	public BaseLoginActivity.LoginState mode;

	@java.lang.Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance)
	{
		View view = inflater.inflate(LayoutIds.fragment_passwordlogin, parent, false);
		// viewgroup is used to show/hide the password section.
		// it does a layout transition at the same time.
		this.passwordContainer = (ViewGroup) view.findViewById(ViewIds.wrapper);
		PlatformSupport.getInstance().enableLayoutTransition(this.passwordContainer);
		this.controlsView = view.findViewById(ViewIds.controls);
		this.emailPasswordButton = new LoginLabelView(getActivity(),
				(TextView) view.findViewById(ViewIds.login_password),
				getActivity().getString(StringIds.method_email_password),
				LoginMethod.email_pwd);
		this.emailPasswordButton.label.setOnClickListener(new View.OnClickListener()
		{
			@java.lang.Override
			public void onClick(View v)
			{
				// Expanding shows the fields and hides the label; focus moves to the e-mail field
				// so typing can start at once.
				PasswordLoginFragment.this.controlsExpanded = true;
				PasswordLoginFragment.this.refreshUi();
				PasswordLoginFragment.this.emailField.requestFocus();
			}
		});
		this.emailField = (EditText) view.findViewById(ViewIds.email);
		this.passwordField = (EditText) view.findViewById(ViewIds.password);
		this.passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@java.lang.Override
			public boolean onEditorAction(TextView view, int action, KeyEvent event)
			{
				if (action == EditorInfo.IME_ACTION_SEND)
				{
					PasswordLoginFragment.submitForm(PasswordLoginFragment.this);
					return true;
				}
				return false;
			}
		});
		this.submitButton = (Button) view.findViewById(ViewIds.submit);
		this.submitButton.setOnClickListener(new View.OnClickListener()
		{
			@java.lang.Override
			public void onClick(View v)
			{
				PasswordLoginFragment.submitForm(PasswordLoginFragment.this);
			}
		});
		this.resetPasswordView = (TextView) view.findViewById(ViewIds.reset_password);
		ClickableSpan clickableSpan = new ClickableSpan()
		{

			@java.lang.Override
			public void onClick(View v)
			{
				PasswordLoginFragment.showResetDialog(PasswordLoginFragment.this);
			}
		};
		String formatted = getActivity().getString(StringIds.forgot_password);
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(formatted);
		// The whole forgot-password text is clickable (flag 17, SPAN_INCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod below is what lets the span receive the clicks.
		spannable.setSpan(clickableSpan, 0, spannable.length(), 17);
		this.resetPasswordView.setText(spannable);
		this.resetPasswordView.setMovementMethod(LinkMovementMethod.getInstance());
		return view;
	}

	public static void submitForm(PasswordLoginFragment fragment)
	{
		// Throws IllegalStateException for mode BOTH before any input is read.
		fragment.validateMode(fragment.mode);
		String emailAddress = fragment.emailField.getText().toString();
		FragmentActivity activity;
		String message;
		// Each failed check sets a message and falls through to the single toast at the end; only
		// a valid form sends a request and returns early.
		if (emailAddress.isEmpty())
		{
			activity = fragment.getActivity();
			message = "Please enter your e-mail address";
		} else if (!AppHelpers.isValidEmail(emailAddress))
		{
			activity = fragment.getActivity();
			message = "Please enter a valid e-mail address";
		} else
		{
			String passwordText = fragment.passwordField.getText().toString();
			// Whitespace-only passwords are rejected in both modes; the six-character minimum
			// applies only to signup and is measured after trimming, e.g. "  abc12 " trims to 5
			// characters and is refused.
			if (passwordText.trim().isEmpty())
			{
				activity = fragment.getActivity();
				message = "Please enter password";
			} else if (fragment.mode.type == BaseLoginActivity.LoginType.SIGNUP &&
					(passwordText = passwordText.trim()).length() < 6)
			{
				activity = fragment.getActivity();
				message = "Please choose a longer password (at least 6 characters)";
			} else
			{
				// the password is only trimmed on signup
				BaseLoginActivity.LoginType actionType = fragment.mode.type;
				String passwordHash = AppHelpers.passwordHash(emailAddress, passwordText);
				GeneratedMessageLite.Builder newBuilder;
				if (actionType == BaseLoginActivity.LoginType.SIGNUP)
				{
					newBuilder = CreatePasswordRequest.newBuilder().setEmail(emailAddress).setPasswordHash(passwordHash);
				} else if (actionType == BaseLoginActivity.LoginType.LOGIN)
				{
					newBuilder = VerifyPasswordRequest.newBuilder().setEmail(emailAddress).setPasswordHash(passwordHash);
				} else
				{
					throw new IllegalArgumentException("Unknown password-action: " +
							actionType);
				}
				MessageLite message1 = newBuilder.build();
				// The RPC name must match the request type built above: CreatePasswordRequest for
				// signup, VerifyPasswordRequest for login.
				String string = fragment.mode.type == BaseLoginActivity.LoginType.SIGNUP ?
						"CreatePasswordRequest" :
						"VerifyPasswordRequest";
				// Both request types expect an AccountStatusResponse, which is handled by
				// PasswordLoginCallback.
				fragment.loginManager.call(message1,
						string,
						AccountStatusResponse.getDefaultInstance(),
						new PasswordLoginCallback(fragment, fragment.getActivity()));
				return;
			}
		}
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	public static void showResetDialog(PasswordLoginFragment fragment)
	{
		// The dialog is built anew each time with a fresh text field, which is passed to
		// EmailSubmitListener together with the fragment.
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("Reset password");
		EditText editText = new EditText(fragment.getActivity());
		editText.setHint("Enter your e-mail address");
		builder.setView(editText);
		builder.setPositiveButton("Send", new EmailSubmitListener(fragment, editText));
		builder.setNegativeButton("Cancel", new CancelListener(fragment));
		builder.show();
	}

	public static void requestPasswordReset(PasswordLoginFragment fragment, String emailAddress)
	{
		// The address is sent as given; this method does no validation.
		InitPasswordResetRequest request = InitPasswordResetRequest.newBuilder().setEmail(emailAddress).build();
		fragment.loginManager.call(request,
				"InitPasswordResetRequest",
				PasswordResetResponse.getDefaultInstance(),
				new EmailSentCallback(fragment, fragment.getActivity()));
	}

	public final void refreshUi()
	{
		PasswordLoginFragment fragment = this;
		boolean allAllowed;
		BaseLoginActivity.LoginState state = fragment.mode;
		// The password section is shown when showAll is set or the previous methods include "p",
		// and hidden (8, GONE) otherwise; the rest of the update is identical in both branches.
		if (!state.showAll)
		{
			if (!state.prevMethods.contains("p"))
			{
				allAllowed = false;
				passwordContainer.setVisibility(allAllowed ? 0 : 8);
				submitButton.setText(fragment.mode.type == BaseLoginActivity.LoginType.LOGIN ?
						StringIds.submit_login :
						StringIds.submit_signup);
				TextView textView = resetPasswordView;
				// The reset link is VISIBLE (0) only in LOGIN mode; in signup it is INVISIBLE (4),
				// so it keeps its space in the layout.
				int visibility = 4;
				if (fragment.mode.type == BaseLoginActivity.LoginType.LOGIN)
				{
					visibility = 0;
				}
				textView.setVisibility(visibility);
				// Controls and label alternate: when expanded, the controls show and the label is
				// hidden.
				controlsView.setVisibility(controlsExpanded ? 0 : 8);
				emailPasswordButton.updateLabel(fragment.mode);
				emailPasswordButton.label.setVisibility(controlsExpanded ? 8 : 0);
				return;
			}
		}
		allAllowed = true;
		passwordContainer.setVisibility(allAllowed ? 0 : 8);
		submitButton.setText(fragment.mode.type == BaseLoginActivity.LoginType.LOGIN ?
				StringIds.submit_login :
				StringIds.submit_signup);
		TextView textView = resetPasswordView;
		int visibility = 4;
		if (fragment.mode.type == BaseLoginActivity.LoginType.LOGIN)
		{
			visibility = 0;
		}
		textView.setVisibility(visibility);
		controlsView.setVisibility(controlsExpanded ? 0 : 8);
		emailPasswordButton.updateLabel(fragment.mode);
		emailPasswordButton.label.setVisibility(controlsExpanded ? 8 : 0);
	}

	public final void validateMode(BaseLoginActivity.LoginState loginState)
	{
		// BOTH is the only rejected type; LOGIN and SIGNUP pass.
		if (loginState.type == BaseLoginActivity.LoginType.BOTH)
		{
			throw new IllegalStateException("Unsupported mode: " + loginState.type);
		}
	}
}
