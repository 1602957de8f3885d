/*
 * Lets the user pick a category from a sectioned list and hands the choice to the list screen
 * through a local broadcast. showForCurrent passes the current category as "Current".
 * onCreateDialog builds three sections (a spacer with the "all" entry, then app and game
 * categories under headers), checks the row that matches the current category, and on a tap
 * broadcasts that row's name under "Result". A CategoryReceiver subclass supplies the fragment,
 * stores the name as its category, reloads it and logs the click.
 */
package app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

import app.browse.AppListFragment;
import app.lists.AppCategories;
import app.lists.AppContainer;

import ads.view.Analytics;

/**
 * Used to pick an app or game category.
 */
public class CategoryDialog extends AppCompatDialogFragment {
  public static final String actionName = CategoryDialog.class.getName() + ".ACTION";

  public static abstract class CategoryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String result = intent.getStringExtra("Result");
      // A null result, which is sent for the "all" row, is stored as is; the string concatenation
      // in the log call records it as "null".
      AppListFragment proxy = getProxy();
      proxy.state.category = result;
      AppListFragment.reload(proxy);
      Analytics.logClick("browse", "category", "" + result, 0L);
    }

    protected abstract AppListFragment getProxy();
  }

  /**
   * Shows the "change category" dialog with the given category selected.
   */
  public static void showForCurrent(androidx.fragment.app.FragmentManager m, String currentCategory) {
    Bundle args = new Bundle();
    args.putString("Current", currentCategory);
    CategoryDialog sld = new CategoryDialog();
    sld.setArguments(args);
    sld.show(m, null);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    String currentCategory = getArguments().getString("Current");
    ArrayAdapter<String> adapterDefault = new ArrayAdapter<String>(getActivity(),
        R.layout.dialog_list_item, R.id.titleView);
    adapterDefault.add(getString(R.string.all));

    View appHeader = getActivity().getLayoutInflater().inflate(R.layout.dialog_header, null);
    ((TextView) appHeader.findViewById(R.id.headerText)).setText(getString(R.string.apps));
    ArrayAdapter<String> adapterApps = new ArrayAdapter<String>(getActivity(), R.layout.dialog_list_item, R.id.titleView);
    for (String category : AppCategories.appCategories) {
      adapterApps.add(category);
    }

    View gameHeader = getActivity().getLayoutInflater().inflate(R.layout.dialog_header, null);
    ((TextView) gameHeader.findViewById(R.id.headerText)).setText(getString(R.string.games));
    ArrayAdapter<String> adapterGames = new ArrayAdapter<String>(getActivity(), R.layout.dialog_list_item, R.id.titleView);
    for (String game : AppCategories.gameCategories) {
      adapterGames.add(game);
    }

    // The spacer section goes first so that "all" sits at row 1, which the index search and the
    // click handler both rely on.
    final AppContainer container = new AppContainer(getActivity());
    container.addSection(new View(getActivity()), adapterDefault); // Empty spacer at pos 0.
    container.addSection(appHeader, adapterApps);
    container.addSection(gameHeader, adapterGames);

    // With no current category, row 1 ("all") is checked; a named category is searched from row 1
    // by equality with each row item, which skips the spacer at row 0.
    int currentIndex = 1;
    // Look through elements to see if we can find the one that matches the
    // current category.
    if (currentCategory != null) {
      currentIndex = -1;
      for (int i = 1; i < container.getCount(); i++) {
        if (currentCategory.equals(container.getItem(i))) {
          currentIndex = i;
          break;
        }
      }
    }

    ListDialogHolder holder = AppHelpers.listDialog(getActivity(),
        getString(R.string.categories), R.drawable.ic_categories);
    holder.list.setAdapter(container);
    // Single choice mode lets setItemChecked mark the current category, and setSelection scrolls
    // that row into view.
    holder.list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    holder.list.setItemChecked(currentIndex, true);
    holder.list.setSelection(currentIndex);
    holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
        // Row 1 is the "all" entry, so it sends null rather than its label; every other row sends
        // its category name.
        String result = position == 1 ? null : (String) container.getItem(position);
        Intent intent = new Intent(actionName);
        intent.putExtra("Result", result);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        dismiss();
      }
    });
    return holder.builder.create();
  }
}
