/*
 * Shows the permissions of newly installed (and, if the preference allows, updated) packages
 * before they are installed. The first onResume of an instance asks the backend for those
 * packages, maps them by package name, and sends their names through AppDataRequestTask behind a
 * progress dialog that cannot be cancelled. startInstall runs InstallPermissionsTask with a
 * horizontal progress bar sized to permissionApps, and a cancel listener that holds the task.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.appspot.swisscodemonkeys.apppusher.AppPushSession;
import com.appspot.swisscodemonkeys.apppusher.AppPusher;
import com.appspot.swisscodemonkeys.apps.model.AppInfo;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An activity that shows a summary of what permissions might have changed.
 */
public class ReviewPermissionsActivity extends AppBrainActivity {
  /**
   * Entries to be installed; its size is used as the maximum of the install progress bar.
   */
  List permissionApps;
  AppPushSession pushSession;
  boolean includeUpdates;
  Set seenPackages;
  /**
   * Guards onResume so the package request is sent once per activity instance.
   */
  boolean dataLoaded = false;

  /**
   * Builds the list entry for an app together with its permissions.
   */
  static View createPermissionEntryView(ReviewPermissionsActivity activity,
      PermissionApp permissionApp) {
    View view = activity.getLayoutInflater().inflate(R.layout.app_with_permission_entry, null);
    View appEntry = view.findViewById(R.id.app_entry);
    appEntry.setId(R.id.app_entry);
    ManageAppsActivity.bindAppEntry(activity, appEntry, permissionApp.appInfo, true, null);
    ViewGroup permissionGroup = (ViewGroup) view.findViewById(R.id.permissions);
    // Clears any children already in the inflated permissions group before the app's permissions
    // are added.
    permissionGroup.removeAllViews();
    PermissionListBuilder.addPermissions(activity, activity.getPackageManager(),
        permissionApp.permissions, permissionGroup);
    return view;
  }

  @Override
  public final void loadPreferences(SharedPreferences prefs) {
    // The key comes from a string resource; when it is unset, updates are included.
    includeUpdates =
      prefs.getBoolean(getString(R.string.includeUpdates), true);
  }

  protected final void startInstall() {
    ProgressDialog dialog = new ProgressDialog(this);
    dialog.setTitle("Installing");
    dialog.setMax(permissionApps.size());
    dialog.setIndeterminate(false);
    dialog.setCancelable(true);
    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    InstallPermissionsTask task = new InstallPermissionsTask(this, dialog);

    // The listener is given the task so that cancelling the dialog can act on the running install.
    dialog.setOnCancelListener(new InstallCancelListener(this, task));

    task.execute();
  }

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setProgressBarIndeterminate(true);
    setContentView(R.layout.review_permissions);
    actionBarHelper.setTitle("Review new permissions");
    seenPackages = new HashSet();
    pushSession = AppPusher.loadFwiInfo(this);
    permissionApps = new ArrayList();

    getApplication();
    ((Button) findViewById(R.id.install)).setOnClickListener(
        new InstallButtonListener(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!dataLoaded) {
      // Set before the lookup, so later resumes skip it even when no packages are found.
      dataLoaded = true;
      List newPackages = backend.getNewPackages(includeUpdates);
      // With no new packages, no request is sent and no dialog is shown.
      if (newPackages.size() > 0) {
        Map appMap = new HashMap();
        ClientRequest.AppDataRequest.Builder builder =
          ClientRequest.AppDataRequest.newBuilder();

        for (Iterator iter = newPackages.iterator(); iter.hasNext();) {
          AppInfo appInfo = (AppInfo) iter.next();
          // A repeated package name replaces its map entry but is added to the request again.
          appMap.put(appInfo.getPackageName(), appInfo);
          builder.addPackageName(appInfo.getPackageName());
        }

        // Indeterminate and not cancelable; the task gets the dialog.
        ProgressDialog dialog = ProgressDialog.show(
            this,
            null,
            getResources().getString(R.string.loading),
            true,
            false);

        new AppDataRequestTask(this, builder, dialog, appMap).execute();
      }
    }
  }
}
