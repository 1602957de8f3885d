/*
 * Shows the detail page for one app. startAppPage reads a boolean preference that defaults to
 * true; when set, it builds an intent carrying a copy of the app and the update-focus flag, and
 * offers it to the calling activity if that activity is a DetailListener, starting this activity
 * only when the offer is declined or impossible. When the preference is off, AppInfoFactory opens
 * the app's details instead.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.DetailListener;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.logic.AppInfoFactory;
import com.appspot.swisscodemonkeys.apps.model.AppInfo;
import cmn.AppPageArguments;

public class AppPageActivity extends AppBrainActivity {
	public static void startAppPage(Activity activity, AppInfo item) {
		startAppPage(activity, item, false);
	}

	public static void startAppPage(Activity activity, AppInfo item,
			boolean updateFocus) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(activity);if (preferences.getBoolean(activity.getResources().getString(
				R.string.appPagePref), true)) {
			Intent intent = new Intent(activity, AppPageActivity.class);
			intent.putExtra("app_item", item.copy());
			intent.putExtra("update_focus", updateFocus);
			// Stays false for callers that are not a DetailListener, so they always start a new
			// page.
			boolean handled = false;
			if (activity instanceof DetailListener) {
				handled = ((DetailListener) activity).showDetails(intent);
			}
			if (!handled) {
				activity.startActivity(intent);
			}
		} else {
			AppInfoFactory.openAppDetails(activity, item.getPackageName());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_pane_activity);
		// The fragment gets the intent's extras as its arguments, which is where it later reads
		// app_item and update_focus.
		AppPageFragment appPageFragment = new AppPageFragment();
		appPageFragment.e(AppPageArguments.toBundle(getIntent()));
		b_3.a().a(R.id.contentPlaceholder, appPageFragment)
				.a();
		n.a();
	}
}
