/*
 * Opens AppPageFragment the way a list does and checks what it shows from the stub server. open
 * builds a plain activity, calls startAppPage, builds SingleFragmentActivity from the intent that
 * call started, and waits until the page has data or an error. The tests check the app's fields
 * and related apps, the error view for an unknown package, and that tapping a screenshot opens
 * ScreenshotActivity at that screenshot.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.ScreenshotActivity;
import com.appspot.swisscodemonkeys.apps.ui.SingleFragmentActivity;

import app.cache.model.AppItem;
import app.data.AppSyncManager;
import app.lists.AppViewHolder;
import cmn.HorizontalListView;
import com.zalnonex.login.LoginTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppPageFragmentTest {
  @Rule public ServerRule server = new ServerRule();

  SingleFragmentActivity activity;

  /** Opens the page as a list does (startAppPage; a phone starts SingleFragmentActivity) and waits for the server. */
  AppPageFragment open(String packageName) throws Exception {
    // the manager keeps the RPC client of the Application it first saw; each test has a new one
    AppSyncManager.instance = null;
    AppItem item = new AppItem();
    item.packageName = packageName;
    FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // startAppPage only starts an intent; the next activity started on the list activity is built
    // from it below.
    AppPageFragment.startAppPage(list, 0, item);
    activity = Robolectric.buildActivity(SingleFragmentActivity.class,
        shadowOf(list).getNextStartedActivity()).setup().get();
    AppPageFragment page =
        (AppPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    // Polls until appPage is set or hasError is true; idling afterwards lets the main thread apply
    // the result to the views.
    LoginTest.waitFor(() -> page.appPage != null || page.hasError);
    shadowOf(Looper.getMainLooper()).idle();
    return page;
  }

  static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  @Test
  public void showsTheServerAppAndItsRelatedApps() throws Exception {
    AppPageFragment page = open("org.example.pocketnotes");
    assertEquals("Pocket Notes", text(page.views.titleView));
    assertEquals("Quillworks", text(page.views.developerView));
    // Numbers reach the views as formatted text, for example downloads with a thousands separator
    // and the size in MB.
    assertEquals("88", text(page.views.scoreView));
    assertEquals("5210", text(page.views.ratingsView));
    assertEquals("3.1 MB", text(page.views.sizeView));
    assertEquals("250,000", text(page.views.downloadsView));
    assertEquals("Storage", text(page.views.concernsLayout.getChildAt(0).findViewById(R.id.group)));
    assertEquals(View.VISIBLE, page.views.mainLayout.getVisibility());

    // The page holds two related apps; row 1, the second, is a paid app whose button shows its
    // price.
    assertEquals(2, page.relatedAdapter.getCount());
    View row = page.relatedAdapter.getView(1, null, null);
    AppViewHolder.Holder holder = (AppViewHolder.Holder) row.getTag();
    assertEquals("Focus Timer", text(holder.title));
    assertEquals("$1.99", text(holder.button));
  }

  @Test
  public void unknownPackageShowsTheErrorView() throws Exception {
    AppPageFragment page = open("org.example.none");
    // An unknown package shows playStoreLayout and hides both the main and the loading layouts.
    assertEquals(View.VISIBLE, page.views.playStoreLayout.getVisibility());
    assertEquals(View.GONE, page.views.mainLayout.getVisibility());
    assertEquals(View.GONE, page.views.loadingLayout.getVisibility());
  }

  @Test
  public void screenshotTapOpensTheViewerAtThatIndex() throws Exception {
    AppPageFragment page = open("org.example.pocketnotes");
    HorizontalListView screenshots = page.getView().findViewById(R.id.screenshotsView);
    // Clicks the second screenshot, at index 1, directly in the HorizontalListView's container.
    screenshots.itemContainer.childViews[1].performClick();
    Intent viewer = shadowOf(activity).getNextStartedActivity();
    assertEquals(ScreenshotActivity.class.getName(), viewer.getComponent().getClassName());
    ScreenshotActivity shots = Robolectric.buildActivity(ScreenshotActivity.class, viewer).setup().get();
    // The viewer starts at the tapped index 1, out of the app's 3 screenshots.
    assertEquals(1, shots.screenshotPager.getCurrentItem());
    assertEquals(3, shots.screenshotPager.getAdapter().getCount());
  }
}
