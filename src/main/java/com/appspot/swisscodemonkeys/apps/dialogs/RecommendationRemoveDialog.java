/*
 * Asks for confirmation before removing a recommendation and reports the removal through Receiver.
 * The recommendation is kept in the static pendingRecommendation rather than in a Bundle. show
 * sets it, and onCreateDialog puts its name in the message and wires Yes to RemoveConfirmListener.
 * Receiver passes it to onRecommendationRemoved once and then clears it. When nothing is pending,
 * onCreateDialog returns a bare AlertDialog and d calls a(false).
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

public class RecommendationRemoveDialog extends DialogFragment {
	static public abstract class Receiver extends BroadcastReceiver {
		public abstract void onRecommendationRemoved(Recommendation recommendation);

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive with nothing pending are ignored. Clearing after the callback
			// keeps a second broadcast from reporting the same recommendation again.
			if (pendingRecommendation != null) {
				onRecommendationRemoved(pendingRecommendation);
				pendingRecommendation = null;
			}
		}
	}

	public final static String ACTION_NAME =
			RecommendationRemoveDialog.class.getName() + ".ACTION";

	/**
	 * A single static slot: calling show again before a broadcast consumes it replaces the earlier
	 * recommendation.
	 */
	static Recommendation pendingRecommendation;

	public static void show(w fm, Recommendation toRemove) {
		pendingRecommendation = toRemove;
		RecommendationRemoveDialog frag = new RecommendationRemoveDialog();
		frag.a(fm, null);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog dialog;
		if (pendingRecommendation == null) {
			dialog = new AlertDialog.Builder(C).create();
		} else {
			AlertDialog.Builder builder =
					DialogFactory.createMessageDialog(C,
							getString(R.string.remove_recommendation),
							getResources().getString(R.string.remove_recommendation_msg,
									pendingRecommendation.name));

			builder.setPositiveButton(android.R.string.yes, new RemoveConfirmListener(this));
			// No has a null listener, so pendingRecommendation stays set until the next show
			// replaces it.
			builder.setNegativeButton(android.R.string.no, null);

			dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}

	@Override
	public final void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		if (pendingRecommendation == null) {
			// Nothing pending, so close the dialog right away
			a(false);
		}
	}
}
