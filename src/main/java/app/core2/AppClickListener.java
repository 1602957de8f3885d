package app.core2;

import android.view.View;

import cmn.HorizontalListView;

public class AppClickListener implements View.OnClickListener {

    public final HorizontalListView.Adapter listener;
    public final View view;
    public final int position;
    public final long itemId;

    public AppClickListener(HorizontalListView.Adapter listener, View view, int position, long itemId) {
        this.listener = listener;
        this.view = view;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the owner has no item listener.
        if(listener.owner.itemListener != null) {
            listener.owner.itemListener.onItemClicked(v, position, itemId);
        }
    }
}
