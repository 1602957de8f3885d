/*
 * Lets the user pick an AppSort from a list dialog and broadcasts the pick locally. show packs the
 * browse mode and the current sort into a Bundle. onCreateDialog reads them back and lets one
 * setup method fill a parallel list of AppSort values and their labels. That method attaches a
 * mode-specific click listener, and onCreateDialog then checks the row of the current sort.
 * sendResult puts the chosen sort under the "Result" extra of an ACTION_NAME intent, which
 * Receiver subclasses turn back into an AppSort for onSortSelected.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.logic.AppSort;

import java.util.ArrayList;
import java.util.List;

public class BrowseSortDialog extends DialogFragment {
	/**
	 * Subclasses must be registered for ACTION_NAME. The "Result" key must match the one
	 * sendResult writes, otherwise getSerializableExtra returns null and onSortSelected receives
	 * null.
	 */
	static public abstract class Receiver extends BroadcastReceiver {
		public abstract void onSortSelected(AppSort newSort);

		@Override
		public void onReceive(Context context, Intent intent) {
			onSortSelected((AppSort) intent.getSerializableExtra("Result"));
		}
	}

	/**
	 * Derived from the fully qualified class name, which gives this dialog an action string
	 * distinct from the other dialogs' actions.
	 */
	public final static String ACTION_NAME =
			BrowseSortDialog.class.getName() + ".ACTION";

	public static void show(w fm, BrowseMode type, AppSort current) {
		// Set dialog arguments
		Bundle arguments = new Bundle();
		// The keys "Type" and "Current" must match the ones onCreateDialog reads back.
		arguments.putSerializable("Type", type);
		arguments.putSerializable("Current", current);

		BrowseSortDialog result = new BrowseSortDialog();
		result.f(arguments);
		result.a(fm, null);
	}

	/**
	 * Appends each sort's getLabel text in list order, so adapter position i labels values.get(i).
	 */
	private static void addLabels(ArrayAdapter target, List<AppSort> values) {
		for (AppSort code : values) {
			target.add(code.getLabel());
		}
	}

	private void setupDefaultSortList(ListView list, ArrayAdapter labels,
			List<AppSort> result) {
		// SEARCH_SORTS and SEARCH_SORT_LABELS are walked by the same index, so the label array
		// must be at least as long as the sort array. Here the labels come from that array rather
		// than from getLabel.
		for (int i = 0; i < AppSort.SEARCH_SORTS.length; i++) {
			result.add(AppSort.SEARCH_SORTS[i]);
			labels.add(AppSort.SEARCH_SORT_LABELS[i]);
		}

		list.setOnItemClickListener(new DefaultSortClickListener(this, result));
	}

	private void setupSearchSortList(ListView list, ArrayAdapter labels,
			List<AppSort> result, AppSort currentSort) {
		// Takes every constant declared up to and including RATING, in declaration order, then
		// appends LATEST and LIVE. Reordering the AppSort constants changes this list.
		for (int i = 0; i <= AppSort.RATING.ordinal(); i++) {
			result.add(AppSort.values()[i]);
		}

		result.add(AppSort.LATEST);
		result.add(AppSort.LIVE);

		addLabels(labels, result);

		// ListView places footers after the adapter rows, so positions at or beyond result.size()
		// belong to these two entries rather than to result.
		addFooter(list, "Popular in country...");
		addFooter(list, "Popular by demographic...");

		list.setOnItemClickListener(new SearchSortClickListener(this, result,
				currentSort));
	}

	@SuppressLint("InflateParams")
	private void addFooter(ListView listView, String title) {
		// The footer is inflated without a parent, which is the lint warning the annotation
		// suppresses. The title goes into the same titleView that the list rows use.
		LayoutInflater inflater = C.getLayoutInflater();
		View footer = inflater.inflate(R.layout.dialog_list_item, null);
		((TextView) footer.findViewById(R.id.titleView)).setText(title);
		listView.addFooterView(footer);
	}

	// Broadcasts the chosen sort to the registered receivers
	static void sendResult(BrowseSortDialog dialog, AppSort sort) {
		// Receivers read the sort back under the same "Result" key.
		Intent intent = new Intent(ACTION_NAME);
		intent.putExtra("Result", sort);
		LocalBroadcastManager.getInstance(dialog.C).a(intent);
	}

	private void setupCountrySortList(ListView list, ArrayAdapter labels,
			List<AppSort> result) {
		// The range is COUNTRY_USA inclusive to DEMO_MALE exclusive, so it depends on the country
		// constants being declared contiguously, directly before DEMO_MALE.
		for (int i = AppSort.COUNTRY_USA.ordinal(); i < AppSort.DEMO_MALE
				.ordinal(); i++) {
			result.add(AppSort.values()[i]);
		}

		addLabels(labels, result);
		list.setOnItemClickListener(new CountrySortClickListener(this, result));
	}

	private void setupDemographicSortList(ListView list, ArrayAdapter labels,
			List<AppSort> result) {
		// Both ends are inclusive: every constant from DEMO_MALE through DEMO_OLD by ordinal.
		for (int i = AppSort.DEMO_MALE.ordinal(); i <= AppSort.DEMO_OLD
				.ordinal(); i++) {
			result.add(AppSort.values()[i]);
		}

		addLabels(labels, result);
		list.setOnItemClickListener(new DemographicSortClickListener(this,
				result));
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = q;
		BrowseMode type = (BrowseMode) arguments.getSerializable("Type");
		AppSort currentSort = (AppSort) arguments.getSerializable("Current");

		ListDialogViews dialogViews =
				DialogFactory.createListDialog(C,
						getString(R.string.sort_by), R.drawable.ic_sort);

		ArrayAdapter labels =
				new ArrayAdapter(C,
						R.layout.dialog_list_item, R.id.titleView);
		List<AppSort> sortList = new ArrayList<AppSort>();
		// Each case fills sortList and labels in the same order, so a row's position indexes
		// sortList. A BrowseMode without a case leaves both empty.
		switch (type) {
			case DEFAULT:
				setupSearchSortList(dialogViews.listView, labels,
						sortList, currentSort);
				break;
			case SEARCH:
				setupDefaultSortList(dialogViews.listView, labels,
						sortList);
				break;
			case COUNTRY:
				setupCountrySortList(dialogViews.listView, labels,
						sortList);
				break;
			case DEMOGRAPHIC:
				setupDemographicSortList(dialogViews.listView, labels,
						sortList);
				break;
		}

		// indexOf returns -1 when the current sort is not among this mode's entries, for example a
		// country sort shown in the demographic mode.
		int currentSelected = sortList.indexOf(currentSort);
		dialogViews.listView.setAdapter(labels);
		dialogViews.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialogViews.listView.setItemChecked(currentSelected, true);
		dialogViews.listView.setSelection(currentSelected);

		return dialogViews.builder.create();
	}

}
