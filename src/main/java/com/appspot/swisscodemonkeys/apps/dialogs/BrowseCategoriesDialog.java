/*
 * Single-choice category picker. show stores the current category under "Current". c builds a
 * SectionedAdapter with three sections: a blank header over the single All entry, then the app
 * categories and the game categories from CategoryCatalog, each under its own inflated header. It
 * then checks and scrolls to the row matching the current category. CategoryClickListener receives
 * the sectioned adapter, and Receiver forwards a broadcast's "Result" string to
 * onCategorySelected.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.SectionedAdapter;
import com.appspot.swisscodemonkeys.apps.CategoryCatalog;

import java.util.List;

public class BrowseCategoriesDialog extends DialogFragment {

    public static final String ACTION = BrowseCategoriesDialog.class.getName() + ".ACTION";

    public static void show(final w fm,
                            final String currentCategory) {
        final Bundle args = new Bundle();
        args.putString("Current",
                currentCategory);
        final BrowseCategoriesDialog dlg = new BrowseCategoriesDialog();
        dlg.f(args);
        dlg.a(fm,
                (String) null);
    }

    @Override
    public final Dialog c(final Bundle st) {
        final String currentCategory = q.getString("Current");

        final ArrayAdapter<String> allAdapter = new ArrayAdapter<String>(
                C,
                R.layout.dialog_list_item,
                R.id.titleView);

        // All is the only entry of the first section, so it sits at flat position 1, right after
        // that section's header.
        allAdapter.add(a(R.string.all));

        final View appsHeader = C.getLayoutInflater().inflate(
                R.layout.dialog_header,
                null);

        ((TextView) appsHeader.findViewById(R.id.headerText)).setText(a(R.string.apps));
        final ArrayAdapter<String> appsAdapter = new ArrayAdapter<String>(
                C,
                R.layout.dialog_list_item,
                R.id.titleView);

        for (final String s : (List<String>) CategoryCatalog.getAppCategories()) {
            appsAdapter.add(s);
        }

        final View gamesHeader = C.getLayoutInflater().inflate(
                R.layout.dialog_header,
                null);

        ((TextView) gamesHeader.findViewById(R.id.headerText)).setText(a(R.string.games));
        final ArrayAdapter<String> gamesAdapter = new ArrayAdapter<String>(
                C,
                R.layout.dialog_list_item,
                R.id.titleView);

        for (final String s : (List<String>) CategoryCatalog.getGameCategories()) {
            gamesAdapter.add(s);
        }

        final SectionedAdapter sectionedAdapter = new SectionedAdapter(C);

        // An empty View serves as the first section's header, so that header still occupies a
        // position.
        sectionedAdapter.addSection(new View(C), allAdapter);
        sectionedAdapter.addSection(appsHeader, appsAdapter);
        sectionedAdapter.addSection(gamesHeader, gamesAdapter);

        int i;
        // The search walks flat positions from 1 up to getCount() - 1 and stops at the first equal
        // item. If a name appears among both apps and games, the earlier position wins.
        if (currentCategory == null) {
            i = 1; // select All
        } else {
            // Position 0 is the header of the first section.
            for (i = 1; i < sectionedAdapter.getCount(); i++) {
                if (currentCategory.equals(sectionedAdapter.getItem(i))) {
                    break;
                }
            }
            if (i == sectionedAdapter.getCount()) {
                // This value goes unchanged to setItemChecked and setSelection below.
                i = -1; // no matching category
            }
        }

        final ListDialog builder = DialogHelper.createListBuilder(
                C,
                a(R.string.categories),
                R.drawable.ic_categories);

        builder.listView.setAdapter(sectionedAdapter);
        // In single-choice mode, setItemChecked makes this row the one checked row.
        builder.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        builder.listView.setItemChecked(i, true);
        builder.listView.setSelection(i);
        builder.listView.setOnItemClickListener(new CategoryClickListener(this, sectionedAdapter));

        return builder.builder.create();
    }

    /**
     * Subclasses get only the selected category string.
     */
    public static abstract class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context,
                              final Intent intent) {
            // A missing extra reaches onCategorySelected as null.
            final String category = intent.getStringExtra("Result");
            onCategorySelected(category);
        }

        public abstract void onCategorySelected(final String category);
    }
}
