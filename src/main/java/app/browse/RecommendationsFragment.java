/*
 * Shows the user's recommended apps from the local database in a list with a header, and lets the
 * user sort them, open an app page, hide an entry or start a new server sync. A loader with id 0
 * reads the recommendations on a background thread using the current sortOrder, and bindCursor
 * swaps the result into the cursor adapter and picks the list or the info view.
 * loadRecommendations restarts that loader and shows the loading view while RecommendationManager
 * is working; syncRecommendations starts a server sync first. Sort order and last sync time are
 * saved in onPause and restored in onResume, where broadcast receivers for sync completion, sort
 * choice and hiding reload the list.
 */
package app.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appspot.swisscodemonkeys.apps.R;

import ads.view.Analytics;

import app.core.Billing;
import app.core.DialogFactory;
import app.core.FallbackDialogFactory;
import app.core2.PackageUtil;
import app.data.AppSyncManager;
import app.data.AppTable;
import app.data.RecommendationManager;
import app.cache.model.AppItem;
import app.dialog.RecSortDialog;
import app.dialog.RemoveRecommendationDialog;
import app.lists.AppViewHolder;

import app.core2.AppHelpers;

import java.util.List;

public class RecommendationsFragment extends AppFragment {

  /**
   * Milliseconds since the epoch of the last sync request; 0 means none is known.
   */
  public long lastSyncTime;
  /**
   * Passed to the recommendation query; changed by the sort dialog and saved in preferences.
   */
  public int sortOrder = 0;
  public ListView listView;
  public CursorAdapter recAdapter;
  public View infoView;
  public View updateButton;
  public View loadingView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.recommendations, null);
    // On single-pane screens the app page container is hidden.
    if (!getResources().getBoolean(R.bool.isMultiPane)) {
      root.findViewById(R.id.appcontainer).setVisibility(View.GONE);
    }
    updateButton = root.findViewById(R.id.updateButton);
    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        syncRecommendations();
      }
    });
    root.findViewById(R.id.featuredButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The offer dialog comes from DialogFactory.instance when billing is enabled, otherwise
        // from a new FallbackDialogFactory.
        Analytics.trackEvent("recs", "open_offer", "", 1);

        ((Billing.instance.isEnabled() ? DialogFactory.instance : new FallbackDialogFactory())).showDialog(getActivity());
      }
    });
    // Set up list
    final View header = inflater.inflate(R.layout.header, null);
    ((TextView) header.findViewById(R.id.headerText)).setText(R.string.myRecommendations);
    TextView sortButton = (TextView) header.findViewById(R.id.headerButton);
    sortButton.setText(R.string.sort);
    sortButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sort, 0, 0);
    sortButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RecSortDialog.show(getFragmentManager(), sortOrder);
      }
    });

    // Created with a null cursor, so the list starts empty until bindCursor supplies the loader's
    // result.
    recAdapter = new CursorAdapter(getActivity(), null, 0) {

      @Override
      public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return AppViewHolder.newView(context);
      }

      @Override
      public void bindView(View view, Context context, Cursor cursor) {
        AppViewHolder.Holder vh = (AppViewHolder.Holder) view.getTag();
        // Reuses the holder's existing app item when reading the current row.
        vh.app = AppTable.readApp(cursor, vh.app);
        vh.title.setText(vh.app.title);
        AppViewHolder.bind(context, vh);
        AppHelpers.loadAppIcon(vh.icon, vh.app.iconUrl, vh.app.packageName, R.drawable.app);
      }
    };

    listView = (ListView) root.findViewById(R.id.listView);
    // The header takes list position 0, so adapter rows are one lower than list positions;
    // getItemAt accounts for this.
    listView.addHeaderView(header);
    listView.setAdapter(recAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem app1 = getItemAt(position);
        if (app1 != null) {
          AppSyncManager manager = AppSyncManager.getInstance(getActivity());
          // Install state and version bounds are copied from the locally stored app with the same
          // package; when none is stored, installState is set to 3.
          AppItem app2 = manager.dbHelper.appDao.findByPackage(app1.packageName);
          if (app2 != null) {
            app1.installState = app2.installState;
            app1.minVersion = app2.minVersion;
            app1.requiredSdkVersion = app2.requiredSdkVersion;
            app1.maxVersion = app2.maxVersion;
          } else {
            app1.installState = 3;
          }

          AppPageFragment.startAppPage(getActivity(), R.id.appcontainer, app1);
          Analytics.trackEvent("recs", "viewapp", app1.packageName, 1);
        }
      }
    });
    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog reads the item from this static field, so it is set before showing; a long
        // press on the header stores null.
        RemoveRecommendationDialog.pendingRecommendation = getItemAt(position);
        new RemoveRecommendationDialog().show(getFragmentManager(), null);
        return true;
      }
    });

    infoView = root.findViewById(R.id.infoView);
    loadingView = root.findViewById(R.id.loadingView);

    // initLoader reuses an existing loader with id 0, so recreating the view does not start a
    // second query.
    LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);

    return root;
  }
  
  public final LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks() {

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
      return new CursorLoader(
          getActivity()) {

        @Override
        public Cursor loadInBackground() {
          // sortOrder is read when the load runs, so a restartLoader after changing it returns the
          // newly sorted list.
          return AppSyncManager.getInstance(RecommendationsFragment.this.getActivity()).dbHelper.recommendationDao
              .getRecommendedApps(sortOrder);
        }
      };
    }

    @Override
    public void onLoaderReset(Loader loader) {
      // Unbinding on reset releases the adapter's cursor.
      bindCursor(null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
      bindCursor((Cursor) data);
    }
  };
  

  private void bindCursor(Cursor cursor) {
    // changeCursor closes the previous cursor; an empty or null result shows the info view instead
    // of the list.
    recAdapter.changeCursor(cursor);
    if (recAdapter.getCount() == 0) {
      listView.setVisibility(View.GONE);
      infoView.setVisibility(View.VISIBLE);
    } else {
      listView.setVisibility(View.VISIBLE);
      infoView.setVisibility(View.GONE);
    }
  }

  /**
   * @param position position in adapter to get from
   * @return the app item or null
   */
  public final AppItem getItemAt(int position) {
    // Example: list position 3 maps to adapter row 2, while position 0 is the header and gives
    // null. getItem moves the cursor to that row before it is read.
    int index = position - 1;
    if (index < 0) {
      return null;
    }
    Cursor cursor = (Cursor) recAdapter.getItem(index);
    return AppTable.readApp(cursor, null);
  }

  @Override
  public void onBackStackChanged() {
    // The label shows only while no app page is on the back stack.
    getView().findViewById(R.id.selectAppLabel).setVisibility(getFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onPause() {
    super.onPause();

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getHostActivity());
    SharedPreferences.Editor edit = prefs.edit();
    edit.putInt("recSort", sortOrder);
    edit.putLong("recLastSync", lastSyncTime);
    // apply writes the preferences asynchronously, so onPause does not wait for disk.
    edit.apply();
  }

  @Override
  public void onResume() {
    super.onResume();

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getHostActivity());
    sortOrder = prefs.getInt("recSort", 0);
    lastSyncTime = prefs.getLong("recLastSync", 0);
    // The older key held seconds as an int; multiplying by 1000L converts to milliseconds in long
    // arithmetic, so e.g. 3,000,000 seconds do not overflow int.
    if (lastSyncTime == 0) {
      // Fall back to the older value stored in seconds
      lastSyncTime = prefs.getInt("recLastTime", 0) * 1000L;
    }

    // A sync older than three days starts a new one, e.g. one made 4 days ago; a time of 0,
    // meaning unknown, only loads the stored list.
    if (lastSyncTime != 0 && lastSyncTime < System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS) {
      // Last recommendations sync more than 3 days ago
      syncRecommendations();
    } else {
      loadRecommendations();
    }

    // Reloads when the manager reports a finished sync, which also re-checks isWorking for the
    // button and loading view.
    registerReceiver2(RecommendationManager.DONE_ACTION, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        loadRecommendations();
      }
    });
    
    // A new sort choice is stored and the loader restarted with it.
    registerReceiver2(RecSortDialog.ACTION_REC_SORT, new RecSortDialog.RecSortReceiver() {
      @Override
      public void onSortSelected(int newSort) {
        sortOrder = newSort;
        loadRecommendations();
      }
    });
    // The hide receiver gets the activity and the reload action from this fragment.
    registerReceiver2(RemoveRecommendationDialog.ACTION_HIDE, new RemoveRecommendationDialog.HideRecommendationReceiver() {
      @Override
      public FragmentActivity getActivity() {
        return RecommendationsFragment.this.getActivity();
      }

      @Override
      public void loadRecommendations() {
        RecommendationsFragment.this.loadRecommendations();
      }
    });
  }

  public final void loadRecommendations() {
    FragmentActivity context = getActivity();
    RecommendationManager manager = RecommendationManager.getInstance(context);
    // The update button and the loading view are never shown together; which one shows depends on
    // whether a sync is running.
    boolean work = manager.isWorking();
    if (work) {
      updateButton.setVisibility(View.GONE);
      loadingView.setVisibility(View.VISIBLE);
    } else {
      updateButton.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.GONE);
    }
    LoaderManager.getInstance(this).restartLoader(0, null, loaderCallbacks);
  }

  public final void syncRecommendations() {
    // The time is stamped even when a sync is already running, so onResume will not start another
    // within three days.
    lastSyncTime = System.currentTimeMillis();
    FragmentActivity context = getActivity();
    RecommendationManager manager = RecommendationManager.getInstance(context);
    // A server sync with the installed packages starts only when none is running.
    if (!manager.isWorking()) {
      List<PackageInfo> packages = PackageUtil.getInstalledPackages2(10000);
      manager.syncWithServer(packages);
    }
    // Reloading here switches to the loading view for the sync just started.
    loadRecommendations();
  }
}
