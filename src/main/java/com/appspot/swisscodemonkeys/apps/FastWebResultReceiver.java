/*
 * Handles the broadcast carrying a fast-web-install result. It stores the push id, the token and
 * the version through AppPusher.saveInstallState when both the id and the token are present, then
 * starts BackgroundService in every case.
 */
package com.appspot.swisscodemonkeys.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appspot.swisscodemonkeys.apppusher.AppPusher;
import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;

/**
 * Receives the "fast web install" result and saves its state.
 * 
 * 
 */
public class FastWebResultReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String pushId = intent.getStringExtra("pushid");
		final String token = intent.getStringExtra("token");
		String nextFwiVersion = intent.getStringExtra("fwi_v");
		// A missing "fwi_v" extra defaults to version "1".
		if (nextFwiVersion == null) {
			nextFwiVersion = "1";
		}
		// The state is saved only when both the push id and the token are non-null.
		if (pushId != null && token != null) {
			AppPusher.saveInstallState(context, token, pushId, nextFwiVersion);
		}
		BackgroundService.start(context);
	}
}
