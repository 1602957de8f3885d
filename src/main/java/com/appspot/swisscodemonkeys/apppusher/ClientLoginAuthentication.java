/*
 * Signs a user in to Google's ClientLogin service from a login screen. onCreate inflates the
 * layout, binds the email, password and save-password views, and gives the login button a
 * LoginClickListener. login() reads the two fields and starts a LoginTask with an unshown progress
 * dialog. loadPreferences and savePreferences move the email, the save flag and the password
 * between those views and SharedPreferences, so onCreate must bind the views before either runs.
 * loginToGoogle is a static, blocking helper that posts the credentials and returns the reply's
 * key=value lines as a map.
 */
package com.appspot.swisscodemonkeys.apppusher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

import vw.ActivityHelper;

public class ClientLoginAuthentication extends AppPusher$GoogleAuthentication {

	private CheckBox savePasswordBox;

	/**
	 * Raw map from ClientLogin error codes such as "BadAuthentication" to the text shown to the
	 * user; the static block fills it once when the class loads.
	 */
	static Map errorMessages;

	TextView emailField;
	TextView passwordField;

	static {
		errorMessages = new HashMap();
		errorMessages.put("BadAuthentication", "The username or password is not recognized.");
		errorMessages.put("NotVerified",
				" The account email address has not been verified. Please access the Google account directly to resolve the issue before logging in using this application.");
		errorMessages.put("TermsNotAgreed",
				"  The user has not agreed to terms. Please access the Google account directly to resolve the issue before logging in using this application.");
		errorMessages.put("CaptchaRequired", " A CAPTCHA is required.");
		errorMessages.put("Unknown", " The error is unknown or unspecified; the request contained invalid input or was malformed.");
		errorMessages.put("AccountDeleted", "  This user account has been deleted.");
		errorMessages.put("AccountDisabled", " This user account has been disabled.");
		errorMessages.put("ServiceDisabled", " The user's access to the specified service has been disabled.");
		errorMessages.put("ServiceUnavailable", "  The service is not available; please try again later.");
	}

	/**
	 * Login against Google accounts.
	 * 
	 * @param login login email
	 * @param pass password
	 * @param service service type
	 * @param source source name
	 * @return response as map of strings, can contain an error
	 * @throws IOException if the request fails
	 */
	public static Map loginToGoogle(final String login, final String pass, final String service, final String source)
			throws IOException {
		// Each call builds its own client. Both the socket read timeout and the connect timeout
		// are 30000 ms, so a stalled request fails with an IOException after about 30 seconds.
		final HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, new Integer(30000));
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, new Integer(30000));
		// build login auth request
		final HttpPost authpost = new HttpPost("https://www.google.com/accounts/ClientLogin");
		// Form fields for the login request; accountType is always "GOOGLE", and the other four
		// come straight from the arguments.
		final List nvps = new ArrayList();
		nvps.add(new BasicNameValuePair("Email", login));
		nvps.add(new BasicNameValuePair("Passwd", pass));
		nvps.add(new BasicNameValuePair("service", service));
		nvps.add(new BasicNameValuePair("source", source));
		nvps.add(new BasicNameValuePair("accountType", "GOOGLE"));

		// The body is URL-encoded as UTF-8, so non-ASCII passwords are sent percent-encoded.
		authpost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
		final HttpResponse authResponse = client.execute(authpost);
		final InputStream stream = authResponse.getEntity().getContent();

		// read response
		final StringBuffer authResp = new StringBuffer();
		// Reads one byte at a time until read() returns -1, appending each byte as one char.
		int chr;
		while ((chr = stream.read()) != -1) {
			authResp.append((char) chr);
		}

		// parse response
		final String[] response = authResp.toString().split("\n");
		final Map respMap = new HashMap();
		String line;
		int spos;
		for (int i = 0; i < response.length; ++i) {
			line = response[i];
			spos = line.indexOf("=");
			if (-1 != spos) {
				respMap.put(line.substring(0, spos), line.substring(spos + 1));
			}
		}

		return respMap;
	}

	/**
	 * Signs in with the entered email and password.
	 */
	void login() {
		final String email = emailField.getText().toString();
		final String password = passwordField.getText().toString();
		// The dialog is only configured here; it goes to LoginTask with the email and password
		// taken from the fields.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("Signing in...");
		new LoginTask(this, dialog, email, password).execute();
	}

	@Override
	public final void loadPreferences(final SharedPreferences prefs) {
		super.loadPreferences(prefs);
		// Missing keys fall back to an empty email, an empty password and an unchecked box.
		emailField.setText(prefs.getString("email", ""));
		passwordField.setText(prefs.getString("pw", ""));
		savePasswordBox.setChecked(prefs.getBoolean("savePw", false));
	}

	@Override
	public final boolean savePreferences(final SharedPreferences.Editor prefs) {
		super.savePreferences(prefs);
		prefs.putString("email", emailField.getText().toString());
		prefs.putBoolean("savePw", savePasswordBox.isChecked());
		// The password is stored only while the box is checked. Otherwise "pw" is overwritten with
		// an empty string, which also clears any password saved earlier.
		if (savePasswordBox.isChecked()) {
			prefs.putString("pw", passwordField.getText().toString());
		} else {
			prefs.putString("pw", "");
		}
		return true;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// load and show layout
		setContentView(R.layout.login_google);

		emailField = (TextView) findViewById(R.id.email);
		passwordField = (TextView) findViewById(R.id.password);
		savePasswordBox = (CheckBox) findViewById(R.id.save_pw);

		final Button loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new LoginClickListener(this));

		ActivityHelper.attach((Context) this);
		ActivityHelper.setup(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
