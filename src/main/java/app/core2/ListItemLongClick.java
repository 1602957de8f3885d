package app.core2;

import android.view.View;

import cmn.HorizontalListView;

/**
 * Pass this to setOnLongClickListener for a list item.
 */
public class ListItemLongClick implements View.OnLongClickListener {
  /**
   * Position of the item in the list.
   */
  public final int position;

  /**
   * ID associated with the item.
   */
  public final long id;

  public final HorizontalListView.ItemContainer owner;
  public final View view;

  public ListItemLongClick(HorizontalListView.ItemContainer owner, View view, int position, long id) {
    this.owner = owner;
    this.view = view;
    this.position = position;
    this.id = id;
  }

  @Override
  public boolean onLongClick(View view) {
    // The listener is looked up at click time, so one set after this object was created is still
    // used.
    final HorizontalListView.OnItemLongClickListener listener =
        ((HorizontalListView) owner.getParent()).itemLongClickListener;
    if (listener != null) {
      // Passes the view captured at construction, not the view argument of onLongClick.
      return listener.onItemLongClick(owner, this.view, position, id);
    }
    // False leaves the long click unconsumed when no listener is set.
    return false;
  }
}
