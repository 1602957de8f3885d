/*
 * Asks the user to confirm removing a pending change to an app. The app item travels through the
 * static pendingChange, which is set before the dialog is shown. "Yes" only sends a local
 * ACTION_REMOVE_CHANGE broadcast. A RemoveChangeReceiver subclass then applies the change, syncs
 * recommendations and clears pendingChange. If nothing is pending when the fragment is created, it
 * builds an empty dialog and dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.cache.model.AppItem;
import app.data.AppsDao;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

public class RemoveChangeDialog extends AppCompatDialogFragment {
  public static abstract class RemoveChangeReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // A null item means nothing is pending or an earlier broadcast already handled it.
      AppItem appItem = RemoveChangeDialog.pendingChange;
      if (appItem == null) {
        return;
      }
      AppsDao appsDao = getAppsDao();
      int installState = appItem.installState;
      // State 1 deletes the app row, and state 2 resets the state to 0 on the row whose _id equals
      // appItem.category. Other states change no data but still sync and clear.
      if (installState == 1) {
        appsDao.deleteApp(appItem);
      } else if (installState == 2) {
        appsDao.database.execSQL("UPDATE apps SET state=0 WHERE _id=?",
            new String[] {Integer.toString(appItem.category)});
      }
      syncRecommendations();
      // Cleared last, so a repeated broadcast returns early instead of applying the change twice.
      RemoveChangeDialog.pendingChange = null;
    }

    public abstract AppsDao getAppsDao();

    public abstract void syncRecommendations();
  }

  public static final String ACTION_REMOVE_CHANGE =
      RemoveChangeDialog.class.getName() + ".ACTION";

  /**
   * Shared between the dialog and the receiver; it must be set before showing, or the dialog
   * closes itself.
   */
  public static AppItem pendingChange;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Closes the placeholder dialog built when nothing is pending.
    if (pendingChange == null) {
      dismiss();
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (pendingChange == null) {
      // onCreateDialog must return a dialog, so an empty one stands in until onActivityCreated
      // dismisses it.
      return new AlertDialog.Builder(getActivity()).create();
    }

    AlertDialog.Builder b = AppHelpers.messageDialog(getActivity(),
        getString(R.string.remove_change), getString(R.string.remove_change_desc));
    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The dialog only signals; whichever receiver is registered performs the change.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
            new Intent(ACTION_REMOVE_CHANGE));
      }
    };
    b.setPositiveButton(android.R.string.yes, yesListener);
    b.setNegativeButton(android.R.string.no, null);
    Dialog dialog = b.create();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
