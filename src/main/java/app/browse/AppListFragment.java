/*
 * Keeps the whole list state in one serializable AppListQuery. onCreate either restores it from
 * the saved bundle or builds it: search mode 2 from the "searchQuery" argument, otherwise browse
 * mode 1 on the hot list. The sort, filter, category and top-list dialogs report choices through
 * receivers registered in onResume. Those choices change the state's type, category or filter and
 * call reload. reload rebuilds url, title and source, then shows the list. showList attaches a
 * fresh adapter and fetches a first page only when the source holds no items yet.
 */
package app.browse;

import android.content.SearchRecentSuggestionsProvider;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.cache.model.AppItem;
import app.data.AppListQuery;
import app.data.AppListType;
import app.data.AppSyncManager;
import app.data.ScoreCache;
import app.dialog.CategoryDialog;
import app.dialog.FilterDialog;
import app.dialog.SortDialog;
import app.dialog.TopBrowseListsDialog;
import app.lists.AppListAdapter;
import app.lists.AppListAdapter.AppListSource;

import com.appspot.swisscodemonkeys.apps.R;

/**
 * A list of apps from the server: a browse list (the hot list first; sort, filter, category and
 * the top browse lists change it) or the results of the "searchQuery" argument.
 */
public class AppListFragment extends AppFragment {
  /**
   * Written to the saved state; onActivityCreated reloads while its source is still null and
   * otherwise only shows the list again.
   */
  public AppListQuery state;
  public ListView appList;
  public AppListAdapter adapter;

  public static AppListFragment createHotList() {
    AppListFragment fragment = new AppListFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  /** Builds the list anew from the state and loads its first page. */
  public static void reload(AppListFragment fragment) {
    AppListQuery state = fragment.state;
    state.updateUrlAndTitle();
    // Replacing the source before showList makes the new adapter read from the rebuilt url instead
    // of the old list's items.
    state.source = new AppListSource(state.url);
    fragment.showList();
    String key = state.getKey();
    if (key != null) {
      // each visit raises the list's score among the top browse lists
      AppSyncManager manager = AppSyncManager.getInstance(fragment.getActivity());
      ScoreCache recent = manager.loadRecentBrowse();
      Double score = recent.scores.get(key);
      // A missing score counts as 0, so a first visit stores 1 and a third visit turns 2 into 3;
      // the cache is then saved at once.
      recent.scores.put(key, (score == null ? 0 : score) + 1);
      manager.saveRecentBrowse();
    }
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    if (savedState != null) {
      state = (AppListQuery) savedState.getSerializable("state");
      return;
    }
    state = new AppListQuery();
    // Arguments may be absent; createHotList sets an empty bundle, which has no query and so opens
    // the hot browse list.
    String query = getArguments() == null ? null : getArguments().getString("searchQuery");
    if (query != null) {
      state.listMode = 2;
      state.query = query;
      // The query is also kept among recent search suggestions before the list is built.
      new SearchRecentSuggestions(getActivity(), "appbrain.SuggestionProvider",
          SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery(query, null);
    } else {
      state.listMode = 1;
      state.type = AppListType.HOT;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    View view = inflater.inflate(R.layout.browsepage, container, false);
    appList = (ListView) view.findViewById(R.id.appList);
    appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        AppPageFragment.startAppPage(getActivity(), getId(), (AppItem) adapter.getItem(position));
      }
    });
    view.findViewById(R.id.sort).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Search results offer the search sort types, browse lists the default ones, and the
        // current type is passed along.
        SortDialog.show(getParentFragmentManager(), state.listMode == 2
            ? SortDialog.SortType.SEARCH : SortDialog.SortType.DEFAULT, state.type);
      }
    });
    view.findViewById(R.id.filter).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FilterDialog.showForCurrent(getParentFragmentManager(), state.filter);
      }
    });
    view.findViewById(R.id.category).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CategoryDialog.showForCurrent(getParentFragmentManager(), state.category);
      }
    });
    view.findViewById(R.id.topLists).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TopBrowseListsDialog.show(getParentFragmentManager(), state.type, state.category, state.filter);
      }
    });
    // search results have no category and no top lists
    int browseOnly = state.listMode == 2 ? View.GONE : View.VISIBLE;
    view.findViewById(R.id.category).setVisibility(browseOnly);
    view.findViewById(R.id.topLists).setVisibility(browseOnly);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedState) {
    super.onActivityCreated(savedState);
    // A null source means no list was built yet, so reload runs and also scores the visit;
    // otherwise the existing source is shown again.
    if (state.source == null) {
      reload(this);
    } else {
      showList();
    }
  }

  public void showList() {
    ((TextView) getView().findViewById(R.id.listTitle)).setText(state.title);
    adapter = new AppListAdapter(getActivity(), state.source);
    appList.setAdapter(adapter);
    appList.setOnScrollListener(adapter.scrollListener);
    // Only an empty source fetches its first page; a source that already holds items is shown
    // without loading again.
    if (state.source.itemCount() == 0) {
      adapter.loadNextPage();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each dialog reports its choice as a broadcast action; these receivers are set up anew on
    // every resume.
    registerReceiver(CategoryDialog.actionName, new CategoryDialog.CategoryReceiver() {
      @Override
      protected AppListFragment getProxy() {
        return AppListFragment.this;
      }
    });
    registerReceiver(FilterDialog.actionName, new FilterDialog.FilterReceiver() {
      @Override
      protected AppListFragment getProxy() {
        return AppListFragment.this;
      }
    });
    registerReceiver(SortDialog.ACTION_SORT, new SortDialog.SortResultReceiver() {
      @Override
      public void onSortChosen(AppListType newSort) {
        state.type = newSort;
        reload(AppListFragment.this);
      }
    });
    registerReceiver(TopBrowseListsDialog.ACTION_BROWSE, new TopBrowseListsDialog.BrowseListReceiver() {
      @Override
      public void onBrowseListChosen(String value) {
        if (value != null) {
          // "type;category;filter", as AppListQuery.buildKey makes it
          String[] data = value.split(";");
          state.type = AppListType.valueOf(data[0]);
          state.category = data[1].equals("null") ? null : data[1];
          state.filter = data[2].equals("null") ? null : data[2];
          reload(AppListFragment.this);
        }
      }
    });
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // onCreate reads this back and returns early, so a restored fragment keeps its mode and query
    // without looking at its arguments.
    outState.putSerializable("state", state);
  }
}
