/*
 * Asks the user whether to delete the app's internal database after a database access problem.
 * show records a tracking event before creating the dialog. onCreateDialog wires the Yes button to
 * FixDatabaseListener and gives No a null listener.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;

public class DbHealthyDialog extends DialogFragment {

	public static void show(w fm) {
		tracking.EventTracker.trackEvent("db_problem", "showdialog", "", 0L);
		new DbHealthyDialog().a(fm, null);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder =
				DialogFactory.createMessageDialog(C,
						"Database problem",
						"Quillbox cannot access its internal database. Do you want to try to fix it by deleting the database (this deletes all your app install history)?");

		builder.setPositiveButton("Yes", new FixDatabaseListener(this));
		builder.setNegativeButton("No", null);

		AlertDialog dialog = builder.create();
		// Taps outside the dialog do not dismiss it, so the question is not lost to a stray touch.
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}
}
