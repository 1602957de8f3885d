/*
 * Lets the user pick how an app list is sorted, with the offered choices depending on SortType.
 * DEFAULT offers the first four AppListType constants plus LATEST and LIVE, and adds a "Popular in
 * country..." footer row. SEARCH offers AppListType.SORT_TYPES labelled with SORT_NAMES, and
 * COUNTRY offers the country types. Each case installs its own click listener, which is given this
 * dialog and the sorts list. The current sort is checked by its index in that list. sendResult
 * sends the chosen type as a local ACTION_SORT broadcast, which SortResultReceiver unpacks for
 * onSortChosen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.data.AppListType;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import app.core2.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class SortDialog extends AppCompatDialogFragment {
  public enum SortType {
    DEFAULT,
    SEARCH,
    COUNTRY
  }

  public static abstract class SortResultReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // If "Result" is absent, the lookup returns null and onSortChosen receives null.
      onSortChosen((AppListType) intent.getSerializableExtra("Result"));
    }

    public abstract void onSortChosen(AppListType newSort);
  }

  public static final String ACTION_SORT = SortDialog.class.getName() + ".ACTION";

  public static void show(FragmentManager fm, SortType type, AppListType current) {
    Bundle args = new Bundle();
    // Both enums go into the arguments as Serializable, so they survive the fragment being
    // recreated.
    args.putSerializable("Type", type);
    args.putSerializable("Current", current);
    SortDialog dialog = new SortDialog();
    dialog.setArguments(args);
    dialog.show(fm, null);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    SortType sortType = (SortType) args.getSerializable("Type");
    AppListType current = (AppListType) args.getSerializable("Current");

    ListDialogHolder h = AppHelpers.listDialog(getActivity(), getString(R.string.sort_by),
        R.drawable.ic_sort);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
        R.layout.dialog_list_item, R.id.titleView);
    ArrayList<AppListType> sorts = new ArrayList<AppListType>();
    switch (sortType) {
      case DEFAULT: {
        // the first four sort types
        for (int i = 0; i <= 3; i++) {
          sorts.add(AppListType.values()[i]);
        }
        sorts.add(AppListType.LATEST);
        sorts.add(AppListType.LIVE);
        // Names are added after all six sorts, in the same order, so adapter row i names
        // sorts.get(i).
        addSortNames(adapter, sorts);
        LayoutInflater li = getActivity().getLayoutInflater();
        View footerView = li.inflate(R.layout.dialog_list_item, null);
        TextView titleView = (TextView) footerView.findViewById(R.id.titleView);
        titleView.setText("Popular in country...");
        // Added before setAdapter further down, which older ListView versions require. Its row
        // position is 6, one past the last sort.
        h.list.addFooterView(footerView);
        h.list.setOnItemClickListener(new CountryPickerClickListener(this, sorts, current));
        break;
      }
      case SEARCH:
        // SORT_TYPES and SORT_NAMES are read at the same index, so entry i of each must describe
        // the same sort.
        for (int i = 0; i < AppListType.SORT_TYPES.length; i++) {
          sorts.add(AppListType.SORT_TYPES[i]);
          adapter.add(AppListType.SORT_NAMES[i]);
        }
        h.list.setOnItemClickListener(new ListPickClickListener(this, sorts));
        break;
      case COUNTRY:
        sorts.addAll(AppListType.getCountryTypes());
        addSortNames(adapter, sorts);
        h.list.setOnItemClickListener(new SimplePickClickListener(this, sorts));
        break;
    }
    // -1 when current is null or not among the offered sorts.
    int checked = sorts.indexOf(current);

    h.list.setAdapter(adapter);
    h.list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    h.list.setItemChecked(checked, true);
    h.list.setSelection(checked);

    return h.builder.create();
  }

  /**
   * Appends one short label per sort, in list order.
   */
  public final void addSortNames(ArrayAdapter<String> adapter, List<AppListType> sorts) {
    for (AppListType sort : sorts) {
      adapter.add(sort.getShortLabel());
    }
  }

  /**
   * Static and given the dialog, so the click listeners can send the result; the dialog's activity
   * is the broadcast context.
   */
  public static void sendResult(SortDialog dialog, AppListType newSort) {
    Intent event = new Intent(ACTION_SORT);
    event.putExtra("Result", newSort);
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(dialog.getActivity()).sendBroadcast(event);
  }
}
