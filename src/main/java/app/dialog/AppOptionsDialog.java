/*
 * Shows an action menu for one app and turns the chosen label into an action through a local
 * broadcast. The app comes from the static selectedApp, which must be set before the dialog is
 * created. onCreateDialog adds only the entries that fit the app's support flag, install state and
 * listing, and a tap broadcasts the label text under "Result". An OptionReceiver subclass supplies
 * the fragment to act on, matches that label against the same string array, runs the action, and
 * clears selectedApp.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

import app.browse.AppPageFragment;
import app.browse.ManageAppsFragment;
import app.data.AppSyncManager;
import app.cache.model.AppItem;

/**
 * Shows the list of options for the selected app.
 */
public class AppOptionsDialog extends AppCompatDialogFragment {
  public static final String actionName = AppOptionsDialog.class.getName() + ".ACTION";

  /**
   * Labels are compared with the localized appOptionMenu array rather than by position, because
   * the dialog shows a varying subset of the entries.
   */
  public static abstract class OptionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String result = intent.getStringExtra("Result");
      // Ignores a broadcast with no selection or no label, e.g. a later delivery after selectedApp
      // was already cleared.
      if (selectedApp != null && result != null) {
        String[] options = context.getResources().getStringArray(R.array.appOptionMenu);
        if (result.equals(options[0])) {
          ManageAppsFragment.logEvent("option", "app_page", 0);
          AppPageFragment.startAppPage(getProxy().getActivity(), R.id.appcontainer, selectedApp);
        } else if (result.equals(options[1])) {
          ManageAppsFragment.logEvent("option", "market", 0);
          AppSyncManager.openMarket(getProxy().getActivity(), selectedApp.packageName);
        } else if (result.equals(options[2])) {
          ManageAppsFragment.logEvent("option", "open", 0);
          AppSyncManager.launchApp(getProxy().getActivity(), selectedApp.packageName);
        } else if (result.equals(options[3])) {
          ManageAppsFragment.logEvent("option", "install", 0);
          AppSyncManager.openMarket(getProxy().getActivity(), selectedApp.packageName);
        } else if (result.equals(options[4])) {
          ManageAppsFragment.logEvent("option", "uninstall", 0);
          AppSyncManager.uninstallPackage(getProxy().getActivity(), selectedApp.packageName);
        } else if (result.equals(options[5])) {
          ManageAppsFragment.handleAppAction(getProxy(), selectedApp);
        } else if (result.equals(options[6])) {
          ManageAppsFragment.logEvent("option", "privacy", 0);
          AppBlockDialog.showForPackage(getProxy().getFragmentManager(), selectedApp.packageName);
        } else if (result.equals(options[7])) {
          ManageAppsFragment.logEvent("option", "share", 0);
          AppHelpers.shareAppLink(getProxy().getActivity(), selectedApp);
        } else if (result.equals(options[8]) || result.equals(options[9])) {
          ManageAppsFragment.logEvent("option", "manage_app", 0);
          AppSyncManager.openAppSettings(getProxy().getActivity(), selectedApp.packageName);
        }
        // Clearing here means each selection is acted on once; later broadcasts fall through the
        // null check above.
        selectedApp = null;
      }
    }

    protected abstract ManageAppsFragment getProxy();
  }

  /**
   * Shared between the dialog, which reads it, and the receiver, which acts on it and clears it;
   * being static, it outlives any single dialog instance.
   */
  public static AppItem selectedApp;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // No app selected anymore; dismiss.
    if (selectedApp == null) {
      dismiss();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // No app selected: return an empty dialog.
    if (selectedApp == null) {
      return new AlertDialog.Builder(getActivity()).create();
    }
    // Entries are added in array order, so the menu keeps a stable layout; e.g. an unsupported app
    // with installState 2 gets the app page, uninstall, entries 5, 6 and 7, and no settings entry,
    // since that needs installState 0.
    final String[] options = getResources().getStringArray(R.array.appOptionMenu);
    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
        R.layout.dialog_list_item, R.id.titleView);
    adapter.add(options[0]); // App page is always shown
    // Market option for supported apps.
    if (selectedApp.isSupported()) {
      adapter.add(options[1]);
    }
    // "Open" option.
    if (selectedApp.installState == 0) {
      adapter.add(options[2]);
    }
    // "Install" option.
    if (selectedApp.installState == 1 || selectedApp.installState == 3) {
      adapter.add(options[3]);
    }
    // "Uninstall" option.
    if (selectedApp.installState == 0 || selectedApp.installState == 2) {
      adapter.add(options[4]);
    }
    if (selectedApp.isSupported() || selectedApp.installState == 1 || selectedApp.installState == 2) {
      adapter.add(options[5]);
    }
    adapter.add(options[6]);
    adapter.add(options[7]);
    if (selectedApp.installState == 0 && selectedApp.isListed()) {
      if (selectedApp.isFeatured()) {
        adapter.add(options[8]);
      } else {
        adapter.add(options[9]);
      }
    }
    ListDialogHolder holder = AppHelpers.listDialog((Context) getActivity(), selectedApp.title);
    holder.list.setAdapter(adapter);
    holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
        // Sends the label text, not the position, because positions shift with the subset shown;
        // the receiver maps the text back to an action.
        Intent intent = new Intent(actionName);
        intent.putExtra("Result", adapter.getItem(position));
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        dismiss();
      }
    });
    return holder.builder.create();
  }
}
