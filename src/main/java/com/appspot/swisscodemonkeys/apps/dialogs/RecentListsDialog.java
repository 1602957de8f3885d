/*
 * Shows recently used browse lists and marks the one matching the current sort, country and
 * demographic. show turns those three into a list key with ListLabels.getListKey and stores it
 * under "Current". onCreateDialog loads the names from getTop(8) on the RecentListStore query and
 * labels them with ListLabels.getLabel. It hands the names to RecentListClickListener, so row
 * positions map back to keys. Receiver subclasses registered for ACTION_NAME get the "Result"
 * string.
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
import com.appspot.swisscodemonkeys.apps.logic.AppSort;
import com.appspot.swisscodemonkeys.apps.logic.ListLabels;
import com.appspot.swisscodemonkeys.apps.logic.RecentListQuery;
import com.appspot.swisscodemonkeys.apps.logic.RecentListStore;

import java.util.List;

public class RecentListsDialog extends DialogFragment {
	/**
	 * getStringExtra gives null when the intent carries no "Result" extra, so onListSelected has
	 * to accept null.
	 */
	static public abstract class Receiver extends BroadcastReceiver {
		public abstract void onListSelected(String newListName);

		@Override
		public void onReceive(Context context, Intent intent) {
			onListSelected(intent.getStringExtra("Result"));
		}
	}

	public final static String ACTION_NAME =
			RecentListsDialog.class.getName() + ".ACTION";

	// Adds the extra only when the value is set and not the text "null"
	static void putExtraIfSet(Intent intent, String key, String value) {
		// Skipped keys read back as null through getStringExtra, just as if they had never been
		// set.
		if (value != null && !value.equals("null")) {
			intent.putExtra(key, value);
		}
	}

	public static void show(w fm, AppSort sort, String countryCode, String demographic) {
		String currentList =
				ListLabels.getListKey(sort, countryCode, demographic);

		// Set dialog arguments
		Bundle arguments = new Bundle();
		arguments.putString("Current", currentList);

		RecentListsDialog result = new RecentListsDialog();
		result.f(arguments);
		result.a(fm, null);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = q;
		String currentSelected = arguments.getString("Current");

		ListDialogViews dialogViews =
				DialogFactory.createListDialog(C,
						getString(R.string.top_browse_lists), R.drawable.ic_quicklist);

		RecentListQuery query = RecentListStore.getInstance(C).getQuery();
		query.load();
		List<String> listNames = query.getTop(8);
		ArrayAdapter<String> labels =
				new ArrayAdapter<String>(C, R.layout.dialog_list_item, R.id.titleView);
		int currentSelectedIndex = -1;
		int index = 0;
		// labels and listNames share positions: row i shows the label for listNames.get(i).
		for (String list : listNames) {
			labels.add(ListLabels.getLabel(list));
			// Only the first match counts. For names [a, b, a] with current a, the index is 0.
			// With no match, or a null current key, it stays -1.
			if (currentSelectedIndex < 0 && list.equals(currentSelected)) {
				currentSelectedIndex = index;
			}
			index++;
		}
		dialogViews.listView.setAdapter(labels);
		dialogViews.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogViews.listView.setItemChecked(currentSelectedIndex, true);
		dialogViews.listView.setSelection(currentSelectedIndex);

		RecentListClickListener clickListener =
				new RecentListClickListener(this, listNames);
		dialogViews.listView.setOnItemClickListener(clickListener);

		return dialogViews.builder.create();
	}

}
