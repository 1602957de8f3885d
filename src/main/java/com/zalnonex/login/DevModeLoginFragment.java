/*
 * Dev-mode login panel with an id field and two buttons. Both buttons start a browser login with
 * method "dev"; they differ only in whether the id is sent as login_id or as creation_id.
 * buildParams also appends any extra query text stored in the default shared preferences under
 * devModeLoginAdditionalParams.
 */
package com.zalnonex.login;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.core2.Debug;

import app.login.BaseLoginActivity;
import app.login.BaseLoginFragment;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class DevModeLoginFragment extends BaseLoginFragment
{
	public EditText authIdField;
	public View wrapperView;
	public BaseLoginActivity.LoginState authMode;

	/**
	 * Builds the extraParams text for the browser URL, e.g. id field "42" and idName "login_id"
	 * give "&login_id=42", followed by the stored additional params, or by nothing when that
	 * preference is unset.
	 */
	public static String buildParams(DevModeLoginFragment fragment, String idName)
	{
		StringBuilder str = new StringBuilder();
		CharSequence replaced = fragment.authIdField.getText();
		str.append("&" + idName + "=" + replaced.toString());
		str.append(PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getString("devModeLoginAdditionalParams", ""));
		return str.toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state)
	{
		View view = inflater.inflate(LayoutIds.fragment_devmodelogin, parent, false);
		wrapperView = view.findViewById(ViewIds.wrapper);
		Debug.isEnabled();
		// The wrapper always starts hidden.
		wrapperView.setVisibility(View.GONE);
		authIdField = (EditText) view.findViewById(ViewIds.devmode_auth_id);
		view.findViewById(ViewIds.devmode_login).setOnClickListener(new View.OnClickListener()
		{
			@java.lang.Override
			public void onClick(View v)
			{
				startBrowserLogin("dev", DevModeLoginFragment.buildParams(DevModeLoginFragment.this, "login_id"));
			}
		});
		view.findViewById(ViewIds.devmode_create).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startBrowserLogin("dev", DevModeLoginFragment.buildParams(DevModeLoginFragment.this, "creation_id"));
			}
		});
		return view;
	}
}
