/*
 * Forwards a click on an item view of a horizontal list to that list's item click listener,
 * passing the position and item id that were fixed when this listener was built.
 */
package app.core2;

import android.view.View;

import cmn.HorizontalListView;

public class AppClickListener implements View.OnClickListener {

    public final HorizontalListView.ItemContainer listener;
    public final View view;
    public final int position;
    public final long itemId;

    public AppClickListener(HorizontalListView.ItemContainer listener, View view, int position, long itemId) {
        this.listener = listener;
        this.view = view;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // The item container's parent is cast to the list, so a container placed under any other
        // parent throws ClassCastException here; with no listener set, the click is dropped.
        HorizontalListView owner = (HorizontalListView) listener.getParent();
        if(owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(null, v, position, itemId);
        }
    }
}
