/*
 * Displays a scrollable list of apps loaded from a server path, and launches it in a one- or
 * two-pane host activity. The static launchers build intents, and the host turns each intent into
 * a fragment with createFragment. a(Bundle) either restores a serialized ListState or builds one
 * from the arguments with applyIntent. a(LayoutInflater) inflates the layout, binds an
 * AppListAdapter over the state's source and wires the sort, filter and category buttons by list
 * mode. The ListState is the state every step shares: d(Bundle) stores the first visible position
 * in its source before saving it, so a recreated fragment scrolls back to the same place.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.AppBrainApplication;
import com.appspot.swisscodemonkeys.apps.AppListAdapter;
import com.appspot.swisscodemonkeys.apps.AppListSource;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.logic.AppInfoFactory;
import com.appspot.swisscodemonkeys.apps.logic.ListState;
import com.appspot.swisscodemonkeys.apps.logic.SortOrder;
import cmn.AppPageArguments;
import cmn.PrefsHelper;
import vw.ActivityHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows a list of apps.
 */
public class BrowseAppListFragment extends Fragment {

	/**
	 * Kept after inflation so subclasses can find their own views in it; BrowseOwnAppListFragment
	 * reads it in setupAdapter.
	 */
	protected View rootView;

	/**
	 * Copies the caller's intent so only the copy is retargeted; its action and extras carry over,
	 * so a search intent reaches the search branch of applyIntent.
	 */
	public static void launch(Activity activity, Intent intent) {
		Intent intent2 = new Intent(intent);
		intent2.setClass(activity, getActivityClass(activity));
		activity.startActivity(intent2);
	}

	/**
	 * The extra holds the enum constant's name, which applyIntent turns back with
	 * SortOrder.valueOf; with no path extra this opens the list in mode 1.
	 */
	public static void launchSorted(Activity activity, SortOrder sortOrder) {
		Intent intent = new Intent(activity, getActivityClass(activity));
		intent.putExtra("sort", sortOrder.name());
		activity.startActivity(intent);
	}

	/**
	 * The query is stored on the intent through ListState.putQuery rather than as a raw extra.
	 */
	public static void launchWithQuery(Activity activity, String query) {
		Intent intent = new Intent(activity, getActivityClass(activity));
		ListState.putQuery(query, intent);
		activity.startActivity(intent);
	}

	/**
	 * Rebuilds the list source and adapter from the current list state.
	 */
	static void reloadList(BrowseAppListFragment fragment) {
		// The state is refreshed before getOptions is read for the new source, the same order
		// applyIntent uses.
		fragment.listState.refresh();
		fragment.listState.source = new AppListSource(fragment.listState.path,
				fragment.listState.getOptions());
		// Concatenating with "" turns a null title into the text "null" instead of passing null.
		fragment.trackPage("" + fragment.listState.title);
		// The adapter is replaced, not reused, so the list and the scroll listener must both be
		// pointed at the new instance before load is called.
		fragment.adapter = new AppListAdapter(fragment.B, fragment.listState.source);
		fragment.appListView.setAdapter(fragment.adapter);
		fragment.appListView.setOnScrollListener(fragment.adapter.getScrollListener());
		fragment.adapter.load();
		ActivityHelper.setCurrentPath(fragment.listState.path);
	}

	private void trackPage(String string) {
		((AppBrainActivity) B).getAnalytics().trackPage(string);
	}

	/**
	 * Every launcher goes through this choice: ListAndDetailActivity when AppPageArguments reports
	 * two panes, otherwise BrowsePageActivity.
	 */
	protected static Class getActivityClass(Activity activity) {
		return AppPageArguments.isTwoPane(activity) ? ListAndDetailActivity.class
				: BrowsePageActivity.class;
	}

	/**
	 * The "fragment" extra picks the class: "userpage" gives UserPageFragment, "own_applist" (set
	 * by launchOwnList) gives BrowseOwnAppListFragment, and anything else or no extra gives this
	 * class.
	 */
	public static Fragment createFragment(Intent intent) {
		if (intent.hasExtra("fragment")
				&& intent.getStringExtra("fragment").equals("userpage")) {
			return new UserPageFragment();
		}
		if (intent.hasExtra("fragment")
				&& intent.getStringExtra("fragment").equals("own_applist")) {
			return new BrowseOwnAppListFragment();
		}
		return new BrowseAppListFragment();
	}

	@Override
	public final View a(LayoutInflater inflater) {
		// Inflated with no parent, so the fill-parent layout params are set by hand below.
		rootView = inflater.inflate(R.layout.browsepage, null);
		rootView
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		appListView = (ListView) rootView.findViewById(R.id.appList);

		// setupAdapter relies on appListView just assigned and on listState built in a(Bundle).
		setupAdapter();
		// Mode 0 (a plain path list) hides the whole button panel. Modes 1 and 2 get sort and
		// filter handlers. Mode 2, set for search results, hides the category button with
		// INVISIBLE, so it still takes up its space.
		if (listState.mode != 0) {
			final int mode = listState.mode;
			SortClickListener sortClickListener = new SortClickListener(this,
					mode);
			rootView.findViewById(R.id.sort).setOnClickListener(
					sortClickListener);
			rootView.findViewById(R.id.filter).setOnClickListener(
					new FilterClickListener(this, mode));
			rootView.findViewById(R.id.category).setOnClickListener(
					new CategoryClickListener(this));
			if (listState.mode == 2) {
				((View) rootView.findViewById(R.id.category))
						.setVisibility(View.INVISIBLE);
			} else {
				((View) rootView.findViewById(R.id.category))
						.setVisibility(View.VISIBLE);
			}
		} else {
			rootView.findViewById(R.id.button_panel).setVisibility(View.GONE);
		}

		// reloadList sets the same current path when the list is rebuilt.
		ActivityHelper.setCurrentPath(listState.path);

		return rootView;
	}

	/**
	 * Initializes the list state from the intent: a search intent lists the
	 * search results for its query, otherwise the title, path, sort order,
	 * category and filter are taken from the extras.
	 */
	protected void applyIntent(Intent intent, ListState state) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			final String query = intent.getStringExtra(SearchManager.QUERY);
			// For example, the query chess gives the title Results for "chess".
			state.title = "Results for \"" + query + "\"";

			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					B, "appbrain.SuggestionProvider", 1);
			suggestions.saveRecentQuery(query, null);
			try {
				// URLEncoder turns spaces into '+', so "chess game" gives "/search?q=chess+game".
				// path and query are assigned only if the encoding succeeds.
				state.path = "/search?q=" + URLEncoder.encode(query, "UTF-8");
				state.query = query;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			state.mode = 2;
			// A search source gets no options, so sort, category and filter do not apply to
			// results.
			state.source = new AppListSource(state.path, null);
		} else {
			final Bundle extras = intent.getExtras();

			// Defaults for a non-search intent: no path, the title "Apps" and mode 0, which hides
			// the button panel.
			state.path = null;
			state.title = "Apps";
			state.mode = 0;

			if (extras != null) {
				if (extras.containsKey("title")) {
					state.title = extras.getString("title");
				}
				// A path extra wins: when it is present, sort, category and filter extras are
				// ignored and the mode stays 0.
				if (extras.containsKey("path")) {
					state.path = extras.getString("path");
				} else if (extras.containsKey("sort")) {
					// valueOf throws IllegalArgumentException for a name that matches no SortOrder
					// constant.
					state.sortOrder = SortOrder.valueOf(extras
							.getString("sort"));
					state.mode = 1;
					if (extras.containsKey("category")) {
						state.category = extras.getString("category");
					}
					if (extras.containsKey("filter")) {
						state.filter = extras.getString("filter");
					}
					// Runs after sort, category and filter are set and before getOptions is read
					// below.
					state.refresh();
				}
			}
			state.source = new AppListSource(state.path, state.getOptions());
		}
	}

	@Override
	public final void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);

		// Is this a restart? Use the saved instance state to restore listState
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(LIST_STATE)) {
			// A saved state takes precedence over the arguments, so position and any changes made
			// by reloadList survive recreation.
			listState = (ListState) savedInstanceState.getSerializable(LIST_STATE);
		} else {
			listState = new ListState();
			applyIntent(AppPageArguments.toIntent(p), listState);
		}
	}

	@Override
	public final void b() {
		super.b();

		// The shared AppInfoFactory instance is refreshed every time b() runs.
		AppInfoFactory.getInstance(B).refresh();
	}

	@Override
	public final void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);

		// The query is non-null only for state built from a search intent or restored from one.
		String query = (listState != null && listState.query != null) ? listState.query : null;

		// The match ignores case, so "GoogleAdsOn" also works. A null query matches neither
		// command, because equalsIgnoreCase(null) returns false.
		if ("googleadson".equalsIgnoreCase(query)) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(B);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("searchads", "true");
			PrefsHelper.getInstance().commit(edit);
			Toast.makeText(B, "G search ads now enabled", Toast.LENGTH_LONG).show();
		}
		if ("googleadsoff".equalsIgnoreCase(query)) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(B);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("searchads", "false");
			PrefsHelper.getInstance().commit(edit);
			Toast.makeText(B, "G search ads now disabled", Toast.LENGTH_LONG).show();
		}

		// Every query, including null or one already matched above, is also passed on to
		// handleCommand.
		AppBrainApplication.handleCommand(B, query);

		trackPage("" + listState.title);
	}

	/**
	 * Bundle key shared by a(Bundle), which restores the state, and d(Bundle), which saves it.
	 */
	protected static final String LIST_STATE = "state";

	@Override
	public void d(Bundle outState) {
		super.d(outState);

		// Save the position of the list
		if (appListView.getAdapter() != null) {
			listState.source.setPosition(appListView.getFirstVisiblePosition());
		}

		// Save the state to the bundle
		outState.putSerializable(LIST_STATE, listState);
	}

	protected ListState listState;
	/**
	 * Assigned in a(LayoutInflater); it is null before the view is created.
	 */
	ListView appListView;
	protected AppListAdapter adapter;

	/**
	 * BrowseOwnAppListFragment overrides this to build its header first and then calls this
	 * version. bind attaches the adapter to the list, and setSelection jumps to the position saved
	 * in d(Bundle), or whatever position the source holds.
	 */
	protected void setupAdapter() {

		adapter = new AppListAdapter(B, listState.source);

		AppListAdapter.bind(appListView, adapter, B);

		// Jump to the stored position of the adapter
		appListView.setSelection(listState.source.getPosition());
	}
}
