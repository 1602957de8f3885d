/*
 * Acts on an incoming push message by reading up to four optional extras, each handled on its own:
 * a JSON plugin object passed to the plugin manager, JSON arrays of package names to install or to
 * uninstall, and a refresh flag that sends a refresh broadcast. A malformed JSON value is printed
 * and skipped without stopping the later extras.
 */
package com.appspot.swisscodemonkeys.apps.c2dm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.appspot.swisscodemonkeys.apppusher.AppPusher;
import com.appspot.swisscodemonkeys.apps.logic.AppInfoFactory;
import com.appspot.swisscodemonkeys.apps.plugin.PluginManager;
import com.appspot.swisscodemonkeys.cd2m.C2DMBaseReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBrainC2DMReceiver extends C2DMBaseReceiver {
	public AppBrainC2DMReceiver() {
		super("c2dm-sender@mail.example");
	}

	@Override
	public final void handleMessage(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String message = (String) extras.get("plugin");
			if (message != null) {
				try {
					JSONObject plugin = new JSONObject(message);
					PluginManager.getInstance().handlePlugin(context, plugin);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			message = (String) extras.get("install");
			if (message != null) {
				try {
					// The whole string is parsed before the loop, so a malformed array installs
					// nothing; a failure inside the loop stops it after the packages already
					// handled.
					JSONArray installPkgs = new JSONArray(message);
					for (int i = 0; i < installPkgs.length(); ++i) {
						String pkg = installPkgs.getString(i);
						AppInfoFactory.install(context, pkg, true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			message = (String) extras.get("uninstall");
			if (message != null) {
				try {
					JSONArray uninstallPkgs = new JSONArray(message);
					for (int i = 0; i < uninstallPkgs.length(); ++i) {
						String pkg = uninstallPkgs.getString(i);
						AppInfoFactory.uninstall(context, pkg, true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Only the presence of fwi_refresh matters; its value is never read.
			Object fwiRefresh = extras.get("fwi_refresh");
			if (fwiRefresh != null) {
				AppPusher.sendRefreshBroadcast(context, true);
			}
		}
	}
}
