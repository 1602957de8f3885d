/*
 * Screen listing pending app changes and installed apps through AppListAdapter2, fed by two
 * loaders: id 1 queries active changes and id 2 queries installed apps in the chosen sort order.
 * onCreateView builds the list, adapter and loaders; onResume reads sortOrder and includeUpdates
 * from preferences, registers broadcast receivers and the account listener, may start a first sync
 * and a ListSaveTask, then refreshes. Broadcasts, dialog results and sync results all end in
 * refreshList, which restarts both loaders and rewrites the sync text in the pending header.
 * onPause saves the sort order and unregisters the update receiver, the sync receiver and the
 * account listener.
 */
package app.browse;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.cache.model.AppItem;
import app.core2.AppProperties;
import app.core2.ErrorReporter;
import app.core2.ImageLoader;
import app.core2.BaseActivity;
import app.core2.PackageUtil;
import app.core2.PlatformSupport;
import app.data.AppDatabase;
import app.data.AppSyncManager;
import app.data.AppsDao;
import app.data.BackgroundTaskManager;
import app.data.ListSaveTask;
import app.dialog.AppBlockDialog;
import app.dialog.AppOptionsDialog;
import app.dialog.MoreListsDialog;
import app.dialog.RemoveChangeDialog;
import app.dialog.RemoveUpdateDialog;
import app.dialog.SortDialog2;
import app.lists.AppViewHolder;
import app.market.client.common.HostActivity;
import app.lists.ShareListTask;
import app.login.LoginManager;
import ads.view.Analytics;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AccountStatusExtra;

import app.core2.AppHelpers;

import java.util.List;

/** Fragment which shows the local app list. */
public class ManageAppsFragment extends AppFragment {
  /**
   * Menu ids are taken from PlatformSupport once, when the class is loaded.
   */
  public static final int SHARE_MENU_ID = PlatformSupport.getInstance().nextId();
  public static final int SYNC_MENU_ID = PlatformSupport.getInstance().nextId();
  public static final int MORE_MENU_ID = PlatformSupport.getInstance().nextId();

  /**
   * Bound to the thread that creates the fragment; broadcast refreshes and sync results are
   * delivered through it.
   */
  public final Handler handler = new Handler();
  /**
   * Index into AppsDao.SORT_ORDERS; overwritten from the "sort" preference in onResume and written
   * back in onPause; values out of range fall back to order 0 when the installed loader runs.
   */
  public int sortOrder = 3;
  /**
   * Read from preferences in onResume and passed to queryActive by both the pending loader and the
   * execute button.
   */
  public boolean includeUpdates;

  public LoginManager accountManager;
  public AppDatabase appsData;

  public ListView appsListView;
  public View loadingView;

  public AppListAdapter2 appsAdapter;

  public static void logEvent(String action, String label, int value) {
    Analytics.trackEvent("manage_apps", action, label, value);
  }

  /** Callback for incoming app update broadcasts. */
  public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Posted through the handler rather than refreshing directly inside onReceive.
      handler.post(new Runnable() {
        @Override
        public void run() {
          refreshFromCallback( ManageAppsFragment.this);
        }
      });
    }
  };

  public static void refreshFromCallback(ManageAppsFragment that) {
    that.refreshList();
  }

  /** Callback for incoming sync events. */
  public final BroadcastReceiver syncReceiver = new BackgroundService.SyncResultReceiver(handler) {

    @Override
    public void onSyncResult(int resultCode) {
      // The list is refreshed for every result; only codes -2 and -1 also show an error toast.
      refreshList();
      if (resultCode == -2) {
        Toast.makeText(getActivity(), getString(R.string.connect_error), Toast.LENGTH_LONG).show();
      } else if (resultCode == -1) {
        Toast.makeText(getActivity(), getString(R.string.login_error), Toast.LENGTH_LONG).show();
      }
    }

    @Override
    public void onSyncDone() {
      // Redraws the options menu so the sync item stops showing an active sync.
      getActivity().supportInvalidateOptionsMenu();
    }
  };

  /** Callback for account changes (sync). */
  public final LoginManager.Action accountListener = new LoginManager.Action() {
    @Override
    public void run() {
      AppSyncManager syncManager = AppSyncManager.getInstance(getActivity());
      // Syncs only if no sync has ever completed (lastSync is 0), such as right after the first
      // login.
      if (syncManager.lastSync == 0) {
        startSync();
      }
    }
  };

  public final BroadcastReceiver notificationsReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      refreshList();
    }
  };

  public final AppOptionsDialog.OptionReceiver installDialogCallback = new AppOptionsDialog.OptionReceiver() {
    @Override
    protected ManageAppsFragment getProxy() {
      return ManageAppsFragment.this;
    }
  };

  /** Callback for remove action dialogs. */
  public final RemoveChangeDialog.RemoveChangeReceiver removeActionCallback = new RemoveChangeDialog.RemoveChangeReceiver() {
    @Override
    public AppsDao getAppsDao() {
      // appsData is assigned in onCreateView, so this needs the view to have been created first.
      return appsData.appDao;
    }

    @Override
    public void syncRecommendations() {
      refreshList();
    }
  };

  /** Callback for remove update dialog. */
  public final RemoveUpdateDialog.RemoveUpdateReceiver removeUpdateCallback = new RemoveUpdateDialog.RemoveUpdateReceiver() {
    @Override
    public FragmentActivity getActivity() {
      return ManageAppsFragment.this.getActivity();
    }

    @Override
    public AppsDao getAppsDao() {
      return appsData.appDao;
    }

    @Override
    public void syncRecommendations() {
      refreshList();
    }
  };

  /** Callback for sort dialog. */
  public final SortDialog2.SortReceiver sortDialogCallback = new AppListScreenRef(this);

  /** The sort receiver of a fragment; SortDialog2.SortReceiver reads the fragment from it. */
  public static class AppListScreenRef extends SortDialog2.SortReceiver {
    public final ManageAppsFragment fragment;

    public AppListScreenRef(ManageAppsFragment fragment) {
      this.fragment = fragment;
    }
  }

  private final View.OnClickListener sortClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      logEvent("sort_button", "", 0);
      // Passes the current sortOrder to the dialog; the new choice comes back through
      // sortDialogCallback.
      SortDialog2.showSortDialog(getFragmentManager(), sortOrder);
    }
  };

  private final View.OnClickListener installClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      logEvent("installs", "", 1);
      AppSyncManager syncManager = AppSyncManager.getInstance(getActivity());
      FragmentActivity activity = getActivity();
      Cursor c = syncManager.appDao.queryActive( includeUpdates);
      // Walks from the last row backwards; with an empty cursor the loop never runs.
      c.moveToLast();
      AppItem app = new AppItem();
      // Handles at most 8 apps per tap, starting with the last one.
      for (int i = 0, j = 0; i < c.getCount() && j < 8; ++i, ++j) {
        // The row is read before stepping back; with 10 active rows, rows 9 down to 2 are handled
        // and rows 0 and 1 wait for the next tap.
        AppsDao.fromCursor(c, app);
        c.moveToPrevious();
        String pkgName = app.packageName;
        // State 1, or state 0 when supported, opens the market page; state 2 uninstalls; any other
        // row is skipped but still counts toward the limit of 8.
        if (app.installState == 1 ||
            (app.installState == 0 && app.isSupported())) {
          AppSyncManager.openMarket(activity, pkgName);
        }
        else if (app.installState == 2) {
          AppSyncManager.uninstallPackage(activity, pkgName);
        }
      }
      // This cursor is queried directly rather than through a loader, so it is closed here.
      c.close();
    }
  };

  public final LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks =
      new LoaderManager.LoaderCallbacks<Cursor>() {
    @Override
    public Loader<Cursor> onCreateLoader(final int id, Bundle args) {
      // Id 1 loads pending changes and id 2 loads installed apps; any other id gets no loader.
      switch (id) {
        case 1:
          return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
              // includeUpdates is read when the query runs, so restarting the loader picks up a
              // changed preference.
              return appsData.appDao.queryActive(includeUpdates);
            }
          };
        case 2:
          return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
              AppsDao dao = appsData.appDao;
              // Clamps the sort index: 3 is used as is when SORT_ORDERS has more than 3 entries,
              // while -1 or any value at or past the array length becomes 0.
              int order = sortOrder <= 0 || sortOrder >= AppsDao.SORT_ORDERS.length ? 0 : sortOrder;
              // Selects rows with state 0, leaving out this app's own package, ordered by the
              // chosen sort clause.
              return dao.database.query("apps", AppsDao.APP_COLUMNS,
                  "state = 0 AND package <> 'com.appspot.swisscodemonkeys.apps'", null, null, null,
                  AppsDao.SORT_ORDERS[order]);
            }
          };
      }
      return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
      switch (loader.getId()) {
        case 1:
          // updatePendingCursor also shows or hides the pending header from the row count.
          appsAdapter.updatePendingCursor( data);
          // Rows from either loader reveal the list; an empty result leaves the loading view as it
          // is.
          showListIfNonEmpty(ManageAppsFragment.this, data);
          break;
        case 2:
          // changeCursor closes the previous cursor, so a stale cursor is not left open after a
          // reload.
          appsAdapter.installedAdapter.changeCursor( data);

          showListIfNonEmpty(ManageAppsFragment.this, data);
          break;
      }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
      switch (loader.getId()) {
        case 1:
          // Drops the adapters' cursors before the loader releases them, so no row binds from a
          // closed cursor.
          appsAdapter.updatePendingCursor( null);
          break;
        case 2:
          appsAdapter.installedAdapter.changeCursor( null);

          break;
      }
    }
  };

  @Override
  @SuppressWarnings("deprecation")
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle state) {
    accountManager = LoginManager.getInstance();
    // Inflated without a parent; the fragment machinery attaches the returned view.
    View content = inflater.inflate(R.layout.manage_apps, null);

    Analytics.trackPage("/manage_apps");

    // On a single pane the app container is hidden and item taps open the options dialog instead.
    if (!getResources().getBoolean(R.bool.isMultiPane)) {
      content.findViewById(R.id.appcontainer).setVisibility(View.GONE);
    }

    // Makes sure the ImageLoader class is loaded.
    try {
      Class.forName(ImageLoader.class.getName());
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    loadingView = content.findViewById(R.id.loadingView);

    // Set before the loaders are started, because both loader queries read appsData.appDao.
    appsData = AppSyncManager.getInstance(getActivity()).dbHelper;

    // Results of both loaders are routed to the adapter in onLoadFinished.
    LoaderManager.getInstance(this).initLoader(1, null, loaderCallbacks);
    LoaderManager.getInstance(this).initLoader(2, null, loaderCallbacks);

    appsAdapter = new AppListAdapter2(getActivity());
    // The header buttons exist only after the adapter is built, so listeners are attached here.
    appsAdapter.executeButton.setOnClickListener(installClickListener);
    appsAdapter.sortButton.setOnClickListener(sortClickListener);

    // Tapping on an app item opens the page for that app, or its options dialog on a single pane.
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        AppViewHolder.Holder holder = (AppViewHolder.Holder) v.getTag();
        final AppItem selectedApp = holder.item;
        // Rows whose holder has no item ignore the tap.
        if (selectedApp != null) {
          if (getResources().getBoolean(R.bool.isMultiPane)) {
            AppPageFragment.startAppPage(getActivity(),
                R.id.appcontainer, selectedApp);
          } else {
            FragmentManager fragmentManager = getFragmentManager();
            // The dialog reads the chosen app from this static field, so it is set before show.
            AppOptionsDialog.selectedApp = selectedApp;
            new AppOptionsDialog().show(fragmentManager, null);
          }
        }
      }
    };

    // Long-tapping on an app item offers to remove its pending change or to uninstall it.
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        AppViewHolder.Holder holder = (AppViewHolder.Holder) v.getTag();
        // Returning true consumes the long press, so no regular item click follows it.
        handleAppAction( ManageAppsFragment.this, holder.item);
        return true;
      }
    };

    appsListView = (ListView) content.findViewById(R.id.myAppsView);
    // The built-in divider is removed; each pending row colours its own divider in bindView.
    appsListView.setDivider(null);
    appsListView.setOnItemClickListener(itemClickListener);
    appsListView.setOnItemLongClickListener(itemLongClickListener);
    appsListView.setAdapter( appsAdapter);

    // Restores the scroll state saved under "MyAppsState" in onSaveInstanceState.
    if (state != null) {
      appsListView.onRestoreInstanceState(state.getParcelable("MyAppsState"));
    }
    return content;
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    menu.add(Menu.NONE, SHARE_MENU_ID, 0, R.string.share_list).
        setIcon(R.drawable.ic_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    // The last argument is true while any sync is still running.
    BaseActivity.addActionItem(menu, SYNC_MENU_ID,
        R.string.sync, R.drawable.ic_sync, !BackgroundService.activeSyncs.isEmpty());
    menu.add(Menu.NONE, MORE_MENU_ID, 0, R.string.more_lists);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == SHARE_MENU_ID) {
      // Sharing needs a valid account; even with one, a missing username from accountExtra stops
      // with a toast.
      if (!accountManager.hasValidAccount()) {
        accountManager.startLogin(null, null);
      } else {
        HostActivity activity = getHostActivity();
        AccountStatusExtra extra = AppHelpers.accountExtra((AccountStatusExtra) null);
        String username = extra == null ? null : extra.getUsername();
        Analytics.trackEvent("share_list", "share_list", "", 1);
        if (username == null) {
          Toast.makeText(activity, "Please login before sharing.", Toast.LENGTH_SHORT).show();
        } else {
          ProgressDialog dialog = ProgressDialog.show(activity, null,
                  activity.getString(R.string.loading), true, false);
          new ShareListTask(AppProperties.getInstance().getNewScmid(), activity, dialog, username).execute();
        }
      }
      return true;
    } else if (item.getItemId() == SYNC_MENU_ID) {
      if (!accountManager.hasValidAccount()) {
        accountManager.startLogin(null, null);
      } else {
        startSync();
      }
      return true;
    } else if (item.getItemId() == MORE_MENU_ID) {
      MoreListsDialog.show(getFragmentManager());
      return true;
    }
    // Items not handled here are passed on by returning false.
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
    setHasOptionsMenu(true);
    HostActivity activity = getHostActivity();
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
    // Defaults to 3 when no sort has been saved.
    sortOrder = settings.getInt("sort", 3);
    includeUpdates = settings.getBoolean(getString(R.string.pref_key_include_updates), false);

    // These two receivers are unregistered in onPause, so each resume registers them once.
    getActivity().registerReceiver(updateReceiver, new IntentFilter("scm.UPDATE_APPS"));
    getActivity().registerReceiver(syncReceiver, new IntentFilter("scm.SYNC_EVENT"));

    AppSyncManager syncManager = AppSyncManager.getInstance(getActivity());
    if (syncManager.lastSync == 0) {
      startSync();
    }
    // A duplicate registration is reported, but the listener is still added.
    if (accountManager.storage.listeners.contains(accountListener)) {
      ErrorReporter.report("Double listener registration!");
    }
    accountManager.storage.listeners.add(accountListener);

    registerReceiver2(BackgroundTaskManager.DONE_ACTION, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        refreshList();
      }
    });

    registerReceiver2(RemoveChangeDialog.ACTION_REMOVE_CHANGE, removeActionCallback);
    registerReceiver2(RemoveUpdateDialog.ACTION_REMOVE_UPDATE, removeUpdateCallback);
    registerReceiver2(SortDialog2.ACTION_SORT_CHANGED, sortDialogCallback);
    registerReceiver2(AppOptionsDialog.actionName, installDialogCallback);
    registerReceiver2(AppBlockDialog.actionName, notificationsReceiver);

    // The task manager is created lazily and shared; a ListSaveTask over the installed packages
    // starts only if none is stored yet.
    if (BackgroundTaskManager.instance == null) {
      BackgroundTaskManager.instance = new BackgroundTaskManager(getActivity());
    }
    BackgroundTaskManager taskManager = BackgroundTaskManager.instance;
    if (taskManager.task == null) {
      List<PackageInfo> packages = PackageUtil.getInstalledPackages2(10000L);
      taskManager.task = new ListSaveTask(taskManager, packages);
      taskManager.task.execute(new Void[0]);
    }
    // Refreshes last, so the loaders use the sortOrder and includeUpdates just read.
    refreshList();
  }

  @Override
  public void onSaveInstanceState(Bundle state) {
    // Saved list state is read back in onCreateView.
    state.putParcelable("MyAppsState", appsListView.onSaveInstanceState());
  }

  @Override
  public void onPause() {
    super.onPause();
    HostActivity activity = getHostActivity();
    // apply writes the preference in the background without blocking onPause.
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putInt("sort", sortOrder).apply();
    getActivity().unregisterReceiver(updateReceiver);
    getActivity().unregisterReceiver(syncReceiver);
    accountManager.storage.listeners.remove(accountListener);
  }

  /** Refreshes adapter and cursor data. */
  public final void refreshList() {
    // restartLoader drops the current load and queries again with the present sortOrder and
    // includeUpdates.
    LoaderManager.getInstance(this).restartLoader(1, null, loaderCallbacks);
    LoaderManager.getInstance(this).restartLoader(2, null, loaderCallbacks);
    AppListAdapter2 adapter = appsAdapter;
    AppSyncManager syncManager = AppSyncManager.getInstance(adapter.context);
    long lastSyncTime = syncManager.lastSync;
    String headerTextString;
    // lastSync of 0 means no sync yet; otherwise the header shows the formatted last sync time.
    if (lastSyncTime != 0) {
      headerTextString = adapter.context.getString(R.string.synced_at, AppHelpers.formatDateTime(adapter.context, lastSyncTime));
    } else {
      headerTextString = adapter.context.getString(R.string.not_synced_yet);
    }
    adapter.headerSubText.setText(headerTextString);
    // Empty sub-text is hidden with GONE so the header does not keep a blank line.
    adapter.headerSubText.setVisibility(adapter.headerSubText.length() == 0 ? View.GONE : View.VISIBLE);
    adapter.pendingHeader.invalidate();
    adapter.notifyDataSetChanged();
    // Rebuilds the menu so the sync item reflects BackgroundService.activeSyncs.
    getActivity().supportInvalidateOptionsMenu();  // Sync button
  }

  /** Shows the list once the cursor has entries. */
  public static void showListIfNonEmpty(ManageAppsFragment fragment, Cursor cursor) {
    // Only ever reveals the list; a count of 0 changes nothing.
    if (cursor.getCount() > 0) {
      fragment.loadingView.setVisibility(View.GONE);
      fragment.appsListView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onBackStackChanged() {
    // The hint label is shown only while the back stack is empty.
    getView().findViewById(R.id.selectAppLabel).setVisibility(getFragmentManager().getBackStackEntryCount() == 0
        ? View.VISIBLE : View.GONE);
  }

  public static void handleAppAction(ManageAppsFragment fragment, AppItem selectedApp) {
    if (selectedApp == null) {
      return;
    }
    FragmentManager fragmentManager = fragment.getFragmentManager();
    // State 0 and supported opens RemoveUpdateDialog; state 0 and unsupported uninstalls at once;
    // any other state opens RemoveChangeDialog.
    if (selectedApp.installState == 0) {
      if (selectedApp.isSupported()) {
        logEvent("option", "remove_update_dialog", 0);
        RemoveUpdateDialog.pendingUpdate = selectedApp;
        new RemoveUpdateDialog().show(fragmentManager, null);
      } else {
        logEvent("option", "uninstall", 0);
        AppSyncManager.uninstallPackage(fragment.getActivity(), selectedApp.packageName);
      }
    } else {
      logEvent("option", "remove_action_dialog", 0);
      RemoveChangeDialog.pendingChange = selectedApp;
      new RemoveChangeDialog().show(fragmentManager, null);
    }
  }

  public final void startSync() {
    // Without a valid account this returns silently; menu handlers start the login themselves
    // before calling it.
    if (!accountManager.hasValidAccount()) {
      return;
    }
    logEvent("sync", "", 1);

    BackgroundService.requestSync(getActivity());
  }
}
