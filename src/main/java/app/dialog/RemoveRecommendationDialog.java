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

import d.b.k.v;
import d.l.a.e_2;
import d.y.d0;

/**
 * Asks whether to hide pendingRecommendation; the receiver runs the hide when ACTION_HIDE arrives.
 */
public class RemoveRecommendationDialog extends v {
  public static abstract class HideRecommendationReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      AppItem appItem = RemoveRecommendationDialog.pendingRecommendation;
      if (appItem == null) {
        return;
      }
      AppSyncManager appSyncManager = AppSyncManager.getInstance(getActivity());
      // Runs on the broadcast thread and writes to the database synchronously.
      AppTable db = appSyncManager.dbHelper.cache;
      // mark the recommendation as hidden
      appItem.installState = 3;
      db.database.update("recommendations", d0.a(appItem), "_id=" + appItem.id, null);
      loadRecommendations();
      Analytics.trackEvent("recs", "hideapp", appItem.packageName, 1);
      // Cleared last so a second broadcast does nothing.
      pendingRecommendation = null;
    }

    public abstract e_2 getActivity();

    public abstract void loadRecommendations();
  }

  public static final String ACTION_HIDE = RemoveRecommendationDialog.class.getName() + ".ACTION";

  /**
   * Static hand-off set by the caller before showing; it is lost if the process dies.
   */
  public static AppItem pendingRecommendation;

  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);

    // With no pending item, such as after process death, the dialog closes at once.
    if (pendingRecommendation == null) {
      a(false, false);
    }
  }

  @Override public Dialog f(Bundle savedInstanceState) {
    if (pendingRecommendation == null) {
      // f still has to return a Dialog, so an empty one fills in until the dismiss happens.
      return new d.b.k.k_2.a(g()).a();
    }

    Resources res = r();
    Object[] messageArgs = new Object[] {pendingRecommendation.title};
    String message = res.getString(R.string.remove_recommendation_msg, messageArgs);
    d.b.k.k_2.a b = d0.a(g(), a(R.string.remove_recommendation),
        message);
    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        d.q.a.a.a(g()).a(new Intent(ACTION_HIDE));
      }
    };
    b.b(android.R.string.yes, yesListener);
    b.a(android.R.string.no, null);
    Dialog dialog = b.a();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
