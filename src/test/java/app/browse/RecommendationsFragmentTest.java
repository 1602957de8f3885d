/*
 * Robolectric tests of RecommendationsFragment inside SingleFragmentActivity, with the stub server
 * as backend. One test makes the server refuse the fetch and expects that message as a toast. The
 * other installs an app, syncs, and checks the ranking and row content, sorting through the
 * header's dialog, and hiding through a long click. Both tests null the static AppSyncManager and
 * RecommendationManager instances before building the activity, so no state carries over from
 * earlier tests. The helpers read rows back through the list's adapter, and tearDown ends the
 * activity.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core2.PackageUtil;
import app.data.AppSyncManager;
import app.data.RecommendationManager;
import app.lists.AppViewHolder;
import app.lists.TestAppCacheProvider;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.ui.SingleFragmentActivity;
import com.zalnonex.login.LoginTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Backend;
import stub.server.ServerRule;

/** Recommendations as the program hosts it: the real fragment in SingleFragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsFragmentTest {
  @Rule
  public ServerRule server = new ServerRule();

  /**
   * Each test must assign this before it ends; tearDown dereferences it.
   */
  ActivityController<SingleFragmentActivity> screen;
  RecommendationsFragment fragment;

  /** Its local receivers go with it (LocalBroadcastManager outlives the test's Application). */
  @After
  public void tearDown() {
    // Running the full lifecycle lets the fragment unregister what it registered while it was
    // shown.
    screen.pause().stop().destroy();
  }

  /**
   * Builds a fresh row with a null convertView and reads the holder stored as its tag; position 0
   * is the header, so the first app is at 1.
   */
  AppViewHolder.Holder row(int position) {
    return (AppViewHolder.Holder) fragment.listView.getAdapter().getView(position, null, fragment.listView).getTag();
  }

  List<String> titles() {
    List<String> titles = new ArrayList<>();
    // Row 0 is the header.
    for (int i = 1; i < fragment.listView.getAdapter().getCount(); i++) {
      titles.add(row(i).title.getText().toString());
    }
    return titles;
  }

  /** A fetch that the server refuses shows the server's message. */
  @Test
  public void refusedFetchShowsTheMessage() throws Exception {
    AppSyncManager.instance = null;
    RecommendationManager.instance = null;
    // The backend looks up actions by request name; this one throws, so the fetch fails with "Try
    // again later" as the message.
    server.server.backend.actions.put("FetchRecommendationsRequest", call -> {
      throw new Backend.Failure("Try again later");
    });
    screen = Robolectric.buildActivity(SingleFragmentActivity.class, SingleFragmentActivity.createIntent(
        RuntimeEnvironment.getApplication(), RecommendationsFragment.class, null)).setup();
    fragment = (RecommendationsFragment) screen.get().getSupportFragmentManager()
        .findFragmentById(R.id.contentPlaceholder);
    fragment.updateButton.performClick();
    LoginTest.waitFor(() -> ShadowToast.showedToast("Try again later"));
  }

  /** With Pocket Notes installed, a sync fills the list; it sorts by title; a hidden app leaves it. */
  @Test
  public void syncSortAndHide() throws Exception {
    AppSyncManager.instance = null;
    RecommendationManager.instance = null;
    // Cleared so the package list is built again and includes the app installed on the next line.
    PackageUtil.installedPackages = null;
    Application context = RuntimeEnvironment.getApplication();
    TestAppCacheProvider.install("org.example.pocketnotes", null, 0, new File("pom.xml"));
    screen = Robolectric.buildActivity(SingleFragmentActivity.class,
        SingleFragmentActivity.createIntent(context, RecommendationsFragment.class, null)).setup();
    fragment = (RecommendationsFragment) screen.get().getSupportFragmentManager()
        .findFragmentById(R.id.contentPlaceholder);
    // Before any sync the adapter holds only the header.
    assertEquals(0, titles().size());

    fragment.updateButton.performClick();
    // The sync is asynchronous, so the test polls until all ten recommendations are listed.
    LoginTest.waitFor(() -> titles().size() == 10);
    // Best match first: the apps related to the installed one.
    assertEquals("Focus Timer", titles().get(0));
    // row(1) is the first app; its button shows the price and its score is 92.
    assertEquals("$1.99", row(1).button.getText().toString());
    assertEquals(92, row(1).app.score);

    // The expected order is a sorted copy, taken before the fragment reorders its own list.
    List<String> byTitle = new ArrayList<>(titles());
    byTitle.sort(String.CASE_INSENSITIVE_ORDER);
    // The header's button opens the sort dialog; idling the main looper runs the posted work so
    // the dialog exists.
    fragment.listView.getAdapter().getView(0, null, fragment.listView)
        .findViewById(R.id.headerButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ListView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.list);
    assertEquals("Title A-Z", ((TextView) sorts.getAdapter().getView(1, null, sorts)).getText());
    // Position 1 of the dialog's list is "Title A-Z", as asserted above.
    sorts.performItemClick(null, 1, 1);
    LoginTest.waitFor(() -> titles().equals(byTitle));

    // Long-clicking position 1 targets the first app in title order, byTitle.get(0); the positive
    // button of the dialog it opens hides that app.
    fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, null, 1, 1);
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    LoginTest.waitFor(() -> titles().size() == 9);
    // Nine rows remain, and the one that is gone is the app that was first in title order.
    assertFalse(titles().contains(byTitle.get(0)));
  }
}
