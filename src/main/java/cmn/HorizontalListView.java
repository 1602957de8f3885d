/*
 * Scrolling list that places adapter items side by side inside one ItemContainer. Every item gets
 * the size measured from item 0, and only items inside the visible scroll window are attached.
 * Each scroll stores the offset and posts a relayout. Layout detaches off-screen children, keeping
 * the last one as a single recycled view for adapter.getView, then attaches newly visible items
 * and places each one at its index times the item width. Setting an adapter or a data change
 * resets the container.
 */
package cmn;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;

import app.core2.AppClickListener;
import app.core2.ListItemLongClick;

/**
 * A horizontal list view which can be used as a ListView replacement.
 * <p>
 * It currently only supports the {@link OnClickListener} for each element of the list and doesn't implement all the functions of the {@link ListView}
 */
public class HorizontalListView extends HorizontalScrollView {
	public interface OnItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	public interface OnItemLongClickListener {
		boolean onItemLongClick(ViewGroup parent, View child, int position, long id);
	}

	public ListAdapter adapter;
	public OnItemClickListener itemClickListener;
	public OnItemLongClickListener itemLongClickListener;
	public ItemContainer itemContainer;
	/**
	 * Horizontal scroll offset in pixels, written by onScrollChanged and read by onLayout to find
	 * the visible items.
	 */
	public int scrollPosition;

	public HorizontalListView(Context context) {
		super(context);
		initView();
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public class ItemContainer extends ViewGroup {
		public ItemContainer(Context context) {
			super(context);
		}

		/**
		 * Zero until onMeasure sizes item 0. resetContainer sets both back to zero so the next
		 * measure measures item 0 again.
		 */
		public int itemWidth;
		public int itemHeight;
		/**
		 * One slot per adapter position, null while that item is detached. Its length is fixed at
		 * reset, so count changes need resetContainer, which the data set observer calls.
		 */
		public View[] childViews;
		/**
		 * Holds at most one detached view. It is handed to the next getView call and then cleared.
		 */
		public View recycledView;

		public void resetContainer() {
			childViews = adapter == null ? null : new View[adapter.getCount()];
			recycledView = null;
			itemWidth = 0;
			itemHeight = 0;
			removeAllViewsInLayout();
			requestLayout();
		}

		@Override
		public void onLayout(boolean changed, int l, int t, int r, int b) {
			if (adapter == null) {
				return;
			}

			// This is the visible range
			int visibleStart = itemWidth == 0 ? -1 : scrollPosition / itemWidth;
			// With itemWidth 100, scrollPosition 250 and a view width of 300, the window is items
			// 2 to 5. While itemWidth is 0 both bounds are -1, which detaches everything and
			// attaches nothing.
			int visibleStop = itemWidth == 0 ? -1 : (scrollPosition + HorizontalListView.this.getWidth()) / itemWidth;

			// Detach invisible views
			for (int i = 0; i < childViews.length; i++) {
				// Each detached view replaces recycledView, so only the last one removed is kept
				// for reuse.
				if (i < visibleStart || i > visibleStop) {
					if (childViews[i] != null) {
						removeView(childViews[i]);
						recycledView = childViews[i];
						childViews[i] = null;
					}
				}
			}

			// Attach visible views
			for (int i = 0; i < childViews.length; i++) {
				if (i >= visibleStart && i <= visibleStop && childViews[i] == null) {
					View child = adapter.getView(i, recycledView, this);
					recycledView = null;

					final long id = adapter.getItemId(i);

					child.setOnClickListener(new AppClickListener(this, child, i, id));
					child.setOnLongClickListener(new ListItemLongClick(this, child, i, id));

					addView(child);
					// Each child is measured to exactly the shared item size, whatever it would
					// measure on its own.
					child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
					childViews[i] = child;
				}
			}

			// Layout all attached
			for (int i = 0; i < childViews.length; i++) {
				if (childViews[i] != null) {
					// Children sit at x = index * itemWidth, so item 3 with width 100 spans 300 to
					// 400.
					childViews[i].layout(itemWidth * i, 0, itemWidth * i + itemWidth, itemHeight);
				}
			}
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Item 0 is measured unconstrained, with no parent, only while both sizes are zero.
			// The container is then itemWidth times the count wide, so 10 items of width 100 give
			// 1000.
			int itemCount = adapter == null ? 0 : adapter.getCount();
			if (itemCount == 0) {
				itemWidth = 0;
				itemHeight = 0;
			} else if (itemWidth == 0 && itemHeight == 0) {
				// Measure the first item to get the item size
				View child = adapter.getView(0, null, null);
				int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				child.measure(spec, spec);
				itemWidth = child.getMeasuredWidth();
				itemHeight = child.getMeasuredHeight();
			}
			setMeasuredDimension(itemWidth * itemCount, itemHeight);
		}

		public final Runnable relayoutRunnable = new Runnable() {
			@Override
			public void run() {
				// The same runnable is posted on every scroll event. Removing pending copies first
				// means a burst of scrolls ends in one layout pass.
				removeCallbacks(this);
				requestLayout();
			}
		};
	};

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Records the offset before posting, so the posted layout sees the latest position.
		scrollPosition = l;
		itemContainer.post(itemContainer.relayoutRunnable);
	}

	public final void initView() {
		// Stops the framework from saving and restoring this view's state.
		setSaveEnabled(false);
		itemContainer = new ItemContainer(getContext());
		addView(itemContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter so its changes no longer reset this view.
		if (this.adapter != null) this.adapter.unregisterDataSetObserver(dataSetObserver);

		this.adapter = adapter;
		// Requires a non-null adapter. Registering the observer means later data changes rebuild
		// the container.
		adapter.registerDataSetObserver(dataSetObserver);
		itemContainer.resetContainer();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	public final DataSetObserver dataSetObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			itemContainer.resetContainer();
		}

		@Override
		public void onInvalidated() {
			// Once invalidated, the adapter and item click listener are dropped, and the reset
			// leaves the container empty.
			adapter = null;
			itemClickListener = null;
			itemContainer.resetContainer();
		}
	};
}
