/*
 * Lets the user decide what to do about a pending app update, held in the static pendingUpdate.
 * The options come from R.array.removeUpdatesMenu with the first row preselected. OK sends a local
 * ACTION_REMOVE_UPDATE broadcast carrying the checked row under "Choice". A RemoveUpdateReceiver
 * subclass then acts on that choice. Choice 0 sets maxVersion to requiredSdkVersion, choice 1 sets
 * it to -1, and both save the app and sync recommendations. Choice 2 uninstalls the package. With
 * nothing pending, the fragment builds an empty dialog and dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.cache.model.AppItem;
import app.data.AppSyncManager;
import app.data.AppsDao;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

public class RemoveUpdateDialog extends AppCompatDialogFragment {
  public static abstract class RemoveUpdateReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      AppItem appItem = RemoveUpdateDialog.pendingUpdate;
      if (appItem == null) {
        return;
      }
      // A missing extra gives -1, which matches no case, so nothing is done but the pending item
      // is still cleared.
      int choice = intent.getIntExtra("Choice", -1);
      switch (choice) {
        case 0: {
          appItem.maxVersion = appItem.requiredSdkVersion;
          getAppsDao().updateApp(appItem);
          syncRecommendations();
          break;
        }
        case 1: {
          appItem.maxVersion = -1;
          getAppsDao().updateApp(appItem);
          syncRecommendations();
          break;
        }
        case 2:
          // Uninstalling writes nothing to the apps table and triggers no sync here.
          AppSyncManager.uninstallPackage(getActivity(), appItem.packageName);
          break;
      }
      // Cleared whatever the choice, so one broadcast handles one pending update.
      RemoveUpdateDialog.pendingUpdate = null;
    }

    public abstract FragmentActivity getActivity();

    public abstract AppsDao getAppsDao();

    public abstract void syncRecommendations();
  }

  public static final String ACTION_REMOVE_UPDATE =
      RemoveUpdateDialog.class.getName() + ".ACTION";

  public static AppItem pendingUpdate;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (pendingUpdate == null) {
      dismiss();
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (pendingUpdate == null) {
      // Placeholder dialog; onActivityCreated dismisses it.
      return new AlertDialog.Builder(getActivity()).create();
    }

    String[] removeMenu = getResources().getStringArray(R.array.removeUpdatesMenu);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
        R.layout.dialog_list_item, R.id.titleView, removeMenu);
    String title = "App update";
    // Final because the OK listener reads the list's checked row.
    final ListDialogHolder h = AppHelpers.listDialog((Context) getActivity(), title);
    h.list.setAdapter(adapter);
    h.list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    // Row 0 starts checked, so OK sends a valid choice even if the user taps no row.
    h.list.setItemChecked(0, true);
    h.builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The position is the menu array index, so the array order must match the receiver's cases
        // 0, 1 and 2.
        int itemChecked = h.list.getCheckedItemPosition();
        Intent event = new Intent(ACTION_REMOVE_UPDATE);
        event.putExtra("Choice", itemChecked);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(event);
      }
    });
    h.builder.setNegativeButton(android.R.string.cancel, null);
    Dialog dialog = h.builder.create();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
