/*
 * Drives AppListFragment inside SingleFragmentActivity against the stub server from ServerRule.
 * open builds the activity from an intent and waits until the adapter holds enough items, titles
 * reads the adapter's items in order, and pick works the option dialogs that the fragment's
 * buttons open. The tests cover paging with a failed page and its retry, and changing the
 * category, sort, price filter and top list. They also follow a search through the results list to
 * an app page and check the search suggestions.
 */
package app.browse;

import static com.zalnonex.login.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.cache.model.AppItem;
import app.data.AppSyncManager;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.FetchAppsRequest;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.search.SearchQueryResults;
import com.appspot.swisscodemonkeys.apps.search.SearchSuggestionSampleProvider;
import com.appspot.swisscodemonkeys.apps.ui.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Backend;
import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {
  @Rule public ServerRule server = new ServerRule();

  SingleFragmentActivity activity;
  AppListFragment fragment;

  @Before
  public void setUp() {
    // AppSyncManager.instance is static; clearing it keeps a manager from an earlier test's
    // Application from being reused here.
    AppSyncManager.instance = null;
  }

  void open(Intent intent, int count) throws InterruptedException {
    activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
    fragment = (AppListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    // Items arrive asynchronously, so the test polls until at least count are present rather than
    // asserting at once.
    waitFor(() -> fragment.adapter.state.itemCount() >= count);
  }

  List<String> titles() {
    List<String> titles = new ArrayList<>();
    for (AppItem app : fragment.adapter.state.items) {
      titles.add(app.title);
    }
    return titles;
  }

  /** Clicks the button, then the row of the dialog it opens that shows the text. */
  void pick(int button, String text) {
    fragment.getView().findViewById(button).performClick();
    // Idling the main looper lets the click add its dialog fragment before the fragment list is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
    // The dialog is taken to be the last fragment the manager holds, that is, the one the click
    // just added.
    DialogFragment dialog = (DialogFragment) fragments.get(fragments.size() - 1);
    // findList walks the dialog's decor view depth first and returns the first ListView it meets.
    ListView list = findList(dialog.getDialog().getWindow().getDecorView());
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      // Rows are matched by comparing the adapter's item with the text, so the adapter must hold
      // the shown strings themselves.
      if (text.equals(adapter.getItem(i))) {
        // Only the position and id matter to the click, so no row view is passed.
        list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError(text + " not offered");
  }

  static ListView findList(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    // The loop runs only for ViewGroups; any other view that is not a ListView yields null.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ListView list = findList(((ViewGroup) view).getChildAt(i));
      if (list != null) {
        return list;
      }
    }
    return null;
  }

  /** The hot list pages on scroll; a failed page shows the retry row, whose button loads it again. */
  @Test
  public void hotListPagesAndRetries() throws Exception {
    // Keeps the stub's default handler so that the wrapper below can pass calls through to it.
    Backend.Action fetch = server.server.backend.actions.get("FetchAppsRequest");
    // A one-element array lets the lambda read a flag that the test flips later.
    boolean[] down = {true};
    server.server.backend.actions.put("FetchAppsRequest", call -> {
      // Only requests whose payload ends in "page=1" fail, and only while down[0] is true, so the
      // first page of ten still loads.
      if (down[0] && call.parse(FetchAppsRequest.newBuilder().build()).getPayload().endsWith("page=1")) {
        throw new Backend.Failure("down");
      }
      return fetch.handle(call);
    });
    open(SingleFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), AppListFragment.class,
        AppListFragment.createHotList().getArguments()), 10);
    assertEquals("Hot apps today", ((TextView) fragment.getView().findViewById(R.id.listTitle)).getText().toString());
    assertEquals("Block Drop", titles().get(0));
    assertEquals("Weather Deck", titles().get(1));
    // With first visible 5, 5 visible and 10 in total the list is scrolled to its end, which asks
    // for the next page. That page fails, so "retry" appears at position 10, after the ten items.
    fragment.adapter.scrollListener.onScroll(fragment.appList, 5, 5, 10);
    waitFor(() -> "retry".equals(fragment.adapter.getItem(10)));
    View retry = fragment.adapter.getView(10, null, fragment.appList);
    // The server comes back before the click, so the reloaded page succeeds: 10 items plus 5 gives
    // 15.
    down[0] = false;
    retry.findViewById(R.id.retry_button).performClick();
    waitFor(() -> fragment.adapter.getCount() == 15);
    assertEquals("Color Pick", titles().get(14));
  }

  /** A category, a sort and a top browse list each change the list shown. */
  @Test
  public void categorySortAndTopListsChangeTheList() throws Exception {
    // An empty Bundle opens the default list; ten items must be present before the pickers are
    // used.
    open(SingleFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), AppListFragment.class,
        new Bundle()), 10);
    pick(R.id.category, "Productivity");
    waitFor(() -> fragment.adapter.getCount() == 3);
    assertEquals(List.of("Pocket Notes", "List Keeper", "Focus Timer"), titles());
    // The sort applies within the chosen category, and the title joins the sort and the category.
    pick(R.id.sort, "Highest rated apps");
    waitFor(() -> titles().equals(List.of("Focus Timer", "Pocket Notes", "List Keeper")));
    assertEquals("Highest rated apps - Productivity",
        ((TextView) fragment.getView().findViewById(R.id.listTitle)).getText().toString());
    // The "Paid" filter keeps only one of the three Productivity apps.
    pick(R.id.filter, "Paid");
    waitFor(() -> titles().equals(List.of("Focus Timer")));

    // A top list replaces the earlier choices, and the fragment's state takes the list's name as
    // its title.
    pick(R.id.topLists, "Hot apps this week");
    waitFor(() -> titles().size() >= 10 && titles().get(0).equals("Block Drop"));
    assertEquals("Hot apps this week", fragment.state.title);
  }

  /** A search opens the results list, a tap there the app page; suggestions are recent queries and the server's. */
  @Test
  public void searchShowsMatchingApps() throws Exception {
    // The search activity gets ACTION_SEARCH with the query and starts the results screen; open
    // builds that screen from the intent it started.
    SearchQueryResults search = Robolectric.buildActivity(SearchQueryResults.class,
        new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "camera")).setup().get();
    open(shadowOf(search).getNextStartedActivity(), 2);
    assertEquals(List.of("Pixel Camera", "Color Pick"), titles());
    // Search results hide the category picker.
    assertEquals(View.GONE, fragment.getView().findViewById(R.id.category).getVisibility());
    // a tap opens the app's page
    fragment.appList.performItemClick(null, 0, 0);
    // The tap starts SingleFragmentActivity with the page class and its arguments as extras; the
    // tapped AppItem travels in those arguments.
    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals(AppPageFragment.class, page.getSerializableExtra("FragmentClass"));
    assertEquals("org.example.pixelcamera",
        ((AppItem) page.getBundleExtra("FragmentArguments").getSerializable("app_item")).packageName);

    // Registers the suggestion provider under its authority so that the content resolver can reach
    // it.
    Robolectric.setupContentProvider(SearchSuggestionSampleProvider.class, "appbrain.SuggestionProvider");
    List<String> suggestions = new ArrayList<>();
    waitFor(() -> {
      suggestions.clear();
      // Polled because the server's suggestions arrive later than the stored recent query; column
      // 1 of each row holds the shown text.
      Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
          Uri.parse("content://appbrain.SuggestionProvider/search_suggest_query"), null, " ?",
          new String[] {"cam"}, null);
      while (cursor.moveToNext()) {
        suggestions.add(cursor.getString(1));
      }
      cursor.close();
      return suggestions.size() == 2;
    });
    // The recent query "camera" comes first, followed by the server's matching app title.
    assertEquals(List.of("camera", "Pixel Camera"), suggestions);
  }
}
