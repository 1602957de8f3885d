package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;

import ads.view.Analytics;
import app.data.AppDatabase;
import app.data.AppSyncManager;

import d.b.k.v;
import d.l.a.j_2;
import d.y.d0;

public class DatabaseProblemDialog extends v {
  public static void show(j_2 fm) {
    Analytics.trackEvent("db_problem", "showdialog", "", 0);
    new DatabaseProblemDialog().a(fm, null);
  }

  @Override public Dialog f(Bundle savedInstanceState) {
    // The message warns that answering yes deletes all app install history.
    d.b.k.k_2.a builder = d0.a(g(), "Database problem",
        "Orbitly cannot access its internal database. Do you want to try to fix it by " +
        "deleting the database (this deletes all your app install history)?");
    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        Analytics.trackEvent("db_problem", "delete", "", 1);
        AppDatabase dbHelper = AppSyncManager.getInstance(g()).dbHelper;
        dbHelper.deleteDatabase();
        // Exits the process right after deleting the database.
        System.exit(0);
      }
    };
    AlertController.b params = builder.a;
    params.i = "Yes";
    params.j = yesListener;
    params.k = "No";
    params.l = null;
    Dialog dialog = builder.a();
    // Only the buttons close the dialog; a touch outside it does nothing.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
