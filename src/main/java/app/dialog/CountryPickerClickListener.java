package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.data.AppListType;

import java.util.List;

/**
 * Sends the picked item to the owning dialog, or opens the country choice for
 * the entry after the items.
 */
public class CountryPickerClickListener implements AdapterView.OnItemClickListener {
  public final SortDialog owner;
  public final List<AppListType> items;
  public final AppListType allItem;

  public CountryPickerClickListener(SortDialog owner,
      List<AppListType> items, AppListType allItem) {
    this.owner = owner;
    this.items = items;
    this.allItem = allItem;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long row) {
    // Positions inside items send that item; the row just after them opens the country picker with
    // allItem; any position after that only dismisses.
    if (position < items.size()) {
      SortDialog.sendResult(owner, items.get(position));
    } else if (position == items.size()) {
      SortDialog.show(owner.getParentFragmentManager(), SortDialog.SortType.COUNTRY, allItem);
    }
    // The dialog is dismissed on every click, including the country row.
    owner.dismiss();
  }
}
