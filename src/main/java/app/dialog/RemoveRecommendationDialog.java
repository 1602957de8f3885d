/*
 * Asks the user to confirm hiding one recommended app, named in the message. The item travels
 * through the static pendingRecommendation. "Yes" sends a local ACTION_HIDE broadcast. A
 * HideRecommendationReceiver subclass then sets the item's state to 3, writes it to the
 * recommendations table, reloads recommendations, records an analytics event and clears the
 * pending item. With nothing pending, the fragment builds an empty dialog and dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import ads.view.Analytics;
import app.cache.model.AppItem;
import app.data.AppSyncManager;
import app.data.AppTable;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

public class RemoveRecommendationDialog extends AppCompatDialogFragment {
  public static abstract class HideRecommendationReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      AppItem appItem = RemoveRecommendationDialog.pendingRecommendation;
      // Null means nothing is pending or an earlier broadcast already handled it, so repeats do
      // nothing.
      if (appItem == null) {
        return;
      }
      AppSyncManager appSyncManager = AppSyncManager.getInstance(getActivity());
      AppTable db = appSyncManager.dbHelper.recommendationDao;
      // mark the recommendation as hidden
      appItem.installState = 3;
      // Writes all of the item's row values to the row whose _id equals appItem.category; if no
      // row matches, nothing changes.
      db.db.update("recommendations", AppHelpers.appRowValues(appItem), "_id=" + appItem.category, null);
      // Reloaded after the update, so the reload sees the hidden state.
      loadRecommendations();
      Analytics.trackEvent("recs", "hideapp", appItem.packageName, 1);
      pendingRecommendation = null;
    }

    /**
     * The subclass supplies the activity used to reach the AppSyncManager instance.
     */
    public abstract FragmentActivity getActivity();

    public abstract void loadRecommendations();
  }

  public static final String ACTION_HIDE = RemoveRecommendationDialog.class.getName() + ".ACTION";

  /**
   * Set by the caller before showing; the receiver clears it once handled.
   */
  public static AppItem pendingRecommendation;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (pendingRecommendation == null) {
      dismiss();
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (pendingRecommendation == null) {
      // Placeholder returned because a dialog is required; onActivityCreated dismisses it.
      return new AlertDialog.Builder(getActivity()).create();
    }

    Resources res = getResources();
    Object[] messageArgs = new Object[] {pendingRecommendation.title};
    // The app title fills the first placeholder of the message string.
    String message = res.getString(R.string.remove_recommendation_msg, messageArgs);
    AlertDialog.Builder b = AppHelpers.messageDialog(getActivity(), getString(R.string.remove_recommendation),
        message);
    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ACTION_HIDE));
      }
    };
    b.setPositiveButton(android.R.string.yes, yesListener);
    b.setNegativeButton(android.R.string.no, null);
    Dialog dialog = b.create();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
