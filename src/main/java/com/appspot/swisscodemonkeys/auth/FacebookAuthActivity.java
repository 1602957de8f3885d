/*
 * Signs the user in to Facebook with the email and birthday permissions as soon as the activity is
 * created. When login completes, it starts a FacebookSessionTask with the access token, but only
 * if the auth service already reports a logged-in user. It then closes itself either way, and
 * forwards activity results to the Facebook client so the login flow can report back.
 */
package com.appspot.swisscodemonkeys.auth;

import android.content.Intent;
import android.os.Bundle;

import cmn.SCMApp;

import com.appspot.swisscodemonkeys.facebook.FacebookConnectHelper;
import com.appspot.swisscodemonkeys.facebook.FacebookLoginListener;

public class FacebookAuthActivity extends SCMApp implements FacebookLoginListener {
    private static final String PERMISSIONS[] = new String[] { "email", "user_birthday" };

    private FacebookConnectHelper session;

    @Override
    public final void onLoginComplete(String accessToken) {
        if (AuthService.getInstance().isLoggedIn()) {
            new FacebookSessionTask(this, accessToken).execute();
        }

        FacebookAuthActivity.this.finish();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.session.facebook.handleResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String appId = FacebookConnectHelper.getAppId(this);
        this.session = new FacebookConnectHelper(this, this, appId, PERMISSIONS);
        this.session.authenticate();
    }
}
