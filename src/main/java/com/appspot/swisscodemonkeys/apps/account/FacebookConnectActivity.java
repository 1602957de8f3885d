/*
 * Opens a Facebook login as soon as the screen is created, through a FacebookConnectHelper that
 * gets this activity as both context and login listener. Activity results are passed on to the
 * helper's facebook object so that login can finish. When the listener callback supplies an API
 * key, a friend search starts. onCreate must run before any result arrives, because the helper
 * field is only set there.
 */
package com.appspot.swisscodemonkeys.apps.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.facebook.FacebookConnectHelper;
import com.appspot.swisscodemonkeys.facebook.FacebookLoginListener;

public class FacebookConnectActivity extends AppBrainActivity implements
		FacebookLoginListener {

	/**
	 * An empty array, so the helper is given no permission names.
	 */
	private static final String[] permissions = {};
	protected int mode2 = 0;

	private FacebookConnectHelper facebookHelper;

	/**
	 * Listener callback: shows progress and a toast, then hands the received key to a new
	 * FriendSearchTask.
	 */
	@Override
	public final void searchFacebookFriends(final String apiKey) {
		setProgressBarIndeterminate(true);
		Toast.makeText(this, R.string.searching_facebook_friends, Toast.LENGTH_SHORT).show();
		new FriendSearchTask(this, apiKey).execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Uses facebookHelper, which is null until onCreate has run.
		facebookHelper.facebook.authorizeCallback(requestCode, resultCode, intent);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	String apiKey = FacebookConnectHelper.getAppId(this);
    	facebookHelper = new FacebookConnectHelper(this, this, apiKey, permissions);
    	facebookHelper.start();
    }

}
