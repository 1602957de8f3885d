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

import d.b.k.v;
import d.y.d0;

/**
 * Confirms undoing pendingChange; the receiver handles it by its install state.
 */
public class RemoveChangeDialog extends v {
  public static abstract class RemoveChangeReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      AppItem appItem = RemoveChangeDialog.pendingChange;
      if (appItem == null) {
        return;
      }
      AppsDao appsDao = getAppsDao();
      int installState = appItem.installState;
      // State 1 deletes the app row; state 2 resets its state to 0; other states only resync.
      if (installState == 1) {
        appsDao.deleteApp(appItem);
      } else if (installState == 2) {
        appsDao.db.execSQL("UPDATE apps SET state=0 WHERE _id=?",
            new String[] {Integer.toString(appItem.id)});
      }
      syncRecommendations();
      // Cleared after handling so a repeated broadcast does nothing.
      RemoveChangeDialog.pendingChange = null;
    }

    public abstract AppsDao getAppsDao();

    public abstract void syncRecommendations();
  }

  public static final String ACTION_REMOVE_CHANGE =
      RemoveChangeDialog.class.getName() + ".ACTION";

  /**
   * Static hand-off set before the dialog is shown; the dialog closes itself if it is null.
   */
  public static AppItem pendingChange;

  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);

    if (pendingChange == null) {
      a(false, false);
    }
  }

  @Override public Dialog f(Bundle savedInstanceState) {
    if (pendingChange == null) {
      // An empty dialog is returned because the dismiss in a has already been requested.
      return new d.b.k.k_2.a(g()).a();
    }

    d.b.k.k_2.a b = d0.a(g(),
        a(R.string.remove_change), a(R.string.remove_change_desc));
    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        d.q.a.a.a(g()).a(
            new Intent(ACTION_REMOVE_CHANGE));
      }
    };
    b.b(android.R.string.yes, yesListener);
    b.a(android.R.string.no, null);
    Dialog dialog = b.a();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
