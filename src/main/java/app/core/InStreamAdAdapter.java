/*
 * Wraps a ListAdapter and mixes ad rows in among its items, keeping placement in an
 * InStreamAdState. state.adPositions holds ad indices in the combined list in ascending order,
 * toWrappedPosition maps a combined index back to the wrapped one or -1 for an ad, and every list
 * method goes through that mapping. Changes reach the adapter through the registered observer, and
 * notifyDataSetChanged adds ad slots for appended items or trims trailing ones when items go away.
 */
package app.core;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import app.api.WrappedListAdapter;
import app.model.AdPlacement;
import app.paging.adapters.ListWrapper;

public class InStreamAdAdapter extends BaseAdapter implements WrappedListAdapter, ListWrapper {
    public final ListAdapter wrapped;

    public final InStreamAdState state;

    public InStreamAdAdapter(Context context,
                             ListAdapter wrapped, InStreamAdConfig config) {
        this.wrapped = wrapped;
        this.state = new InStreamAdState(context, config, AdPlacement.IN_STREAM_AD_LISTVIEW);

        // Places ads for the items already present before listening for further changes.
        notifyDataSetChanged();
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public int getCount() {
        // The combined count is wrapped items plus placed ads.
        return wrapped.getCount() + state.adPositions.size();
    }

    @Override
    public int getWrappedPosition(int position) {
        return state.toWrappedPosition(position);
    }

    @Override
    public Object getItem(int position) {
        int real = state.toWrappedPosition(position);
        if (real == -1) {
            return null;
        }
        return wrapped.getItem(real);
    }

    @Override
    public long getItemId(int position) {
        int real = state.toWrappedPosition(position);
        if (real == -1) {
            return -1;
        }
        return wrapped.getItemId(real);
    }

    @Override
    public boolean isEnabled(int position) {
        int real = state.toWrappedPosition(position);
        if (real == -1) {
            return true;
        }
        return wrapped.isEnabled(real);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int real = state.toWrappedPosition(position);
        // Ad rows ignore convertView and are cached per combined position in adViews, so each slot
        // keeps its own loader and view.
        if (real == -1) {
            Integer key = position;
            View adView = state.adViews.get(key);
            if (adView == null) {
                InStreamAdLoader loader = new InStreamAdLoader(state.config, state.placement);
                InStreamAdView view = new InStreamAdView(state.context, loader);
                FrameLayout layout = new FrameLayout(state.context);
                layout.addView(view);
                state.adViews.put(key, layout);
                adView = layout;
            }
            return adView;
        }
        return wrapped.getView(real, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        int real = state.toWrappedPosition(position);
        if (real == -1) {
            // IGNORE_ITEM_VIEW_TYPE keeps ListView from recycling ad rows as wrapped views, so the
            // view type count stays the wrapped adapter's.
            return IGNORE_ITEM_VIEW_TYPE;
        }
        return wrapped.getItemViewType(real);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public void notifyDataSetChanged() {
        final int newWrappedCount = wrapped.getCount();
        // When the count shrinks, trailing ads are dropped while more than newWrappedCount items
        // precede them. E.g. ads at [3, 7] with a new count of 5: 7 - 2 = 5 >= 5 removes 7, then 3
        // - 1 = 2 < 5 keeps 3.
        if (newWrappedCount < state.lastWrappedCount) {
            while (state.adPositions.size() > 0) {
                int listSize = state.adPositions.size();
                int lastAdIndex = state.adPositions.get(listSize - 1);
                if (lastAdIndex - listSize >= newWrappedCount) {
                    state.adPositions.remove(listSize - 1);
                    state.adViews.remove(Integer.valueOf(lastAdIndex));
                } else {
                    break;
                }
            }
        } else if (newWrappedCount > state.lastWrappedCount) {
            // Each appended item may get an ad just before it. skipProbability can exclude it;
            // otherwise sinceLastAd is its distance from the last ad. E.g. with no ads, item 4
            // gives 4 + 0 - (-1) = 5. An ad goes in when that exceeds maxGap, or exceeds minGap
            // and minInterval ms have passed since lastAdTime.
            for (int wrappedInserted = state.lastWrappedCount; wrappedInserted < newWrappedCount; wrappedInserted++) {
                boolean exclude = state.skipProbability > Math.random();
                if (!exclude) {
                    // Find out the index in the UI that the ad would have
                    int prevListIndex;
                    if (state.adPositions.isEmpty()) {
                        prevListIndex = -1;
                    } else {
                        prevListIndex = state.adPositions.get(state.adPositions.size() - 1);
                    }
                    int sinceLastAd = wrappedInserted + state.adPositions.size() - prevListIndex;
                    long now = System.currentTimeMillis();
                    if (sinceLastAd > state.maxGap ||
                        (sinceLastAd > state.minGap && now > state.lastAdTime + state.minInterval)) {
                        state.lastAdTime = now;
                        // The ad takes the combined index that item wrappedInserted would have
                        // had, which pushes that item down one row.
                        state.adPositions.add(wrappedInserted + state.adPositions.size());
                    }
                }
            }
        }
        state.lastWrappedCount = newWrappedCount;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        // Drops all placements and cached ad views; resetting lastWrappedCount to 0 makes the next
        // change place ads across the whole list again.
        state.adPositions.clear();
        state.adViews.clear();
        state.lastWrappedCount = 0;
        super.notifyDataSetInvalidated();
    }
}
