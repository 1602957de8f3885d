/*
 * Base for screens that need a signed-in account: after the normal AppBrainActivity setup, it
 * opens SignInActivity and finishes itself if no account is signed in.
 */
package com.appspot.swisscodemonkeys.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.appspot.swisscodemonkeys.apps.account.AccountManager2;
import com.appspot.swisscodemonkeys.apps.ui.SignInActivity;

/**
 * Ensures that a user is logged in.
 * 
 */
public class LoginRequiredActivity extends AppBrainActivity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// super.onCreate has already built the menu, so even an activity that finishes here has
		// done that setup.
		if (!AccountManager2.getInstance((Context) this).isSignedIn()) {
			startActivity(new Intent(this, SignInActivity.class));
			finish();
		}
	}
}
