/*
 * Drives the browser-based login: on first creation it stores a random session id in the
 * preferences, then opens the login page in a browser with that id, the method and the extra
 * parameters. The browser comes back through the configured scheme into onNewIntent, which
 * requests the auth info for the stored id on login_success. When the activity is instead resumed
 * while a login is pending, onResume makes the same request silently. The loginPending flag links
 * onCreate, onNewIntent and onResume, and the fetchAuthInfo callback finishes the activity whether
 * the call succeeds or fails.
 */
package com.zalnonex.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.core2.ActivityBase;
import app.core2.Debug;
import app.core2.ErrorReporter;

import app.login.LoginManager;
import app.login.SessionStore;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.proto.AuthInfoRequest;
import app.resources.proto.AccountStatusResponse;

import net.rpc.RpcCallback;

import java.util.Collections;
import java.util.Set;

/**
 * Opens the login page in a browser, together with a fresh session id.
 * When the browser hands control back through the login scheme, the
 * auth info of that session is requested from the server.
 */
public class BrowserLoginActivity extends ActivityBase
{
	public static final String TAG = BrowserLoginActivity.class.getSimpleName();

	/**
	 * Cleared by a first-time onCreate and by a login_success callback, and set to true at the end
	 * of every onResume; when it is true at the start of onResume, the auth info is fetched
	 * silently.
	 */
	public boolean loginPending;
	public SessionStore authManager;
	public LoginManager settings;

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_browser_login);
		settings = LoginManager.getInstance();
		authManager = settings.storage;
		if (savedInstanceState == null)
		{
			// we are called the first time, with the login method passed as extras
			boolean valid;
			Intent intent = getIntent();
			Set<String> browsable = Collections.singleton(Intent.CATEGORY_BROWSABLE);
			// A VIEW intent whose category set is exactly {BROWSABLE} is treated as invalid
			// without looking at extras; any other intent must carry both the method and the
			// extra_params extras.
			if (Intent.ACTION_VIEW.equals(intent.getAction()) && browsable.equals(intent.getCategories()))
			{
				valid = false;
			} else
			{
				valid = intent.hasExtra("method") && intent.hasExtra("extra_params");
				if (!valid)
				{
					RuntimeException throwable = new NullPointerException("expected extra is null: " +
							intent.hasExtra("method") +
							", " +
							intent.hasExtra("extra_params"));
					// Missing extras are reported here, but no exception is thrown; the finish
					// path below handles them.
					ErrorReporter.report(throwable, "leads to an error toast, not a fc");
				}
			}
			if (!valid)
			{
				// The retriable error toast appears only when there is no valid account yet; in
				// both cases the activity finishes without opening a browser.
				if (!settings.hasValidAccount())
				{
					Toast.makeText(this, StringIds.retriable_login_error, Toast.LENGTH_LONG).show();
				}
				finish();
				return;
			}
			String method = getIntent().getExtras().getString("method");
			String extraParams = getIntent().getExtras().getString("extra_params");
			try
			{
				// the session id is kept in the prefs, so that the auth info
				// can still be fetched when the app is resumed without a callback
				SessionStore store = authManager;
				// A new random id is made on each first launch and overwrites any earlier
				// login_sid, so only the latest browser session can be fetched.
				long sessionId = store.random.nextLong();
				store.prefs.edit().putLong("login_sid", sessionId).apply();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				// Example: with method "dev" and extraParams "&login_id=7", the URI is
				// clientConfig + "?sid=<id>&method=dev&scheme=<scheme>&login_id=7"; extraParams is
				// appended as is, so it must bring its own leading '&'.
				String uriString = settings.clientConfig + "?sid=" + sessionId + "&method=" + method + "&scheme=" +
						LoginManager.getInstance().scheme;
				uriString += extraParams;
				if ("g_o".equals(method))
				{
					Debug.isEnabled();
				}
				Uri uri = Uri.parse(uriString);
				browserIntent.setData(uri);
				// This extra tells the browser which application opened the page, so it can reuse
				// that application's tab.
				browserIntent.putExtra("com.android.browser.application_id", getPackageName());
				startActivity(browserIntent);
			} catch (ActivityNotFoundException e)
			{
				Toast.makeText(this, "Couldn't open browser to log in.", Toast.LENGTH_SHORT).show();
			} catch (IllegalStateException e)
			{
				e.toString();
			}
			// Cleared so that the onResume right after this first creation does not fetch before
			// the browser has returned; a recreated activity (else branch) fetches on its next
			// resume.
			loginPending = false;
		} else
		{
			loginPending = true;
		}
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		// Intents without a scheme are ignored, and the activity keeps waiting.
		if (intent.getScheme() == null)
		{
			return;
		}
		String scheme = LoginManager.getInstance().scheme;
		if (!intent.getScheme().equals(scheme))
		{
			intent.getScheme();
			Toast.makeText(this, "An error occurred (bad scheme).", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		String data = null;
		try
		{
			data = intent.getDataString().substring((scheme + "://").length());
		} catch (Exception e)
		{
			data = "";
		}
		new StringBuilder("intent.data: ").append(intent.getData()).toString();
		if (data.startsWith("login_success"))
		{
			// Cleared so that the onResume following this intent does not start a second, silent
			// fetch.
			loginPending = false;
			fetchAuthInfo(false);
		} else if (data.startsWith("login_error"))
		{
			Toast.makeText(this, "Authentication error.", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (loginPending)
		{
			fetchAuthInfo(true);
		}
		loginPending = true;
	}

	public final void fetchAuthInfo(final boolean silent)
	{
		// Reads the id written in onCreate; 0 is used when none was stored.
		long sessionId = authManager.prefs.getLong("login_sid", 0L);
		// request the auth info of the stored session through the api
		AuthInfoRequest authInfoRequest = AuthInfoRequest.newBuilder().setSid(sessionId).build();
		settings.secureClient.call(authInfoRequest, "GetAuthInfoRequest", AccountStatusResponse.getDefaultInstance(),
				new RpcCallback(this)
				{
					@Override
					public void onError(Throwable t)
					{
						// A silent fetch skips the callback's default error handling, but still
						// finishes.
						if (!silent)
						{
							super.onError(t);
						}
						BrowserLoginActivity.this.finish();
					}

					@Override
					public void onSuccess(Object result)
					{
						AccountStatusResponse responseMessage = (AccountStatusResponse) result;
						// A response without an account id is not saved; only a non-silent fetch
						// tells the user about it.
						if (responseMessage.hasAccountId())
						{
							authManager.saveAccount(responseMessage);
						} else if (!silent)
						{
							Toast.makeText(BrowserLoginActivity.this, "An error occurred.", Toast.LENGTH_LONG).show();
						}
						BrowserLoginActivity.this.finish();
					}
				});
	}
}
