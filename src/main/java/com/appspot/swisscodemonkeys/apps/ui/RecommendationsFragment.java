/*
 * Shows the user's recommendations from loader 0 in a ListView with a sort header row, an info
 * view when the list is empty and a loading view while a sync runs. Syncs go through the shared
 * RecommendationStore and start only when its syncTask is null. updateLoadingState sets the update
 * button and loading view from that field, then restarts the loader. j reads the sort order and
 * last sync time from preferences and resyncs when that time is more than three days old; k writes
 * both back.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cmn.Compat;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.dialogs.RecommendationRemoveDialog;
import com.appspot.swisscodemonkeys.apps.dialogs.RecommendationsSortDialog;
import com.appspot.swisscodemonkeys.apps.logic.AppCursorReader;
import com.appspot.swisscodemonkeys.apps.logic.RecentListStore;
import com.appspot.swisscodemonkeys.apps.logic.RecommendationStore;
import com.appspot.swisscodemonkeys.apps.logic.RecommendationSyncTask;
import com.appspot.swisscodemonkeys.apps.model.Recommendation;

import vw.Analytics;

public class RecommendationsFragment extends AppBrainFragment {
	private View loadingView;

	private long lastSyncTime;
	private final android.support.v4.app.am loaderCallbacks = new RecommendationsLoaderCallbacks(this);
	
	int sortOrder = 0;

	ListView listView;
	android.support.v4.widget.d adapter;
	View infoView;
	private View updateButton;

	// Opens the app page, taking the install state from the locally known app.
	static void showAppAt(RecommendationsFragment fragment, int index) {
		// Install details come from the locally installed app with the same package; when none is
		// found the state is set to 3 before the page opens.
		Recommendation app = fragment.getAppAt(index);
		if (app != null) {
			Recommendation installed = RecentListStore.getInstance(fragment.C).appList.installedApps
					.findByPackage(app.packageName);
			if (installed != null) {
				app.installState = installed.installState;
				app.installedVersion = installed.installedVersion;
				app.installTime = installed.installTime;
				app.installSize = installed.installSize;
			} else {
				app.installState = 3;
			}
			AppPageFragment.show(fragment.C, com.appspot.swisscodemonkeys.apps.R.id.appcontainer, app);
			Analytics.trackEvent("recs", "viewapp", app.packageName, 1L);
		}
	}

	static void showRecommendations(RecommendationsFragment fragment, Cursor cursor) {
		fragment.adapter.b(cursor);
		// Visibility follows the adapter's count after b, so an empty cursor shows infoView in
		// place of the list.
		if (fragment.adapter.getCount() == 0) {
			fragment.listView.setVisibility(View.GONE);
			fragment.infoView.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.infoView.setVisibility(View.GONE);
		}
	}

	private Recommendation getAppAt(int index) {
		// Position 0 is the header row added in a, so positions are shifted by one: position 3
		// reads adapter item 2, and 0 or less gives null.
		if( index <= 0 ) {
			return null;
		}
		Cursor cursor = (Cursor) adapter.getItem(index - 1);
		return AppCursorReader.read(cursor, null);
	}

	static Recommendation getAppAtPosition(RecommendationsFragment fragment, int index) {
		return fragment.getAppAt(index);
	}

	final void syncRecommendations() {
		// The time is recorded on every request, even when a task is already running, and k saves
		// it as the new last sync time.
		lastSyncTime = System.currentTimeMillis();
		RecommendationStore store = RecommendationStore.getInstance(C);
		// Only one sync task runs at a time; a request made while one is set just refreshes the
		// views.
		if (store.syncTask == null) {
			store.syncTask = new RecommendationSyncTask(store);
			store.syncTask.start(new Void[0]);
		}
		updateLoadingState();
	}

	final void updateLoadingState() {
		RecommendationStore store = RecommendationStore.getInstance(C);
		if ( store.syncTask != null ) {
			updateButton.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			updateButton.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}
		// Restarting loader 0 reloads the list, whether or not a sync is running.
		h().b(0, loaderCallbacks);
	}


	@Override
	public final View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(com.appspot.swisscodemonkeys.apps.R.layout.recommendations, null);

		if (!e().getBoolean(com.appspot.swisscodemonkeys.apps.R.bool.isMultiPane)) {
			v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.appcontainer).setVisibility(View.GONE);
		}

		updateButton = v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.updateButton);
		updateButton.setOnClickListener(new UpdateClickListener(this));
		v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.featuredButton).setOnClickListener(new FeaturedClickListener(this));

		View header = inflater.inflate(com.appspot.swisscodemonkeys.apps.R.layout.header, null);
		((TextView)header.findViewById(com.appspot.swisscodemonkeys.apps.R.id.headerText)).setText(com.appspot.swisscodemonkeys.apps.R.string.myRecommendations);
		TextView headerButton = (TextView)header.findViewById(com.appspot.swisscodemonkeys.apps.R.id.headerButton);
		headerButton .setText(com.appspot.swisscodemonkeys.apps.R.string.sort);
		headerButton .setCompoundDrawablesWithIntrinsicBounds(0, com.appspot.swisscodemonkeys.apps.R.drawable.ic_sort, 0, 0);
		headerButton .setOnClickListener(new SortClickListener(this));

		adapter = new RecommendationsAdapter(this, C);

		listView = (ListView) v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.listView);
		// The header goes in before setAdapter, as older Android versions require; it is also why
		// getAppAt subtracts one.
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecommendationItemClickListener(this));
		listView.setOnItemLongClickListener(new RecommendationItemLongClickListener(this));
		infoView = v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.infoView);
		loadingView = v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.loadingView);
		
		// Starts loader 0, which updateLoadingState later restarts with h().b.
		h().a(0, loaderCallbacks);
		
		return v;
	}
	
	@Override
	public final void a() {
		super.a();
		R.findViewById(com.appspot.swisscodemonkeys.apps.R.id.selectAppLabel).setVisibility( B.d() == 0 ? View.VISIBLE : View.GONE );
	}

	@Override
	public final void j() {
		super.j();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(((AppBrainActivity)C));
		sortOrder = prefs.getInt("recSort", 0);
		lastSyncTime = prefs.getLong("recLastSync", 0);
		// Legacy setting
		if ( lastSyncTime == 0 ) {
			// The older value was stored as whole seconds in an int and is converted to
			// milliseconds: 1,500,000,000 seconds becomes 1,500,000,000,000 ms.
			lastSyncTime = prefs.getInt("recLastTime", 0) * 1000L;
		}
		// Resync when the last sync is more than three days old.
		if (lastSyncTime != 0 && lastSyncTime < System.currentTimeMillis() - 259200000L) {
			syncRecommendations();
		} else {
			updateLoadingState();
		}
		
		// Fresh receivers are created on each resume; the base k unregisters and forgets them on
		// pause.
		registerLocalReceiver( RecommendationStore.ACTION_NAME, new RecommendationsSyncListener(this));
		registerLocalReceiver( RecommendationsSortDialog.ACTION_NAME, new RecommendationsSortReceiver(this) );
		registerLocalReceiver( RecommendationRemoveDialog.ACTION_NAME, new RecommendationRemoveReceiver(this));
	}

	@Override
	public final void k() {
		super.k();
		
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(((AppBrainActivity)C)).edit();
		// Both values are read back in j; lastSyncTime includes any sync requested while the
		// fragment was resumed.
		edit.putInt("recSort", sortOrder);
		edit.putLong("recLastSync", lastSyncTime);
		Compat.get().apply(edit);
	}
}
