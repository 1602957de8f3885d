/*
 * Offers three choices for a pending app update in a single-choice list and reports the chosen one
 * through Receiver. show keeps the recommendation in the static pendingUpdate. onCreateDialog
 * lists the removeUpdatesMenu entries with the first one pre-checked and gives
 * RemoveUpdateConfirmListener the dialog views for the OK button. Receiver maps the "Choice" extra
 * 0, 1 or 2 to onFirstChoice, onSecondChoice or onThirdChoice and then clears pendingUpdate.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.recommendations.Recommendation;

public class RemoveUpdateDialog extends DialogFragment {
	public static abstract class Receiver extends BroadcastReceiver {
		public abstract void onFirstChoice(Recommendation recommendation);

		public abstract void onSecondChoice(Recommendation recommendation);

		public abstract void onThirdChoice(Recommendation recommendation);

		@Override
		public void onReceive(Context context, Intent intent) {
			if (pendingUpdate != null) {
				// A missing extra reads as -1. That value, or any value outside 0 to 2, calls no
				// callback but still clears pendingUpdate below.
				switch (intent.getIntExtra("Choice", -1)) {
					case 0:
						onFirstChoice(pendingUpdate);
						break;
					case 1:
						onSecondChoice(pendingUpdate);
						break;
					case 2:
						onThirdChoice(pendingUpdate);
						break;
				}
				pendingUpdate = null;
			}
		}
	}

	public final static String ACTION_NAME =
			RemoveUpdateDialog.class.getName() + ".ACTION";

	/**
	 * Shared by show, onCreateDialog, d and Receiver. A second show before a broadcast replaces
	 * the first update, and Cancel leaves it set.
	 */
	static Recommendation pendingUpdate;

	public static void show(w fm, Recommendation toRemove) {
		pendingUpdate = toRemove;
		RemoveUpdateDialog dialog =
				new RemoveUpdateDialog();
		dialog.a(fm, null);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog dialog;
		if (pendingUpdate == null) {
			dialog = new AlertDialog.Builder(C).create();
		} else {
			ArrayAdapter labels =
					new ArrayAdapter(C,
							R.layout.dialog_list_item, R.id.titleView,
							getResources().getStringArray(R.array.removeUpdatesMenu));

			ListDialogViews dialogViews = DialogFactory.createListDialog(C, "App update", 0);
			dialogViews.listView.setAdapter(labels);
			dialogViews.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// Row 0 starts checked, so pressing OK without tapping a row leaves the first entry as
			// the checked one.
			dialogViews.listView.setItemChecked(0, true);
			// The listener receives dialogViews, which holds the list view whose checked row it
			// can read.
			dialogViews.builder.setPositiveButton(android.R.string.ok, new RemoveUpdateConfirmListener(this, dialogViews));
			dialogViews.builder.setNegativeButton(android.R.string.cancel, null);

			dialog = dialogViews.builder.create();
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}

	@Override
	public final void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		if (pendingUpdate == null) {
			// Nothing pending, so close the dialog right away
			a(false);
		}
	}
}
