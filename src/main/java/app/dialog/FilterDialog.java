/*
 * Lets the user pick a list filter and hands it to the list screen through a local broadcast.
 * showForCurrent stores the current filter as "Current". onCreateDialog lists the label for each
 * entry in AppListType.FILTERS, checks the current one, and on a tap broadcasts the raw FILTERS
 * value, not its label, under "Result". A FilterReceiver subclass supplies the fragment, stores
 * the value, reloads it and logs the click as search or browse, depending on its listMode.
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

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

import app.browse.AppListFragment;
import app.data.AppListType;

import ads.view.Analytics;

/**
 * Used to display the filter type dialog.
 */
public class FilterDialog extends AppCompatDialogFragment {
  public static final String actionName = FilterDialog.class.getName() + ".ACTION";

  public static abstract class FilterReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String result = intent.getStringExtra("Result");
      AppListFragment proxy = getProxy();
      proxy.state.filter = result;
      AppListFragment.reload(proxy);
      Analytics.logClick(proxy.state.listMode == 2 ? "search" : "browse", "filter", "" + result, 0L);
    }

    protected abstract AppListFragment getProxy();
  }

  /**
   * Shows the filter type dialog with the given filter selected.
   */
  public static void showForCurrent(androidx.fragment.app.FragmentManager m, String currentFilter) {
    Bundle args = new Bundle();
    args.putString("Current", currentFilter);
    FilterDialog fd = new FilterDialog();
    fd.setArguments(args);
    fd.show(m, null);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    String currentFilter = getArguments().getString("Current");
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
        R.layout.dialog_list_item, R.id.titleView);
    for (String filter : AppListType.FILTERS) {
      adapter.add(AppListType.filterLabel(filter));
    }

    // Row 0 is checked when no current filter is given; a given one is matched against FILTERS
    // from index 1 on. Adapter rows line up one to one with FILTERS, so the index found is also
    // the row.
    int index = 0;
    if (currentFilter != null) {
      index = -1;
      for (int i = 1; i < AppListType.FILTERS.length; i++) {
        if (currentFilter.equals(AppListType.FILTERS[i])) {
          index = i;
          break;
        }
      }
    }

    ListDialogHolder holder = AppHelpers.listDialog(getActivity(),
        getString(R.string.filter_by), R.drawable.ic_filter);
    holder.list.setAdapter(adapter);
    holder.list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    holder.list.setItemChecked(index, true);
    holder.list.setSelection(index);
    holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
        Intent intent = new Intent(actionName);
        // Positions map straight into FILTERS because the adapter was filled from that array in
        // the same order.
        intent.putExtra("Result", AppListType.FILTERS[position]);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        dismiss();
      }
    });
    return holder.builder.create();
  }
}
