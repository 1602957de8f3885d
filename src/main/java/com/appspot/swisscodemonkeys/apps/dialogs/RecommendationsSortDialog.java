/*
 * Lets the user pick a recommendation sort, expressed as an index into the recSortValues string
 * array, and reports it through Receiver. show stores the current index under "Sort".
 * onCreateDialog lists the array entries in order and checks that index, and SortClickListener
 * handles taps.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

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

public class RecommendationsSortDialog extends DialogFragment {
	static public abstract class Receiver extends BroadcastReceiver {
		public abstract void onSortChanged(int newSort);

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "Sort" extra reads as -1 and any negative value is dropped, so
			// onSortChanged only receives indexes of 0 or more.
			int intentSort = intent.getIntExtra("Sort", -1);
			if (intentSort >= 0) {
				onSortChanged(intentSort);
			}
		}
	}

	public final static String ACTION_NAME =
			RecommendationsSortDialog.class.getName() + ".ACTION";

	public static void show(w fm, int sort) {
		// Set dialog arguments
		Bundle arguments = new Bundle();
		arguments.putInt("Sort", sort);

		RecommendationsSortDialog result = new RecommendationsSortDialog();
		result.f(arguments);
		result.a(fm, null);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = q;
		int sort = arguments.getInt("Sort");

		// The array order defines the sort values: with sort 2, the third entry is checked.
		String[] array = getResources().getStringArray(R.array.recSortValues);

		ArrayAdapter labels =
				new ArrayAdapter(C,
						R.layout.dialog_list_item, R.id.titleView);
		for (String s : array) {
			labels.add(s);
		}

		ListDialogViews dialogViews = DialogFactory.createListDialog(C, getString(R.string.sort), 0);

		dialogViews.listView.setAdapter(labels);
		dialogViews.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogViews.listView.setItemChecked(sort, true);
		dialogViews.listView.setSelection(sort);

		dialogViews.listView.setOnItemClickListener(new SortClickListener(this));

		return dialogViews.builder.create();
	}

}
