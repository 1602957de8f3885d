/*
 * Base list adapter that shows the items held in a PagedState and fetches further pages on a
 * BackgroundTask as the user scrolls to the end. A status field drives one extra trailing row: a
 * loading row while a fetch runs, or a retry row after a failure, whose button calls loadNextPage
 * again. Subclasses supply fetchPage, called from the task's doInBackground2 with the current
 * token, and onPageLoaded, called when the fetch completes. The shared state object accumulates
 * items, the next token and the hasMore flag across pages.
 */
package app.paging.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import app.cache.model.AppItem;
import app.core2.BackgroundTask;
import app.lists.AppListAdapter;
import app.lists.AppViewHolder;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.core2.AppHelpers;

import com.appspot.swisscodemonkeys.apps.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedAdapter<T> extends BaseAdapter {

    public final Activity activity;
    public final PagedState<T> state;
    /**
     * True from the start of a fetch until its result arrives; blocks the scroll listener from
     * starting a second fetch.
     */
    public boolean loading = false;
    public int loadingLayout = LayoutIds.loading;
    public ActivityListener pageListener;
    public int viewTypes;
    /**
     * Fires a fetch when the last visible row reaches the total count, unless a fetch is running
     * or the last one failed; after a failure only the retry button resumes loading.
     */
    public final AbsListView.OnScrollListener scrollListener =
            new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (!loading && first + visible >= total) {
                        if (status != STATUS_FAILED) {
                            // should load next page:
                            loadNextPage();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
            };
    /**
     * Only HAS_MORE and FAILED allow a new fetch; DONE means the state reported no more pages.
     */
    private static final int STATUS_DONE = 0;
    private static final int STATUS_HAS_MORE = 1;
    private static final int STATUS_FAILED = 2;
    private static final int STATUS_LOADING = 3;
    // state:
    public int status;
    /**
     * Written on the background thread and read elsewhere, hence volatile; null after a successful
     * fetch.
     */
    public volatile Exception loadError;

    /**
     * The status starts from state.hasMore, so fresh state, whose hasMore is true, allows the
     * first fetch.
     */
    public PagedAdapter(Activity activity, PagedState<T> state) {
        this.activity = activity;
        this.state = state;
        viewTypes = 3;
        status = state.hasMore ? STATUS_HAS_MORE : STATUS_DONE;
    }

    public void loadNextPage() {
        // Starts only from STATUS_HAS_MORE or STATUS_FAILED. In any other status the call does
        // nothing.
        if (status != STATUS_LOADING && status != STATUS_DONE) {
            // Switching to LOADING before notifying makes getCount include the loading row at
            // once.
            loading = true;
            status = STATUS_LOADING;
            notifyDataSetChanged();
            new BackgroundTask() {

                @Override
                public Object doInBackground2(Object[] params) {
                    // The token arrives as the single task parameter passed to execute below.
                    String[] token = (String[]) params;
                    try {
                        PageResult<T> page = fetchPage(token[0]);
                        PagedAdapter.this.loadError = null;
                        return page;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from fetchPage counts as a failed page; returning null
                        // selects the failure branch in onPostExecute.
                        PagedAdapter.this.loadError = e;
                        return null;
                    }
                }

                @Override
                public void onPostExecute(Object result) {
                    PageResult<T> page = (PageResult<T>) result;
                    loading = false;
                    // When the task was cancelled, only loading is cleared; the state, status and
                    // observers are left untouched.
                    if (!cancelled.get()) {
                        if (page != null) {
                            state.hasMore = page.hasMore;
                            state.token = page.nextToken;
                            // New items are appended, so positions of earlier items stay the same.
                            state.items.addAll(page.items);
                            PagedAdapter.this.status =
                                    state.hasMore ?
                                            STATUS_HAS_MORE : STATUS_DONE;
                            onPageLoaded(true);
                        } else {
                            PagedAdapter.this.status = STATUS_FAILED;
                            onPageLoaded(false);
                            // Runs after a failure only, once onPageLoaded(false) has been called.
                            if (pageListener != null) {
                                pageListener.onActivityAvailable(activity);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onPreExecute() {
                }
            }.execute(new String[]{state.token});
        }
    }

    /**
     * Fetch a page of results.
     *
     * @param token the token from the last page.
     * @return next page result
     */
    public abstract PageResult<T> fetchPage(String token);

    public abstract void onPageLoaded(boolean success);

    @Override
    public int getCount() {
        // One extra row while loading or after failure. Example: 10 items in LOADING gives 11
        // rows; in DONE it gives 10.
        return state.itemCount() + ((status == STATUS_FAILED || status == STATUS_LOADING) ? 1 : 0);
    }

    @Override
    public Object getItem(int i) {
        return i < state.itemCount() ?
                state.items.get(i) :
                (status != STATUS_LOADING ?
                        "retry" : "loading in progress");
    }

    @Override
    public long getItemId(int i) {
        // Item ids start at 3 so they never clash with the loading row (1) or the retry row (2),
        // which keeps the stable ids from hasStableIds unique.
        return i < state.itemCount() ? i + 3 : status == STATUS_LOADING ? 1L : 2L;
    }

    @Override
    public int getItemViewType(int pos) {
        // Type 2 is an item row, 0 the loading row and 1 the retry row; viewTypes is 3 to cover
        // them.
        return pos < state.itemCount() ? 2 : status == STATUS_LOADING ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypes;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEnabled(int i) {
        return i < state.itemCount();
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        int type = getItemViewType(pos);

        // Loading and retry rows are inflated without a parent and returned immediately; a
        // recycled view of those types is returned as it is.
        if (view == null) {
            if (type >= 2) {
                view = AppViewHolder.createView(activity);
            } else {
                if (type == 0) {
                    return activity.getLayoutInflater().inflate(loadingLayout, null);
                } else if (type == 1) {
                    view = activity.getLayoutInflater().inflate(LayoutIds.loading_error, null);
                    Button button = view.findViewById(ViewIds.retry_button);
                    // The retry button restarts loading through loadNextPage, which accepts the
                    // FAILED status.
                    button.setOnClickListener(new RetryClickListener(this));
                    return view;
                }
            }
        }
        if (type >= 2) {
            // fill the app row held in the view's tag
            T item = state.items.get(pos);
            AppListAdapter listAdapter = (AppListAdapter) this;
            AppItem app = (AppItem) item;
            AppViewHolder.ViewTag tag = (AppViewHolder.ViewTag) view.getTag();
            tag.item = app;
            AppHelpers.loadAppIcon(tag.icon, app.iconUrl, app.packageName, R.drawable.app);
            tag.title.setText(app.title);
            if (listAdapter.fullMode) {
                AppViewHolder.bindFull(activity, tag);
            } else {
                AppViewHolder.bindCompact(activity, tag);
            }
        }

        return view;
    }

    public static class PageResult<T> {
        public String nextToken;
        public boolean hasMore = false;
        public List<T> items = new ArrayList<T>();
    }

    public interface ActivityListener {
        void onActivityAvailable(Activity activity);
    }

}
