/*
 * Tests the My apps screen against fake installed apps from TestAppCacheProvider and the stub
 * server. setUp clears the static managers and the cached package list, installs three apps with
 * set file times, opens the fragment and waits for all three. Helpers read rows by install state
 * through the adapter's view holders, click or long press rows, and pick entries in the latest
 * dialog; tearDown destroys the screen. The tests cover sorting, the tap options, removing a
 * pending entry, sharing and browsing lists on the server, and the setting that lists updates as
 * pending.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.cache.model.AppItem;
import app.core2.PackageUtil;
import app.data.AppListsLoader;
import app.data.AppSyncManager;
import app.data.BackgroundTaskManager;
import app.lists.AppViewHolder;
import app.lists.TestAppCacheProvider;

import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.apps.Preferences;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.ui.SingleFragmentActivity;
import com.zalnonex.login.LoginTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerRule;

/** My apps as the program hosts it: the real fragment in SingleFragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class ManageAppsFragmentTest {
  @Rule
  public ServerRule server = new ServerRule();

  Application context;
  ActivityController<SingleFragmentActivity> screen;
  ManageAppsFragment fragment;

  /** Three installed apps, the newest first; the fragment saves them to the apps table and lists them. */
  @Before
  public void setUp() throws Exception {
    // All three are static; clearing them keeps one test's managers and package list out of the
    // next test.
    AppSyncManager.instance = null;
    BackgroundTaskManager.instance = null;
    PackageUtil.installedPackages = null;
    context = RuntimeEnvironment.getApplication();
    // The times become the apk files' modification times, and the list shows the newest first:
    // Trail Map (3000000), File Box (2000000), then Pocket Notes (1000000).
    install("org.example.pocketnotes", "Pocket Notes", 1000000L);
    install("org.example.trailmap", "Trail Map", 3000000L);
    install("org.example.filebox", "File Box", 2000000L);
    screen = Robolectric.buildActivity(SingleFragmentActivity.class,
        SingleFragmentActivity.createIntent(context, ManageAppsFragment.class, null)).setup();
    fragment = (ManageAppsFragment) screen.get().getSupportFragmentManager()
        .findFragmentById(R.id.contentPlaceholder);
    LoginTest.waitFor(() -> titles(0).size() == 3);
  }

  /** Its local receivers go with it (LocalBroadcastManager outlives the test's Application). */
  @After
  public void tearDown() {
    screen.pause().stop().destroy();
  }

  void install(String packageName, String label, long time) throws Exception {
    // Each install gets its own temporary file, so setting one time leaves the others untouched.
    File apk = File.createTempFile("app", ".apk");
    apk.setLastModified(time);
    TestAppCacheProvider.install(packageName, label, 1, apk);
  }

  /** Positions of the rows the list shows with this install state (0 installed, else pending). */
  List<Integer> rows(int state) {
    List<Integer> rows = new ArrayList<>();
    for (int i = 0; i < fragment.appsListView.getAdapter().getCount(); i++) {
      AppViewHolder.Holder holder = holder(i);
      // Both sides are compared as "installed or not", so any nonzero state counts as pending;
      // rows without a holder are skipped.
      if (holder != null && (holder.item.installState == 0) == (state == 0)) {
        rows.add(i);
      }
    }
    return rows;
  }

  AppViewHolder.Holder holder(int position) {
    // getView builds a new row on each call, since no view is passed in; a row tagged with
    // anything but a holder gives null.
    Object tag = fragment.appsListView.getAdapter().getView(position, null, fragment.appsListView).getTag();
    return tag instanceof AppViewHolder.Holder ? (AppViewHolder.Holder) tag : null;
  }

  List<String> titles(int state) {
    List<String> titles = new ArrayList<>();
    for (int position : rows(state)) {
      titles.add(holder(position).title.getText().toString());
    }
    return titles;
  }

  void click(int position, boolean longPress) {
    ListView list = fragment.appsListView;
    View row = list.getAdapter().getView(position, null, list);
    if (longPress) {
      // A long press calls the listener directly and passes the built row, so the listener sees
      // its holder tag.
      list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
    } else {
      list.performItemClick(row, position, position);
    }
    // Idling lets any dialog opened by the click be shown before the test reads it.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void pick(int position) {
    // Acts on the newest dialog ShadowDialog recorded, which must be an AlertDialog whose list has
    // the id R.id.list.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView list = dialog.findViewById(R.id.list);
    list.performItemClick(null, position, position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void listsInstalledAppsAndSorts() throws Exception {
    assertEquals(List.of("Trail Map", "File Box", "Pocket Notes"), titles(0));
    // The sort button opens a choice dialog; its first entry reorders the rows to File Box, Pocket
    // Notes, Trail Map.
    fragment.appsAdapter.sortButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    pick(0);
    LoginTest.waitFor(() -> titles(0).equals(List.of("File Box", "Pocket Notes", "Trail Map")));
  }

  /** A tap offers the options, which act on the app; a long press on a pending install removes it. */
  @Test
  public void appOptionsAndRemoveChange() throws Exception {
    // The third installed row is Pocket Notes, the oldest; its option 2 starts ACTION_DELETE for
    // its package.
    click(rows(0).get(2), false);
    pick(2);
    Intent uninstall = shadowOf(context).getNextStartedActivity();
    assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
    assertEquals("package:org.example.pocketnotes", uninstall.getDataString());

    AppItem pending = new AppItem();
    pending.title = "Focus Timer";
    pending.packageName = "org.example.focustimer";
    // installState 1 puts the row among the pending ones; refreshList then rereads the table.
    pending.installState = 1;
    AppSyncManager.getInstance(context).appDao.insertApp(pending);
    fragment.refreshList();
    LoginTest.waitFor(() -> titles(1).equals(List.of("Focus Timer")));
    click(rows(1).get(0), true);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    LoginTest.waitFor(() -> titles(1).isEmpty());
    assertNull(AppSyncManager.getInstance(context).appDao.findByPackage("org.example.focustimer"));
  }

  /** Sharing the list stores it on the server and opens the share chooser with the user's page. */
  @Test
  public void shareListCallsServer() throws Exception {
    LoginTest.signedIn(server, "eve@example.org", "secret1");
    // The server's list count is noted first, so the test can wait for exactly one more.
    int lists = server.server.backend.lists.size();

    fragment.onOptionsItemSelected(new RoboMenuItem(ManageAppsFragment.SHARE_MENU_ID));
    LoginTest.waitFor(() -> server.server.backend.lists.size() == lists + 1);
    // peek waits without taking the intent, so getNextStartedActivity then returns that same
    // intent.
    LoginTest.waitFor(() -> shadowOf(context).peekNextStartedActivity() != null);
    Intent share = shadowOf(context).getNextStartedActivity();
    assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    // The chooser gets the signed-in user's page as replacement_url.
    assertEquals("https://www.market.example/user/eve", share.getStringExtra("replacement_url"));
  }

  /** More lists shows the server's lists; a picked list opens with its apps. */
  @Test
  public void moreListsOpensAList() throws Exception {
    // Clears the static loader so that it fetches the lists for this signed-in user.
    AppListsLoader.instance = null;
    LoginTest.signedIn(server, "eve@example.org", "secret1");
    fragment.onOptionsItemSelected(new RoboMenuItem(ManageAppsFragment.MORE_MENU_ID));
    // Waits until a dialog exists and its list holds the server's two lists before picking the
    // second.
    LoginTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getCount() == 2);
    pick(1);
    SingleFragmentActivity list = Robolectric.buildActivity(SingleFragmentActivity.class,
        shadowOf(context).getNextStartedActivity()).setup().get();
    // The started list fragment's view is itself the ListView of apps.
    ListView apps = (ListView) list.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder).getView();
    LoginTest.waitFor(() -> apps.getCount() == 3);
    assertEquals("Trail Map", ((TextView) apps.getAdapter().getView(0, null, apps).findViewById(R.id.titleView)).getText());
  }

  /** Turned on in the settings screen, the setting lists an installed app with a newer version as pending. */
  @Test
  public void includedUpdatesArePending() throws Exception {
    Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
    ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.pref_key_include_updates)))
        .setChecked(true);
    AppItem app = AppSyncManager.getInstance(context).appDao.findByPackage("org.example.trailmap");
    // 2 is higher than the 1 passed to install for this app, so the stored row now has a higher
    // number than the installed one.
    app.requiredSdkVersion = 2; // the latest version, as a sync stores it
    AppSyncManager.getInstance(context).appDao.updateApp(app);
    // Pausing and resuming makes the fragment reload, picking up both the setting and the changed
    // row.
    screen.pause().resume();
    // Only Trail Map was changed, so exactly one row turns pending.
    LoginTest.waitFor(() -> fragment.appsAdapter.pendingAdapter.getCount() == 1);
    View row = fragment.appsAdapter.pendingAdapter.getView(0, null, fragment.appsListView);
    assertEquals("Trail Map", ((AppViewHolder.Holder) row.getTag()).title.getText().toString());
  }
}
