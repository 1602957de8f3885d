/*
 * Starts Facebook login on creation, asking for photo-reading and publishing permissions. Once
 * login completes, it fetches the user's albums with an AlbumFetchTask, and it passes activity
 * results to the Facebook client so the login flow can report back.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.content.Intent;
import android.os.Bundle;

import cmn.SCMApp;

public class FacebookPickImageActivity extends SCMApp implements FacebookLoginListener {
    private static final String[] permissions = new String[] { "user_photos",
            "user_photo_video_tags", "friends_photos", "friends_photo_video_tags",
            "publish_stream" };

    /**
     * Set in onCreate; onActivityResult relies on it before any result can arrive.
     */
    FacebookConnectHelper session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String appId = FacebookConnectHelper.getAppId(this);
        this.session = new FacebookConnectHelper(this, this, appId, permissions);
        this.session.authenticate();
    }

    @Override
    public final void onLoginComplete(String accessToken) {
        new AlbumFetchTask(this).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.session.facebook.handleResult(requestCode, resultCode, data);
    }
}
