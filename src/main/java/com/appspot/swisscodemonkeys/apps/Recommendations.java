/*
 * Shows a list of recommended apps read from the app data set's recommendations query, ordered by
 * the chosen sort index. onCreate builds the cursor and adapter, copies the current rows into the
 * application's cache and, when there are any, starts a background fetch. loadPreferences and
 * saveState keep the sort index and last update time under "recSort" and "recLastTime". onResume
 * requeries and starts an update task when the last update is more than 72 hours old. On layouts
 * with an app pane, app pages open inside that pane.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cmn.AppPageArguments;

import com.appspot.swisscodemonkeys.apps.logic.AppDataSet;
import com.appspot.swisscodemonkeys.apps.logic.AppInfoCursorReader;
import com.appspot.swisscodemonkeys.apps.model.AppInfo;
import com.appspot.swisscodemonkeys.apps.ui.AppPageFragment;

public class Recommendations extends AppBrainActivity implements DetailListener{

  private RecommendationsAdapter adapter;
  protected AppDataSet appStore;
  protected Cursor cursor;
  protected AppInfo selectedApp;
  /**
   * Set true in onResume and false in onPause, so it reflects whether the activity is in the
   * foreground.
   */
  protected boolean resumed = false;
  /**
   * Index into R.array.recSortValues; it is passed to every recommendations query and is the
   * checked item of the sort dialog.
   */
  int sortOrder = 0;
  private final View.OnClickListener itemClickListener =
    new RecommendationClickListener(this);
  /**
   * Seconds since the epoch of the last update started here; 0 means never updated, which turns
   * off the automatic refresh in onResume.
   */
  private int lastUpdateTime;
  private boolean hasAppContainer = false;
  /**
   * Fragment now shown in the app pane, or null before the first app page is opened.
   */
  Fragment currentFragment = null;
  
  /**
   * Forces the cursor to be requeried and updates the adapter. Assumes the appStore has been set.
   */
  final void reloadCursor() {
    // The old cursor must stop being managed before it is replaced, or the activity would keep
    // tracking a cursor the adapter no longer uses.
    if (cursor != null) {
      stopManagingCursor(cursor);
    }
    
    cursor = appStore.recommendations.query(sortOrder);
    adapter.changeCursor(cursor);
    startManagingCursor(cursor);
  }

  @Override
  public final void loadPreferences(SharedPreferences prefs) {
    super.loadPreferences(prefs);
    sortOrder = prefs.getInt("recSort", 0);
    lastUpdateTime = prefs.getInt("recLastTime", 0);
    // Requeries so that the loaded sort index takes effect; this needs adapter and appStore, which
    // onCreate sets.
    reloadCursor();
  }

  protected final void fetchRecommendations(AppBrainApplication app) {
    new FetchRecommendationsTask(this, app).execute();
  }

  @Override
  public final boolean showAppPage(Intent intent) {
    // Without an app pane the caller gets false and must show the app page some other way.
    if (!hasAppContainer) {
      return false;
    }
    
    AppPageFragment fragment = new AppPageFragment();
    fragment.e(AppPageArguments.fromIntent(intent));
    // The chain takes the previous fragment first only when one exists; in both branches the new
    // fragment is tied to R.id.appcontainer.
    if (currentFragment != null) {
      b_3.a().a(currentFragment).a(R.id.appcontainer, fragment).a();
    } else {
      b_3.a().a(R.id.appcontainer, fragment).a();
    }
    currentFragment = fragment;
    return true;
  }

  @Override
  public final boolean saveState(SharedPreferences.Editor editor) {
    super.saveState(editor);
    editor.putInt("recSort", sortOrder);
    editor.putInt("recLastTime", lastUpdateTime);
    return true;
  }

  protected final void updateRecommendations() {
    // Stored in seconds so it fits an int and can be compared with the seconds-based check in
    // onResume.
    lastUpdateTime = (int) (System.currentTimeMillis() / 1000);
    new UpdateRecommendationsTask(this).execute();
  }
  
  /**
   * Reads every row of a fresh query into one reused AppInfo, hands each to the application cache,
   * and returns whether there was at least one row.
   */
  protected final boolean cacheRecommendations() {
    AppBrainApplication app = (AppBrainApplication) getApplication();
    Cursor cursor = appStore.recommendations.query(sortOrder);
    // On an empty result the loop below runs zero times, so the failed move does no harm.
    cursor.moveToFirst();
    AppInfo appInfo = new AppInfo();
    int count = cursor.getCount();
    for (int i = 0; i < count; i++) {
      AppInfoCursorReader.read(cursor, appInfo);
      app.cacheApp(appInfo);
      cursor.moveToNext();
    }
    // This cursor is local and unmanaged, so it is closed here; the field cursor stays open for
    // the list.
    cursor.close();
    
    // With no cached rows, no fetch is started and false is returned.
    if (count == 0) {
      return false;
    }

    // Cache is valid, start a thread to query the server anyway.
    fetchRecommendations(app);
    return true;
  }
  
  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setContentView(R.layout.recommendations);

    if (AppPageArguments.hasAppPane(this)) {
      hasAppContainer = true;
    } else {
      // Phones without an app pane hide the container so the list takes the whole screen.
      findViewById(R.id.appcontainer).setVisibility(View.GONE);
    }
    
    actionBarHelper.setTitle("Recommended Apps");
    actionBarHelper.addButton(
        android.R.drawable.ic_menu_sort_by_size, getString(R.string.sort),
        new SortMenuListener(this), false);

    getApplication();
    appStore = backend.getAppDataSet();

    Button updateButton = ((Button) findViewById(R.id.update));
    updateButton.setOnClickListener(new UpdateButtonListener(this));
    
    Button featuredButton = ((Button) findViewById(R.id.featured));
    featuredButton.setOnClickListener(new FeaturedButtonListener(this));

    // The cursor must exist before the adapter, which is built on it.
    cursor = appStore.recommendations.query(sortOrder);
    startManagingCursor(cursor);
    adapter = new RecommendationsAdapter(this, cursor, itemClickListener);
    
    ListView appList = ((ListView) findViewById(R.id.recAppList));
    appList.setAdapter(adapter);
    appList.setEmptyView(findViewById(R.id.emptyRec));
    appList.setOnItemClickListener(new RecommendationItemClickListener(this));

    // Fills the application cache from the stored list and starts a fetch only when that list is
    // not empty.
    cacheRecommendations();
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Dialog ids: 10 is the update progress dialog, 9 the remove confirmation, 11 the sort chooser
    // and 12 the notice shown after an update.
    switch (id) {
    case 10:
      ProgressDialog progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("Updating recommendations.");
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(true);
      return progressDialog;
    case 9:
      DialogInterface.OnClickListener listener = 
        new RemoveRecommendationListener(this);
      return builder
        .setTitle("Remove recommendation?")
        .setMessage("Remove this recommendation from the list?")
        .setPositiveButton(android.R.string.yes, listener)
        .setNegativeButton(android.R.string.no, null)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .create();
    case 11:
      CharSequence[] sortValues =
        getResources().getTextArray(R.array.recSortValues);
      builder.setTitle("Sort");
      // The current sortOrder is passed as the preselected choice.
      builder.setSingleChoiceItems(
          sortValues, sortOrder, new SortChoiceListener(this));
      return builder.create();
    case 12:
      return builder
          .setTitle("Updated recommendations.")
          .setMessage("Please note that some recommended apps might not be " +
              "available for your phone / country. We are working on a " +
              "solution for this.")
          .setPositiveButton("Ok", null)
          .setIcon(R.drawable.icon)
          .create();
    default:
      break;
    }
    // Any other id gets a plain dialog from the empty builder.
    return builder.create();
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
    // Requeries so that changes made while the activity was paused show up in the list.
    cursor.requery();
    
    // Update the recommendations if the old one are too old (3 days).
    if ((lastUpdateTime != 0) && 
        (System.currentTimeMillis() / 1000 - lastUpdateTime) > 60 * 60 * 72) {
      updateRecommendations();
    }
  }

}
