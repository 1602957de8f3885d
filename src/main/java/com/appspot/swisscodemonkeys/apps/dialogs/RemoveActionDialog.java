/*
 * Confirms removal of a change and reports it through Receiver using the static pendingAction.
 * show stores the recommendation, and onCreateDialog shows fixed texts with Yes wired to
 * RemoveActionConfirmListener. Receiver passes pendingAction to onActionRemoved once before
 * clearing it. With nothing pending, a bare AlertDialog is built and d calls a(false).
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

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.recommendations.Recommendation;

public class RemoveActionDialog extends DialogFragment {
	static public abstract class Receiver extends BroadcastReceiver {
		public abstract void onActionRemoved(Recommendation recommendation);

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts with nothing pending do nothing. Clearing after the callback keeps a
			// repeated broadcast from reporting the same action again.
			if (pendingAction != null) {
				onActionRemoved(pendingAction);
				pendingAction = null;
			}
		}
	}

	public final static String ACTION_NAME = RemoveActionDialog.class.getName() + ".ACTION";

	/**
	 * One shared slot. A second show before the broadcast overwrites the first recommendation, and
	 * choosing No leaves it set.
	 */
	static Recommendation pendingAction;

	public static void show(w fm, Recommendation toRemove) {
		pendingAction = toRemove;
		RemoveActionDialog frag = new RemoveActionDialog();
		frag.a(fm, null);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog dialog;
		if (pendingAction == null) {
			dialog = new AlertDialog.Builder(C).create();
		} else {
			// Both texts are fixed resources; pendingAction only decides whether they are shown at
			// all.
			AlertDialog.Builder builder =
					DialogFactory.createMessageDialog(C,
							getString(R.string.remove_change),
							getString(R.string.remove_change_desc));

			builder.setPositiveButton(android.R.string.yes, new RemoveActionConfirmListener(this));
			builder.setNegativeButton(android.R.string.no, null);

			dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}

	@Override
	public final void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		if (pendingAction == null) {
			// Nothing pending, so close the dialog right away
			a(false);
		}
	}
}
