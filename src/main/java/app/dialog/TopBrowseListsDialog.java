/*
 * Shows up to eight of the user's top-scoring recent browse lists and sends back the chosen one.
 * Each cached entry is a key string of three ";"-separated parts: type, category and filter, with
 * the literal "null" marking an absent part. The current list is turned into a key with
 * AppListQuery.buildKey and compared with the entries to check the matching row. Tapping a row
 * sends a local ACTION_BROWSE broadcast carrying the raw key. BrowseListReceiver passes that key,
 * or null, to onBrowseListChosen.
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

import app.data.AppListQuery;
import app.data.AppListType;
import app.data.AppSyncManager;
import app.data.ScoreCache;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import app.core2.AppHelpers;

import java.util.List;

public class TopBrowseListsDialog extends AppCompatDialogFragment {
  public static abstract class BrowseListReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // Null when the sender left out "Result", as the click handler does for a "null" entry.
      String value = intent.getStringExtra("Result");
      onBrowseListChosen(value);
    }

    public abstract void onBrowseListChosen(String value);
  }

  public static final String ACTION_BROWSE = TopBrowseListsDialog.class.getName() + ".ACTION";

  public static void show(FragmentManager fm, AppListType current, String category, String searchQuery) {
    // Built as a key string so it can be compared directly with cached entries.
    String currentString = AppListQuery.buildKey(current, category, searchQuery);
    Bundle args = new Bundle();
    args.putString("Current", currentString);
    TopBrowseListsDialog dialog = new TopBrowseListsDialog();
    dialog.setArguments(args);
    dialog.show(fm, null);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    String current = args.getString("Current");

    ListDialogHolder h = AppHelpers.listDialog(getActivity(), getString(R.string.top_browse_lists),
        R.drawable.ic_quicklist);
    AppSyncManager dbMan = AppSyncManager.getInstance(getActivity());
    ScoreCache cache = dbMan.loadRecentBrowse();
    cache.decayScores();
    // At most eight entries; final because the click handler indexes into it.
    final List<String> items = cache.topScores(8);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
        R.layout.dialog_list_item, R.id.titleView);
    // allow -1 to be checked if none currently is
    int itemChecked = -1;
    int i = 0;
    for (String s : items) {
      // Each key needs at least three parts, and the first must be an AppListType constant name,
      // or valueOf throws. For example, "LIVE;null;null" becomes LIVE with no category or filter.
      String[] data = s.split(";");
      AppListType type = AppListType.valueOf(data[0]);
      String category = data[1].equals("null") ? null : data[1];
      String filter = data[2].equals("null") ? null : data[2];
      String name;
      // LIVE rows show only the type label; other rows append "-category" and "-filter label" when
      // those parts are present.
      if (type == AppListType.LIVE) {
        name = type.getLabel();
      } else {
        String categoryName = category != null ? "-" + category : "";
        String filterName = filter != null ? "-" + AppListType.filterLabel(filter) : "";
        name = type.getLabel() + categoryName + filterName;
      }
      adapter.add(name);
      // Only the first entry equal to the current key is checked.
      if (itemChecked < 0 && s.equals(current)) {
        itemChecked = i;
      }
      i++;
    }
    h.list.setAdapter(adapter);
    h.list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    h.list.setItemChecked(itemChecked, true);
    h.list.setSelection(itemChecked);
    h.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent event = new Intent(ACTION_BROWSE);
        // Rows were added in items order with no header or footer, so the position indexes items
        // directly.
        String item = items.get(position);
        // An entry that is the literal "null" is sent without a result, so the receiver gets null.
        if (item != null && !item.equals("null")) {
          event.putExtra("Result", item);
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(event);
        TopBrowseListsDialog.this.dismiss();
      }
    });

    return h.builder.create();
  }
}
