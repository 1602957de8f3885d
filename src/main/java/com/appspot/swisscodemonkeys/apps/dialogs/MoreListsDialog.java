/*
 * Shows the names of app lists held in the shared AppListCache. show2 opens the dialog only for a
 * logged-in user and otherwise requests a login instead. onCreateDialog creates the empty adapter.
 * refreshLists fills it from the cache or starts a background AppListLoadTask.
 * ListsChangedReceiver is registered for ACTION_LISTS_CHANGED in j and unregistered in k.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.logic.AppListCache;
import com.appspot.swisscodemonkeys.apps.logic.AppListLoadTask;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;
import com.zalnonex.login.LoginManager;

public class MoreListsDialog extends DialogFragment {

	/**
	 * A snapshot of the cache's response taken by refreshLists. It is null while nothing is
	 * loaded, and its appLists order matches the adapter rows.
	 */
	ClientRequest.AppListsResponse response;

	private ArrayAdapter adapter;
	/**
	 * Final, so the instance unregistered in k is the same one registered in j.
	 */
	private final BroadcastReceiver receiver = new ListsChangedReceiver(this);

	public static void show2(w fm) {

		LoginManager loginManager = LoginManager.getInstance();
		// A logged-out user gets the login request and no dialog.
		if (!loginManager.isLoggedIn()) {
			loginManager.requestLogin((String) null);
		} else {
			new MoreListsDialog().a(fm, "bla");
		}
	}

	final void refreshLists() {
		// Requires adapter, which only onCreateDialog assigns, so this method must not run before
		// it.
		adapter.clear();

		AppListCache appListCache = AppListCache.getInstance(C);
		// Cached lists expire after ten minutes
		if (appListCache.lastUpdateTime < SystemClock.elapsedRealtime() - 600000L) {
			appListCache.response = null;
		}
		// Starts a load only when nothing is cached, no failure is recorded and no task is stored
		// in loadTask. This keeps repeated refreshes from starting a second task.
		if (appListCache.response == null && !appListCache.loadFailed && appListCache.loadTask == null) {
			appListCache.loadTask = new AppListLoadTask(appListCache);
			appListCache.loadTask.execute(new Void[0]);
		}
		response = appListCache.response;
		// With a recorded failure this shows the error toast and calls a(false). Without one, the
		// loading view stays visible until a later refresh finds a response.
		if (response == null) {
			f.findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
			if (appListCache.loadFailed) {
				Toast.makeText(C, R.string.internet_error, Toast.LENGTH_SHORT).show();
				a(false);
			}
		} else {
			f.findViewById(R.id.loadingView).setVisibility(View.GONE);
			for (ClientRequest.AppList res : response.appLists) {
				adapter.add(res.getName());
			}
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// Clearing loadFailed lets refreshLists start a new load instead of reporting an earlier
		// failure. When saved state exists, the old flag is kept.
		if (savedInstanceState == null) {
			// This is a fresh request
			AppListCache appListCache = AppListCache.getInstance(C);
			appListCache.loadFailed = false;
		}

		ListDialogViews listDialogViews =
				DialogFactory.createListDialog(C, getString(R.string.more_lists), 0);
		adapter =
				new ArrayAdapter(C,
						R.layout.dialog_list_item, R.id.titleView);
		response = null;

		listDialogViews.listView.setAdapter(adapter);
		listDialogViews.listView.setOnItemClickListener(new ListClickListener(this));
		return listDialogViews.builder.create();
	}

	@Override
	public final void j() {
		super.j();
		// refreshLists runs before registration, so the first fill reflects the current state of
		// the cache.
		refreshLists();
		LocalBroadcastManager.getInstance(C).registerReceiver(receiver,
				new IntentFilter(AppListCache.ACTION_LISTS_CHANGED));
	}

	@Override
	public final void k() {
		LocalBroadcastManager.getInstance(C).unregisterReceiver(receiver);
		super.k();
	}

}
