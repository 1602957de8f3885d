/*
 * Builds one LoginOption per provider from the inflated layout, each tying a button to a method
 * code. A click passes that code to signIn. signIn disables all three buttons and starts
 * SocialSignIn with a listener that forwards errors to a SocialLoginCallback made for that
 * attempt.
 */
package com.zalnonex.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.R;

import app.login.BaseLoginActivity;
import app.login.BaseLoginFragment;
import app.login.LoginLabelView;
import app.login.SocialLoginCallback;
import app.resources.ViewIds;

import signin.SocialSignIn;

/**
 * The Facebook, Twitter and Google login buttons. A button asks the provider's sign-in service;
 * its answer goes to SocialLoginCallback.
 */
public class SocialLoginFragment extends BaseLoginFragment
{
	public static final String TAG = SocialLoginFragment.class.getSimpleName();

	public BaseLoginActivity.LoginState authMode;
	public LoginOption facebookLogin;
	public LoginOption twitterLogin;
	public LoginOption googleLogin;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance)
	{
		View view = inflater.inflate(R.layout.fragment_sociallogin, parent, false);
		// The last argument is the method code handed to SocialSignIn.signIn when the button is
		// clicked: "f", "t" or "g_o".
		facebookLogin = new LoginOption(this, view, ViewIds.login_facebook, R.string.method_facebook,
				R.color.login_method_facebook, "f");
		twitterLogin = new LoginOption(this, view, ViewIds.login_twitter, R.string.method_twitter,
				R.color.login_method_twitter, "t");
		googleLogin = new LoginOption(this, view, ViewIds.login_google, R.string.method_google,
				R.color.login_method_google, "g_o");
		return view;
	}

	/** While a sign-in runs, the buttons are disabled. */
	public static void setLoading(SocialLoginFragment fragment, boolean loading)
	{
		// Needs onCreateView to have run first, because the three options are created there;
		// before that these fields are null.
		fragment.facebookLogin.button.setEnabled(!loading);
		fragment.twitterLogin.button.setEnabled(!loading);
		fragment.googleLogin.button.setEnabled(!loading);
	}

	public final void signIn(String method)
	{
		// The buttons are disabled before the sign-in starts, so another click cannot start a
		// second one; they stay disabled until setLoading is called with false.
		setLoading(this, true);
		final SocialLoginCallback callback = new SocialLoginCallback(this, getActivity());
		SocialSignIn.signIn(getActivity(), method, new SocialSignIn.Listener()
		{
			@Override
			public void onError(Exception e)
			{
				// Errors go to the callback built for this attempt; onError is the only method the
				// listener overrides here.
				callback.onError(e);
			}
		});
	}

	/** One login button, labelled with its method and whether it logs in or signs up. */
	public static class LoginOption
	{
		public final View button;
		public final LoginLabelView label;

		public LoginOption(final SocialLoginFragment fragment, View view, int id, int nameId, int colorId,
				final String method)
		{
			TextView text = (TextView) view.findViewById(id);
			this.button = text;
			// The label is made from the provider's name string and colour; setAuthMode later
			// relabels it for the given login state.
			this.label = new LoginLabelView(fragment.getActivity(), text, fragment.getString(nameId), colorId);
			this.button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					fragment.signIn(method);
				}
			});
		}

		public void setAuthMode(BaseLoginActivity.LoginState state)
		{
			label.updateLabel(state);
		}
	}
}
