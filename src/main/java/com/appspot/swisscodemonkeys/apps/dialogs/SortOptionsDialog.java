/*
 * Builds a single-choice list dialog of sort options: the entries of the sortValues string array,
 * followed by one extra sortByStorage entry. show puts the current sort index in a Bundle under
 * "Sort", and c reads it back from q to check and scroll to that row. Item clicks go to a
 * SortItemClickListener built with this fragment and the adapter.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SortOptionsDialog extends DialogFragment {
	public static final String ACTION_NAME = SortOptionsDialog.class.getName() + ".ACTION";

	public static void show( w fragmentManager, int sort ){
		Bundle b = new Bundle();
		b.putInt("Sort", sort);
		SortOptionsDialog fragment = new SortOptionsDialog();
		fragment.f(b);
		fragment.a(fragmentManager, null);
	}
	
	@Override
	public final Dialog c(Bundle savedInstanceState) {
		final int sort = q.getInt("Sort");

		String[] values = e().getStringArray(com.appspot.swisscodemonkeys.apps.R.array.sortValues);
		
		final ArrayAdapter<String> aa = new ArrayAdapter<String>(
				C,
				com.appspot.swisscodemonkeys.apps.R.layout.dialog_list_item,
				com.appspot.swisscodemonkeys.apps.R.id.titleView
				);

		for ( String value : values ) {
			aa.add(value);
		}

		// The storage entry is added last, so its index equals the length of sortValues; with four
		// values it is index 4.
		aa.add(a(com.appspot.swisscodemonkeys.apps.R.string.sortByStorage));

		ListDialog builder = ListDialogFactory.create(C, a(com.appspot.swisscodemonkeys.apps.R.string.sort), 0);
		builder.listView.setAdapter(aa);
		builder.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// The saved sort is used directly as a list position, so stored sort numbers must follow
		// the adapter's row order.
		builder.listView.setItemChecked(sort, true);
		builder.listView.setSelection(sort);
		
		builder.listView.setOnItemClickListener(new SortItemClickListener(this, aa));
        return builder.dialogBuilder.create();
	}
}
