/*
 * Shows a single-choice list of recommendation sort options from R.array.recSortValues, with the
 * current sort's row checked. Tapping a row sends a local ACTION_REC_SORT broadcast carrying the
 * row index under "Sort" and dismisses the dialog. Listeners subclass RecSortReceiver, which
 * passes only non-negative indices to onSortSelected.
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
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

public class RecSortDialog extends AppCompatDialogFragment {
  public static abstract class RecSortReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // A missing extra yields -1, which is dropped below.
      int newSort = intent.getIntExtra("Sort", -1);
      if (newSort < 0) {
        return;
      }
      onSortSelected(newSort);
    }

    public abstract void onSortSelected(int newSort);
  }

  /**
   * Receivers must register for this action with LocalBroadcastManager, since the dialog sends
   * through it.
   */
  public static final String ACTION_REC_SORT =
      RecSortDialog.class.getName() + ".ACTION";

  public static void show(FragmentManager fm, int currentSort) {
    Bundle args = new Bundle();
    // The current sort is kept in the arguments, so it survives the fragment being recreated.
    args.putInt("Sort", currentSort);
    RecSortDialog dialog = new RecSortDialog();
    dialog.setArguments(args);
    dialog.show(fm, null);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    int currentSort = getArguments().getInt("Sort");

    String[] recSortValues = getResources().getStringArray(R.array.recSortValues);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
        R.layout.dialog_list_item, R.id.titleView);
    // Rows are added in array order, so row position equals the array index.
    for (String value : recSortValues) {
      adapter.add(value);
    }

    ListDialogHolder h = AppHelpers.listDialog((Context) getActivity(), getString(R.string.sort));
    h.list.setAdapter(adapter);
    h.list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    // Checks the current sort's row and scrolls it into view.
    h.list.setItemChecked(currentSort, true);
    h.list.setSelection(currentSort);
    h.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent event = new Intent(ACTION_REC_SORT);
        // The sent value is the tapped row's array index; for example, the third option sends 2.
        event.putExtra("Sort", position);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(event);
        RecSortDialog.this.dismiss();
      }
    });

    return h.builder.create();
  }
}
