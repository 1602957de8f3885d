/*
 * Drives the sign-in screen from the state AccountManager2 reports. Each onResume attaches the
 * manager, redraws through updateLoginView and registers authReceiver for "scm.AUTH_EVENT"
 * broadcasts, and onPause unregisters it. updateLoginView maps each AuthService state to a screen:
 * three login buttons, an error with retry, an initializing text, or for AuthService.b a handoff
 * to login, account creation or profile editing. The click listeners and callbacks are constructed
 * with this activity.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.account.AccountManager2;
import com.appspot.swisscodemonkeys.apps.account.CreateAccountActivity;
import com.appspot.swisscodemonkeys.apps.account.EditProfile;
import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;
import com.appspot.swisscodemonkeys.auth.AuthService;

/**
 * Shows the sign-in screen matching the current authentication state.
 */
public class SignInActivity extends AppBrainActivity {

	/**
	 * Initialized during construction, before onCreate runs.
	 */
	AccountManager2 accountManager3 = AccountManager2.getInstance((Context) this);
	private Handler handler = new Handler();
	/**
	 * The handler is created during construction and handed to the receiver together with the
	 * activity.
	 */
	private BroadcastReceiver authReceiver = new AuthEventReceiver(this,
			handler);

	/**
	 * Opens the login page in a browser, appending the given query parameters.
	 */
	static void openLoginPage(SignInActivity activity, Activity target, String params) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String url = activity.accountManager3.getBaseUrl()
					+ activity.accountManager3.getLoginPath();
			intent.setData(Uri.parse(params != null && params.length() > 0
					? url + (url.indexOf("?") != -1 ? "&" : "?") + params : url));
			target.startActivity(intent);
		} catch (IllegalStateException e) {
			Log.e("", e.toString());
		}
	}

	/**
	 * Updates the login UI to reflect the current state of the login flow.
	 */
	final void updateLoginView() {
		if (accountManager3.getState() == AuthService.c) {
			setContentView(R.layout.login_dialog_appbrain);

			ImageButton buttonGoogle = (ImageButton) findViewById(R.id.button_google);
			buttonGoogle.setOnClickListener(new GoogleLoginClickListener(this));
			
			ImageButton buttonFacebook = (ImageButton) findViewById(R.id.button_facebook);
			buttonFacebook.setOnClickListener(new FacebookLoginClickListener(this));

			ImageButton buttonTwitter = (ImageButton) findViewById(R.id.button_twitter);
			buttonTwitter.setOnClickListener(new TwitterLoginClickListener(this));
		} else if (accountManager3.getState() == AuthService.d) {
			// The error screen is built in code: a message on a dark red background plus a retry
			// button.
			LinearLayout layout = new LinearLayout(this);
			TextView errorMessage = new TextView(this);
			errorMessage.setText("Error contacting AppBrain server.");
			errorMessage.setTextColor(Color.WHITE);
			layout.setBackgroundColor(Color.argb(255, 128, 0, 0));
			layout.addView(errorMessage);

			Button retryButton = new Button(this);
			retryButton.setText("Retry");
			retryButton.setOnClickListener(new RetryClickListener(this));
			layout.addView(retryButton);
			setContentView(layout);
		} else if (accountManager3.getState() == AuthService.a || accountManager3.getState() == AuthService.e) {
			TextView textView = new TextView(this);
			textView.setText("Initializing...");
			textView.setBackgroundColor(Color.WHITE);
			setContentView(textView);
			if (accountManager3.getState() == AuthService.a) {
				accountManager3.startInit();
			}
		} else if (accountManager3.getState() == AuthService.b) {
			// needsLogin is checked before needsAccount, and profile editing comes last. The two
			// branches that open another screen finish this activity.
			if (accountManager3.needsLogin()) {
				startLoginFlow();
			} else if (accountManager3.needsAccount()) {
				startActivity(new Intent(this, CreateAccountActivity.class));
				this.finish();
			} else {
				BackgroundService.b(this);
				startActivity(new Intent(this, EditProfile.class));
				this.finish();
			}
		}
	}

	final void startLoginFlow() {
		accountManager3.login(this, new LoginSuccessCallback(this), new LoginFailureCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Must stay paired with the registration in onResume; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(authReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The manager is attached before updateLoginView reads its state.
		accountManager3.attach(this);
		updateLoginView();

		registerReceiver(authReceiver, new IntentFilter(
				"scm.AUTH_EVENT"));
	}

}
