/*
 * Forwards the tapped entry of a SortDialog list, looked up by position in items, through
 * SortDialog.sendResult, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.data.AppListType;

import java.util.List;

/**
 * Sends the picked item to the owning dialog and dismisses it.
 */
public class ListPickClickListener implements AdapterView.OnItemClickListener {
  public final SortDialog owner;
  public final List<AppListType> items;

  public ListPickClickListener(SortDialog owner, List<AppListType> items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long row) {
    // items must hold one entry per list row, in row order, or get throws for a position past its
    // end.
    SortDialog.sendResult(owner, items.get(position));
    owner.dismiss();
  }
}
