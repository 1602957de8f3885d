/*
 * Shows a confirmation dialog when the app cannot reach its internal database, offering to delete
 * that database. Choosing "Yes" records an analytics event, deletes the database through the
 * shared AppSyncManager's helper and ends the process. Choosing "No" only closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import ads.view.Analytics;
import app.data.AppDatabase;
import app.data.AppSyncManager;

import app.core2.AppHelpers;

public class DatabaseProblemDialog extends AppCompatDialogFragment {
  /**
   * Records that the dialog was shown, then shows it with no fragment tag.
   */
  public static void show(FragmentManager fm) {
    Analytics.trackEvent("db_problem", "showdialog", "", 0);
    new DatabaseProblemDialog().show(fm, null);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = AppHelpers.messageDialog(getActivity(), "Database problem",
        "Orbitly cannot access its internal database. Do you want to try to fix it by " +
        "deleting the database (this deletes all your app install history)?");
    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        Analytics.trackEvent("db_problem", "delete", "", 1);
        AppDatabase dbHelper = AppSyncManager.getInstance(getActivity()).dbHelper;
        dbHelper.deleteDatabase();
        // Ends the process right after the delete, so no later code in this process runs against
        // the deleted database.
        System.exit(0);
      }
    };
    builder.setPositiveButton("Yes", yesListener);
    // A null listener means "No" only dismisses the dialog.
    builder.setNegativeButton("No", null);
    Dialog dialog = builder.create();
    // A touch outside the dialog does not dismiss it, so the user has to pick an answer or use
    // back.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
