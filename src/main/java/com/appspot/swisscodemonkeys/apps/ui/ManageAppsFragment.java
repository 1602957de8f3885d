/*
 * Runs the manage-apps screen: a ViewPager with the user's app list and a recent-apps list, fed by
 * loaders 1 and 2 that share one callbacks object. Helpers such as showMainView, showAppOptions
 * and removeApp are static and take the fragment explicitly rather than using this. j reads the
 * saved sort order and update flag, registers global and local receivers, may start a first sync
 * and an update check, then calls refreshViews. k saves the sort order and undoes the global
 * registrations and the login listener, while the base class drops the local receivers.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cmn.AppConfig;
import cmn.Compat;
import cmn.SCMActionBarActivity;
import cmn.TabLayout;
import cmn.TimeFormatter;

import com.zalnonex.login.LoginListener;
import com.zalnonex.login.LoginManager;
import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.ShareListTask;
import com.appspot.swisscodemonkeys.apps.dialogs.AppOptionsDialog;
import com.appspot.swisscodemonkeys.apps.dialogs.AppOptionsDialog$Receiver;
import com.appspot.swisscodemonkeys.apps.dialogs.AppPrivacyDialog;
import com.appspot.swisscodemonkeys.apps.dialogs.MoreListsDialog;
import com.appspot.swisscodemonkeys.apps.dialogs.RemoveActionDialog;
import com.appspot.swisscodemonkeys.apps.dialogs.RemoveActionDialog$Receiver;
import com.appspot.swisscodemonkeys.apps.dialogs.RemoveUpdateDialog;
import com.appspot.swisscodemonkeys.apps.dialogs.RemoveUpdateDialog$Receiver;
import com.appspot.swisscodemonkeys.apps.dialogs.SortOptionsDialog;
import com.appspot.swisscodemonkeys.apps.dialogs.SortOptionsDialog$Receiver;
import com.appspot.swisscodemonkeys.apps.logic.AppList;
import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;
import com.appspot.swisscodemonkeys.apps.logic.RecentListStore;
import com.appspot.swisscodemonkeys.apps.logic.UpdateCheckTask;
import com.appspot.swisscodemonkeys.apps.logic.UpdateChecker;
import com.appspot.swisscodemonkeys.apps.login.UserAccount;
import com.appspot.swisscodemonkeys.apps.model.Recommendation;

import vw.Analytics;

public class ManageAppsFragment extends AppBrainFragment {
	/**
	 * Each id is generated once when the class loads, and a(MenuItem) compares against these
	 * values to pick the action.
	 */
	private static final int shareItemId = Compat.get().generateId();
	private static final int syncItemId = Compat.get().generateId();
	private static final int moreListsItemId = Compat.get().generateId();

	private ListView appListView;
	private ListView recentListView;
	private View noRecentAppsView;
	private ViewPager viewPager;

	/**
	 * When set before j runs, j switches the pager to page 1 once and resets the flag, so later
	 * resumes keep the user's page.
	 */
	public boolean showRecentTab;

	View loadingView;
	View mainView;

	private RecentAppsAdapter recentAdapter;
	AppListAdapter myAppsAdapter;

	final Handler handler = new Handler();

	private LoginManager loginManager;
	AppList syncStatus;
	/**
	 * 3 matches the default read from preferences under "sort" in j; k writes the current value
	 * back under the same key.
	 */
	int sortOrder = 3;
	boolean includeUpdates;
	
	/**
	 * These are built once per instance, so the objects registered in j are the same ones k can
	 * unregister.
	 */
	private final BroadcastReceiver updateAppsReceiver = new UpdateAppsReceiver(this);
	private final BroadcastReceiver syncEventReceiver = new SyncEventReceiver(this, handler);
	private final LoginListener loginListener = new ManageAppsLoginListener(this);
	private final BroadcastReceiver privacyReceiver = new PrivacyReceiver(this);
	private final AppOptionsDialog$Receiver appOptionsReceiver = new AppOptionsReceiver(this);
	private final RemoveActionDialog$Receiver removeActionReceiver = new RemoveActionReceiver(this);
	private final RemoveUpdateDialog$Receiver removeUpdateReceiver = new RemoveUpdateReceiver(this);
	private final SortOptionsDialog$Receiver sortOptionsReceiver = new SortOptionsReceiver(this);
	private final android.support.v4.app.am loaderCallbacks = new ManageAppsLoaderCallbacks(this);

	// Switches from the loading view to the main view once apps are loaded.
	static void showMainView(ManageAppsFragment fragment, Cursor cursor) {
		// An empty cursor leaves the loading view showing; only a non-empty one reveals the main
		// view.
		if (cursor.getCount() > 0) {
			fragment.loadingView.setVisibility(View.GONE);
			fragment.mainView.setVisibility(View.VISIBLE);
		}
	}

	static void showAppOptions(ManageAppsFragment fragment, Recommendation app) {
		if (app != null) {
			// In multi-pane layouts the app page opens in appcontainer beside the list; otherwise
			// an options dialog is shown instead.
			if (fragment.e().getBoolean(com.appspot.swisscodemonkeys.apps.R.bool.isMultiPane)) {
				AppPageFragment.show(fragment.C, com.appspot.swisscodemonkeys.apps.R.id.appcontainer, app);
			} else {
				AppOptionsDialog.show(fragment.B, app);
			}
		}
	}

	static void logEvent(String category, String action, int value) {
		trackEvent(category, action, value);
	}

	static void removeApp(ManageAppsFragment fragment, Recommendation app) {
		if (app != null) {
			// For installState 0, an app with a removable update gets the update dialog, otherwise
			// RecentListStore.uninstall is called at once; any other state goes to the
			// remove-action dialog. Each path logs its own event.
			if (app.installState == 0) {
				if (app.hasRemovableUpdate()) {
					trackEvent("option", "remove_update_dialog", 0);
					RemoveUpdateDialog.show(fragment.B, app);
				} else {
					trackEvent("option", "uninstall", 0);
					RecentListStore.uninstall(fragment.C, app.packageName);
				}
			} else {
				trackEvent("option", "remove_action_dialog", 0);
				RemoveActionDialog.show(fragment.B, app);
			}
		}
	}

	@Override
	public final View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// loginManager is set here and used later by j, k and the menu handler, so those rely on
		// this view having been created first.
		loginManager = LoginManager.getInstance();
		
		View v = inflater.inflate(com.appspot.swisscodemonkeys.apps.R.layout.manage_apps, null);
		Analytics.trackPageView("/manage_apps");

		// In single-pane layouts the side container is hidden, because app details then open as a
		// dialog.
		if (!e().getBoolean(com.appspot.swisscodemonkeys.apps.R.bool.isMultiPane)) {
			v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.appcontainer).setVisibility(View.GONE);
		}

		
		// To make sure this class gets initialized soon enough
		try {
			Class.forName(cmn.EarlyInit.class.getName());
		} catch (ClassNotFoundException e1) {
			// A missing class only prints the stack trace; view setup continues.
			e1.printStackTrace();
		}

		loadingView = v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.loadingView);
		mainView = v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.mainView);
		
		syncStatus = RecentListStore.getInstance(C).appList;

		// Both loaders use loaderCallbacks, which receives both ids; refreshViews restarts the
		// same two ids through h().b.
		h().a(1, loaderCallbacks);
		h().a(2, loaderCallbacks);

		myAppsAdapter = new AppListAdapter(C );
		myAppsAdapter.syncButton.setOnClickListener( new SyncClickListener(this));
		myAppsAdapter.shareButton.setOnClickListener(new ShareClickListener(this));
		
		// The same click and long-click listeners serve both lists.
		ItemClickListener itemClickListener = new ItemClickListener(this);
		ItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);

		appListView = new ListView(C );
		appListView.setDivider(null);
		appListView.setOnItemClickListener(itemClickListener);
		appListView.setOnItemLongClickListener(itemLongClickListener);
		appListView.setAdapter(myAppsAdapter);

		recentAdapter = new RecentAppsAdapter(C );

		View recent = inflater.inflate(com.appspot.swisscodemonkeys.apps.R.layout.recent_apps, null);
		noRecentAppsView = recent.findViewById(com.appspot.swisscodemonkeys.apps.R.id.noRecentAppsView);

		recentListView = (ListView) recent.findViewById(com.appspot.swisscodemonkeys.apps.R.id.listView);
		recentListView.setOnItemClickListener(itemClickListener);
		recentListView.setOnItemLongClickListener(itemLongClickListener);
		recentListView.setAdapter(recentAdapter);

		viewPager = (ViewPager) v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.viewpager);
		// appListView is passed first and the recent layout second; j's setCurrentItem(1) relies
		// on this order to open the recent page.
		AppsPagerAdapter appsPagerAdapter = new AppsPagerAdapter(appListView, recent);
		viewPager.setAdapter(appsPagerAdapter);
		
		TabLayout layout = (TabLayout) v.findViewById(com.appspot.swisscodemonkeys.apps.R.id.tabLayout);
		layout.setViewPager(viewPager);
		
		// Restores each list's scroll state from the keys written in e.
		if ( savedInstanceState != null ) {
			appListView.onRestoreInstanceState(savedInstanceState.getParcelable("MyAppsState"));
			recentListView.onRestoreInstanceState(savedInstanceState.getParcelable("RecentAppsState"));
		}

		return v;
	}
	
	@Override
	public final void a() {
		super.a();
		R.findViewById(com.appspot.swisscodemonkeys.apps.R.id.selectAppLabel).setVisibility( B.d() == 0 ? View.VISIBLE : View.GONE );
	}

	@Override
	public final void a(Menu menu, MenuInflater menuInflater) {
		super.a(menu, menuInflater);
		
		MenuItem item = menu.add(0, shareItemId, 0, com.appspot.swisscodemonkeys.apps.R.string.share_list);
		item.setIcon(com.appspot.swisscodemonkeys.apps.R.drawable.ic_share);
		android.support.v4.view.z.a(item, 2);
		
		// The last argument is the syncing state read once when the menu is built.
		SCMActionBarActivity.addProgressItem(menu, syncItemId, com.appspot.swisscodemonkeys.apps.R.string.sync, BackgroundService.isSyncing());
		menu.add(0, moreListsItemId, 0, com.appspot.swisscodemonkeys.apps.R.string.more_lists);
	}
	
	@Override
	public final boolean a(MenuItem item) {
		if (item.getItemId() == shareItemId) {
			// When not logged in, the click only starts a login; sharing needs a second tap
			// afterwards.
			if (!loginManager.isLoggedIn()) {
				loginManager.login(null);
			} else {
				AppBrainActivity appBrainActivity = (AppBrainActivity)C;
				String username = UserAccount.getUsername();
				Analytics.trackEvent("share_list", "share_list", "", 1);
				// Login state and username are checked separately, so a logged-in session without
				// a username still ends in a toast rather than a share.
				if ( username == null ) {
					Toast.makeText(appBrainActivity, "Please login before sharing.", Toast.LENGTH_SHORT).show();
				} else {
					// The progress dialog is indeterminate and not cancelable, and it is handed to
					// ShareListTask together with the API key and username.
					ProgressDialog progress = ProgressDialog.show(appBrainActivity, null, appBrainActivity.getString(com.appspot.swisscodemonkeys.apps.R.string.loading), true, false);
					AppConfig manager = AppConfig.get(appBrainActivity);
					String apiKey = manager.credentials.apiKey;
					new ShareListTask(apiKey, appBrainActivity, progress,username).execute();
				}
			}
			return true;
		} else if (item.getItemId() == syncItemId) {
			if (!loginManager.isLoggedIn()) {
				loginManager.login(null);
			} else {
				syncApps();
			}
			return true;
		} else if ( item.getItemId() == moreListsItemId ) {
			MoreListsDialog.show(B);
			return true;
		}
		// Unknown items fall through to the superclass.
		return super.a(item);
	}

	private static void trackEvent(String category, String action, int value) {
		Analytics.trackEvent("manage_apps", category, action, value);
	}

	private void syncApps() {
		// The login check is repeated here because syncOnFirstRun calls this without checking
		// first.
		if (loginManager.isLoggedIn()) {
			trackEvent("sync", "", 1);
			BackgroundService.startSync(C );
		}
	}
	
	@Override
	public final void e(Bundle bundle) {
		super.e(bundle);
		// The keys must match those read back in a when the view is recreated.
		bundle.putParcelable("MyAppsState", appListView.onSaveInstanceState() );
		bundle.putParcelable("RecentAppsState", recentListView.onSaveInstanceState() );
	}
	
	@Override
	public final void j() {
		super.j();
		
		// Called only after super.j, because the base-class b throws unless w is true.
		b(true);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((AppBrainActivity)C );

		sortOrder = prefs.getInt("sort", 3);
		// The key is a string resource and the default is true; k does not write this value back.
		includeUpdates = prefs.getBoolean(a(com.appspot.swisscodemonkeys.apps.R.string.includeUpdates), true);

		// These are global registrations made through the Context, each paired with an
		// unregisterReceiver call in k.
		C.registerReceiver(updateAppsReceiver, new IntentFilter(
				"scm.UPDATE_APPS"));
		C.registerReceiver(syncEventReceiver, new IntentFilter(
				"scm.SYNC_EVENT"));

		// Runs before the login listener is added, so a first sync only starts when a session
		// already exists.
		syncOnFirstRun();

		loginManager.addLoginListener(loginListener);

		if (showRecentTab) {
			showRecentTab = false;
			viewPager.setCurrentItem(1);
		}

		// A new AppsUpdatedReceiver is created on each resume; the base k unregisters it and
		// clears the list, so only one is active at a time.
		registerLocalReceiver(UpdateChecker.ACTION_NAME, new AppsUpdatedReceiver(this));
		registerLocalReceiver( RemoveActionDialog.ACTION_NAME, removeActionReceiver );
		registerLocalReceiver( RemoveUpdateDialog.ACTION_NAME, removeUpdateReceiver );
		registerLocalReceiver( SortOptionsDialog.ACTION_NAME, sortOptionsReceiver );
		registerLocalReceiver( AppOptionsDialog.ACTION_NAME, appOptionsReceiver );
		registerLocalReceiver( AppPrivacyDialog.ACTION_NAME, privacyReceiver);

		UpdateChecker checker = UpdateChecker.getInstance(C );
		// A check starts only when the shared checker has no task recorded, so repeated resumes
		// don't launch a second one while it is set.
		if (checker.task == null) {
			checker.task = new UpdateCheckTask(checker);
			checker.task.start(new Void[0]);
		}

		refreshViews();
	}

	final void syncOnFirstRun() {
		// A lastSyncTime of 0 counts as never synced and triggers syncApps; any other value,
		// however old, skips it.
		boolean hasRecents = RecentListStore.getInstance(C ).lastSyncTime != 0;
		if (!hasRecents) {
			syncApps();
		}
	}

	@Override
	public final void k() {
		super.k();
		
		// Saves the sort order chosen in the dialog so the next j restores it; includeUpdates is
		// not saved here.
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(((AppBrainActivity)C )).edit();
		edit.putInt("sort", sortOrder);
		Compat.get().apply(edit);

		// Matches the two registerReceiver calls in j; the local receivers are removed by super.k.
		C.unregisterReceiver(updateAppsReceiver);
		C.unregisterReceiver(syncEventReceiver);
		loginManager.removeLoginListener(loginListener);
	}

	final void refreshViews() {
		// Trigger reload.
		h().b(1, loaderCallbacks);
		h().b(2, loaderCallbacks);

		AppListAdapter adapter = myAppsAdapter;
		RecentListStore store = RecentListStore.getInstance(adapter.context);
		// With lastSyncTime 0 the label reads not_synced_yet; any other value is formatted with
		// TimeFormatter into synced_at.
		adapter.syncStatusView.setText(store.lastSyncTime != 0L
				? adapter.context.getString(com.appspot.swisscodemonkeys.apps.R.string.synced_at, TimeFormatter.format(adapter.context, store.lastSyncTime))
				: adapter.context.getString(com.appspot.swisscodemonkeys.apps.R.string.not_synced_yet));
		// An empty label is hidden rather than leaving a blank row in the header.
		adapter.syncStatusView.setVisibility(adapter.syncStatusView.length() == 0 ? View.GONE : View.VISIBLE);
		adapter.headerView.invalidate();
		adapter.notifyDataSetChanged();
		recentAdapter.reload();

		// Checked after reload, so the empty-state view matches the freshly loaded recent list.
		noRecentAppsView.setVisibility(recentAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		
		C.c();
	}
}
