/*
 * Tests AppsActivity, the main screen. setUp resets the static caches and installs one app. Each
 * test builds the activity, keeps its controller in screen for tearDown and drives it through the
 * first start, a later start, drawer taps and the account row. content() and titles() read what
 * the screen shows after the main looper has run.
 */
package com.appspot.swisscodemonkeys.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.browse.AppListFragment;
import app.browse.ManageAppsFragment;
import app.browse.RecommendationsFragment;
import app.core2.PackageUtil;
import app.data.AppSyncManager;
import app.data.BackgroundTaskManager;
import app.lists.AppViewHolder;
import app.lists.TestAppCacheProvider;

import com.appspot.swisscodemonkeys.apps.account.EditProfile;
import com.appspot.swisscodemonkeys.apps.ui.IntroTour;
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
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerRule;

/** The main screen as the program starts it: the first start, the drawer's three fragments, the account row and its profile. */
@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {
  /**
   * The rule gives each test a server that the sign-in and the update ping talk to.
   */
  @Rule
  public ServerRule server = new ServerRule();

  SharedPreferences prefs;
  /**
   * Every test must set this before it ends, because tearDown pauses, stops and destroys it.
   */
  ActivityController<AppsActivity> screen;
  AppsActivity activity;

  @Before
  public void setUp() throws Exception {
    // These statics survive from earlier tests, so they are cleared to make each test see its own
    // installed apps.
    AppSyncManager.instance = null;
    BackgroundTaskManager.instance = null;
    PackageUtil.installedPackages = null;
    Context context = RuntimeEnvironment.getApplication();
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // A temp file serves as the APK path, so the package looks installed with a source file.
    TestAppCacheProvider.install("org.example.trailmap", "Trail Map", 0, File.createTempFile("app", ".apk"));
  }

  @After
  public void tearDown() {
    screen.pause().stop().destroy();
  }

  /** A later start: the intro tour and the terms were answered before. */
  void startAgain() {
    // commit writes the flags at once, so the activity built next skips the intro tour and the
    // terms dialog.
    prefs.edit().putBoolean("firstStart3", false).putBoolean("wasTrackingOptInShown", true).commit();
    screen = Robolectric.buildActivity(AppsActivity.class).setup();
    activity = screen.get();
  }

  Fragment content() {
    // Idling the main looper first lets pending fragment transactions commit before the content
    // frame is read.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
  }

  static List<String> titles(ListView list) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Only rows whose tag is an app holder are counted, so headers and other rows are skipped.
      Object tag = list.getAdapter().getView(i, null, list).getTag();
      if (tag instanceof AppViewHolder.Holder) {
        titles.add(((AppViewHolder.Holder) tag).title.getText().toString());
      }
    }
    return titles;
  }

  void tapDrawerItem(int position) {
    ListView nav = activity.navListView;
    // The row's view is passed as the clicked view, as a real tap would pass it.
    nav.performItemClick(nav.getAdapter().getView(position, null, nav), position, position);
  }

  /**
   * The first start opens the intro tour; back from it, the terms dialog, then My apps lists the device's apps;
   * Back asks before leaving.
   */
  @Test
  public void firstStartThenMyApps() throws Exception {
    screen = Robolectric.buildActivity(AppsActivity.class).setup();
    activity = screen.get();
    assertEquals(IntroTour.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Pausing and then restarting stands for the return from the intro tour, which is when the
    // terms dialog shows.
    screen.pause().stop().restart().resume();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(prefs.getBoolean("wasTrackingOptInShown", false));
    ManageAppsFragment myApps = (ManageAppsFragment) content();
    // The apps list loads in the background, so the test waits until Trail Map appears in it.
    LoginTest.waitFor(() -> titles(myApps.appsListView).contains("Trail Map"));
    assertEquals("My apps", activity.getTitle());

    // The update ping's settings turn the exit prompt on: Back asks before leaving.
    LoginTest.waitFor(() -> "1".equals(prefs.getString("exit_prompt", null)));
    activity.onBackPressed();
    AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.exit_prompt),
        ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
    exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void drawerSwitchesFragments() throws Exception {
    startAgain();
    // Drawer positions 1, 2 and 0 map to Recommended, the app list and My apps.
    tapDrawerItem(1);
    assertTrue(content() instanceof RecommendationsFragment);
    assertEquals("Recommended", activity.getTitle());
    tapDrawerItem(2);
    assertTrue(content() instanceof AppListFragment);
    tapDrawerItem(0);
    assertTrue(content() instanceof ManageAppsFragment);
    // Pausing saves the last drawer position, here 0 from the final tap.
    screen.pause();
    assertEquals(0, prefs.getInt("navIndex", -1));
  }

  @Test
  public void accountRowAfterLogin() throws Exception {
    startAgain();
    assertEquals(View.VISIBLE, activity.loginLayout.getVisibility());
    assertEquals(View.GONE, activity.profileLayout.getVisibility());
    // The login row is replaced once sign-in completes in the background, hence the wait.
    LoginTest.signedIn(server, "ann@example.org", "secret1");
    LoginTest.waitFor(() -> activity.profileLayout.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, activity.loginLayout.getVisibility());

    // A picture saved in Edit profile (the row's tap) shows in the row once the account's status names it.
    activity.profileLayout.performClick();
    Intent edit = shadowOf(activity).getNextStartedActivity();
    assertEquals(EditProfile.class.getName(), edit.getComponent().getClassName());
    // A 256-pixel width tells the saved picture apart from any default drawable the row showed
    // before.
    Robolectric.buildActivity(EditProfile.class, edit).setup().get()
        .saveAvatar(Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888));
    LoginTest.waitFor(() -> activity.profileImageView.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) activity.profileImageView.getDrawable()).getBitmap().getWidth() == 256);
  }
}
