/*
 * Supplies list rows for ads that arrive asynchronously. The constructor starts a ListViewTask on
 * the UI thread, and its callback replaces adList and calls notifyDataSetChanged so the list
 * redraws. Until that callback runs, adList is null and getCount reports zero, so the list asks
 * for no rows. Each row is built by the shared AdViewFactory from the AdItem at that position.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import app.core2.Callback;
import app.core2.UiUtils;

import proto.model.AdPlacement;

import ui.widget.ItemViewTypes;

import java.util.List;

/**
 * Adapter for a listview.
 */
public class AdListAdapter extends BaseAdapter implements ItemViewTypes {
    public final AdViewFactory viewFactory;
    public final Context context;
    public List<AdResponse.AdItem> adList;

    /**
     * Constructor for the adapter.
     *
     * @param context     Context to create views with.
     * @param viewFactory Factory to use to create views.
     */
    public AdListAdapter(Context context, AdViewFactory viewFactory) {
        this.context = context;
        this.viewFactory = viewFactory;
        Activity activity = UiUtils.getActivity(context);
        // Runs once the ads load. It swaps the whole list rather than merging, so a later result
        // replaces an earlier one.
        Callback callback = new Callback() {
            @Override
            public void onResult(Object result) {
                @SuppressWarnings("unchecked")
                List<AdResponse.AdItem> ads = (List<AdResponse.AdItem>) result;
                adList = ads;
                notifyDataSetChanged();
            }
        };
        // The task gets the hosting activity resolved from the context, plus the callback that
        // fills this adapter.
        UiUtils.runOnUiThread(new ListViewTask(AdPlacement.ADLIST_LISTVIEW, "listview",
                activity, callback));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdResponse.AdItem item = adList.get(position);
        // A new view is built for every call, with null as the factory's last argument, even when
        // the list offers a recycled convertView.
        return viewFactory.createView(context, item, null);
    }

    @Override
    public int getItemType(int position) {
        return -1;
    }

    @Override
    public int getCount() {
        // The null check covers the time before the load callback has run.
        return adList == null ? 0 : adList.size();
    }

    @Override
    public Object getItem(int position) {
        return adList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are stable only while the list is not replaced.
        return position;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return null;
    }
}
