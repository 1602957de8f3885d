/*
 * Single-choice picker over AppSort.filters, showing each entry by its display name. show stores
 * the current filter key under "Current". c lists the names in array order, so a list position
 * equals an index into AppSort.filters. It then checks and scrolls to the row whose key equals the
 * current one. FilterClickListener is given only this fragment, and Receiver forwards the
 * broadcast's "Result" string to onFilterSelected.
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

public class BrowseFiltersDialog extends DialogFragment {

    public static final String ACTION = BrowseFiltersDialog.class.getName() + ".ACTION";

    public static void show(final w fm,
                            final String currentFilter) {
        final Bundle args = new Bundle();
        args.putString("Current",
                currentFilter);
        final BrowseFiltersDialog dlg = new BrowseFiltersDialog();
        dlg.f(args);
        dlg.a(fm,
                (String) null);
    }

    @Override
    public final Dialog c(final Bundle st) {
        final String currentFilter = q.getString("Current");

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                C,
                R.layout.dialog_list_item,
                R.id.titleView);

        // Display names are shown, but keys are compared, so the search below reads
        // AppSort.filters rather than the adapter.
        for (final String item : AppSort.filters) {
            adapter.add(AppSort.getDisplayName(item));
        }

        int i;
        // Example: with four filters and a current key equal to filters[2], the loop stops at i =
        // 2. A key equal only to filters[0], or to no entry, runs i up to 4, which then becomes
        // -1.
        if (currentFilter == null) {
            i = 0; // the first entry is used when no filter is given
        } else {
            // Position 0 is not compared.
            for (i = 1; i < AppSort.filters.length; i++) {
                if (currentFilter.equals(AppSort.filters[i])) {
                    break;
                }
            }
            if (i == AppSort.filters.length) {
                i = -1; // no matching filter
            }
        }

        final ListDialog builder = DialogHelper.createListBuilder(
                C,
                a(R.string.filter_by),
                R.drawable.ic_filter);

        builder.listView.setAdapter(adapter);
        builder.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        builder.listView.setItemChecked(i, true);
        builder.listView.setSelection(i);
        builder.listView.setOnItemClickListener(new FilterClickListener(this));

        return builder.builder.create();
    }

    public static abstract class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context,
                              final Intent intent) {
            final String filter = intent.getStringExtra("Result");
            // A missing extra reaches onFilterSelected as null.
            onFilterSelected(filter);
        }

        public abstract void onFilterSelected(final String filter);
    }
}
