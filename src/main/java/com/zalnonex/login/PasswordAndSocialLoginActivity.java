/*
 * Adds an embedded PasswordLoginFragment and a login/signup toggle link to the social login
 * screen. onCreate looks up the views and the fragment. updateOptionsVisibility rewrites the
 * toggle text and hands the activity's LoginState to the fragment, and toggleMode flips the type
 * before calling it. Back first collapses the fragment's expanded controls before normal back
 * handling applies.
 */
package com.zalnonex.login;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core2.PlatformSupport;

import app.login.ActivityLinkSpan;
import app.login.BaseLoginActivity;
import app.login.SocialLoginActivity;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

/**
 * Login activity that combines the password login with the social login
 * methods and lets the user switch between login and signup.
 */
public class PasswordAndSocialLoginActivity extends SocialLoginActivity
{

	public PasswordLoginFragment passwordFragment;
	public ViewGroup scrollView;
	public ViewGroup contentView;
	public TextView toggleModeView;

	@Override
	public void initLayout()
	{
		setContentView(LayoutIds.activity_password_and_social_login);
	}

	@Override
	public void readPrevMethods()
	{
		super.readPrevMethods();
		// Whatever the previous methods were, the screen starts in LOGIN mode.
		state.type = BaseLoginActivity.LoginType.LOGIN;
	}

	@Override
	public void updateOptionsVisibility()
	{
		super.updateOptionsVisibility();
		TextView toggleModeView = this.toggleModeView;
		String str = getString(this.state.type == BaseLoginActivity.LoginType.LOGIN ? StringIds.click_to_signup : StringIds.click_to_login);
		// the clickable part of the text is enclosed in '$' characters
		int indexOf = str.indexOf("$");
		int indexOf2 = str.indexOf("$", indexOf + 1);
		str = str.replace("$", "");
		Spannable newSpannable = Spannable.Factory.getInstance().newSpannable(str);
		newSpannable.setSpan(new ActivityLinkSpan(this), (indexOf), indexOf2 - 1, 17);
		toggleModeView.setText(newSpannable);
		PasswordLoginFragment fragment = this.passwordFragment;
		BaseLoginActivity.LoginState state = this.state;
		fragment.validateMode(state);
		BaseLoginActivity.LoginState loginState = fragment.mode;
		// The fragment's controls collapse only when the type actually changed, so a refresh in
		// the same mode keeps them open.
		if (loginState == null || loginState.type != state.type)
		{
			fragment.controlsExpanded = false;
		}
		// A LoginState built from the current one is assigned before refreshUi reads it.
		fragment.mode = new BaseLoginActivity.LoginState(state);
		fragment.refreshUi();
	}

	@Override
	public void onBackPressed()
	{
		PasswordLoginFragment fragment = this.passwordFragment;
		boolean consumed = false;
		// Back only collapses the expanded e-mail controls; a second back goes to the default
		// handling.
		if (fragment.controlsExpanded)
		{
			consumed = true;
			fragment.controlsExpanded = false;
			fragment.refreshUi();
		}
		if (!(consumed))
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		this.scrollView = (ViewGroup) findViewById(ViewIds.scroll);
		PlatformSupport.getInstance().enableLayoutTransition(this.scrollView);
		this.contentView = (ViewGroup) findViewById(ViewIds.content);
		this.passwordFragment = (PasswordLoginFragment) getSupportFragmentManager().findFragmentById(ViewIds.passwordlogin);
		this.toggleModeView = (TextView) findViewById(ViewIds.toggle_mode);
		this.toggleModeView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PasswordAndSocialLoginActivity.toggleMode(PasswordAndSocialLoginActivity.this);
			}
		});
	}
	public static void toggleMode(PasswordAndSocialLoginActivity activity)
	{
		BaseLoginActivity.LoginState state = activity.state;
		BaseLoginActivity.LoginType type = state.type;
		BaseLoginActivity.LoginType newType;
		if (type == BaseLoginActivity.LoginType.LOGIN)
		{
			newType = BaseLoginActivity.LoginType.SIGNUP;
		} else if (type == BaseLoginActivity.LoginType.SIGNUP)
		{
			newType = BaseLoginActivity.LoginType.LOGIN;
		} else
		{
			// Only LOGIN and SIGNUP can be toggled; any other type, such as BOTH, throws.
			throw new IllegalStateException("Illegal mode: " + activity.state.type);
		}
		state.type = newType;
		// Hidden during the update and shown again so the layout transition
		// animates the change.
		activity.contentView.setVisibility(View.GONE);
		activity.updateOptionsVisibility();
		activity.contentView.setVisibility(View.VISIBLE);
	}
}
