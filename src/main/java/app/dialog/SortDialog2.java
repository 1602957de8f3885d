/*
 * Lets the user pick a sort order for a ManageAppsFragment list. The dialog shows the sortValues
 * string array plus a storage entry at the end and marks the current index passed in its
 * arguments. A tap broadcasts ACTION_SORT_CHANGED with the position and its label, then closes the
 * dialog. A SortReceiver registered with LocalBroadcastManager applies that position to its
 * fragment's sortOrder, refreshes the list and logs the choice.
 */
package app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.browse.ManageAppsFragment;
import app.browse.ManageAppsFragment.AppListScreenRef;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

public class SortDialog2 extends AppCompatDialogFragment {

	public static final String ACTION_SORT_CHANGED = SortDialog2.class.getName()
			+ ".ACTION";

	/**
	 * onReceive casts itself to AppListScreenRef to reach the fragment, so a subclass that is not
	 * one fails with ClassCastException.
	 */
	public static abstract class SortReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			int which = intent.getIntExtra("Sort", -1);
			// A missing Sort extra reads as -1 and is ignored.
			if (which < 0)
				return;
			String description = intent.getStringExtra("Description");
			ManageAppsFragment fragment = ((AppListScreenRef)this).fragment;
			fragment.sortOrder = which;
			fragment.refreshList();
			ManageAppsFragment.logEvent("sort", description, 0);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int which = getArguments().getInt("Sort");
		Resources r = getResources();
		String[] sortValues = r.getStringArray(R.array.sortValues);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.dialog_list_item, R.id.titleView);

		for (String value : sortValues) {
			adapter.add(value);
		}
		// Added last, so its position is one past the array's entries.
		adapter.add(getString(R.string.sortByStorage));

		final ListDialogHolder b = AppHelpers.listDialog((Context) getActivity(),
				getString(R.string.sort));
		b.list.setAdapter(adapter);

		b.list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// List positions match the sort indices, so the current one is checked and scrolled into
		// view.
		b.list.setItemChecked(which, true);
		b.list.setSelection(which);

		b.list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent send = new Intent(ACTION_SORT_CHANGED);
						send.putExtra("Sort", position);
						send.putExtra("Description", adapter.getItem(position));
						LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(send);
						dismiss();
					}
				});

		return b.builder.create();
	}

	public static void showSortDialog(FragmentManager fm, int sort) {
		Bundle args = new Bundle();
		args.putInt("Sort", sort);

		SortDialog2 dialog = new SortDialog2();
		dialog.setArguments(args);

		dialog.show(fm, null);
	}

}
