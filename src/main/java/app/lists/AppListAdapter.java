package app.lists;

import android.app.Activity;

import app.cache.model.AppItem;
import app.data.AppSyncManager;
import app.paging.adapters.PagedAdapter;
import app.paging.adapters.PagedState;

/**
 * The adapter of an app list screen: pages of apps from the server (FetchAppsRequest with the
 * list's URL and the page number), in rows bound by AppViewHolder.
 */
public class AppListAdapter extends PagedAdapter<AppItem> {
  /** Full rows (score, price, downloads) rather than compact ones. */
  public boolean fullMode = true;
  public final AppListSource source;

  public AppListAdapter(Activity activity, AppListSource source) {
    super(activity, source);
    this.source = source;
  }

  /** The token is the number of the page; the answer's result code is the size of the whole list. */
  @Override
  public PageResult<AppItem> fetchPage(String token) {
    try {
      AppSyncManager.SyncResult result = AppSyncManager.getInstance(activity).fetchApps(
          source.url + (source.url.contains("?") ? "&" : "?") + "page=" + token);
      PageResult<AppItem> page = new PageResult<AppItem>();
      page.items = result.apps;
      // A token that is not a number throws here and is wrapped like any other failure.
      page.nextToken = String.valueOf(Integer.parseInt(token) + 1);
      // With 40 apps loaded, 5 new and a result code of 45, 45 < 45 is false: no more pages.
      page.hasMore = state.itemCount() + result.apps.size() < result.resultCode;
      return page;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void onPageLoaded(boolean success) {
  }

  /** Where the app list's pages come from: its URL, the pages loaded so far and the next page. */
  public static class AppListSource extends PagedState<AppItem> {
    public final String url;

    public AppListSource(String url) {
      super("0");
      this.url = url;
    }
  }
}
