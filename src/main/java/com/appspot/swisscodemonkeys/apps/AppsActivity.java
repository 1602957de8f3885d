/*
 * Main screen that hosts a navigation drawer, whose three entries switch the content frame between
 * a my-apps, a recommendations and a browse fragment, with footer rows that promote three other
 * packages. onCreate builds the drawer and its list. On a first start onResumeFragments opens the
 * intro tour and stops there. On later resumes it shows the terms dialog when needed, refreshes
 * the account header, subscribes to login changes and restores the last selected entry. The
 * listener added there is removed in onPause, so the two calls must stay paired. The first-start
 * flag and the nav index persist through loadPreferences and savePreferences, and pressing back on
 * an empty back stack may show an exit ad or prompt before finishing.
 */
package com.appspot.swisscodemonkeys.apps;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.appspot.swisscodemonkeys.apps.account.EditProfile;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;
import com.appspot.swisscodemonkeys.apps.ui.IntroTour;

import ads.view.Analytics;
import app.core.ExitInterstitialCallback;
import app.core.ExitPrompt;
import app.market.client.common.HostActivity;
import app.browse.AppListFragment;
import app.browse.ManageAppsFragment;
import app.browse.RecommendationsFragment;
import app.data.AppSyncManager;
import app.dialog.DatabaseProblemDialog;
import ads.interstitial.Interstitials;
import app.login.SessionStore;
import app.login.LoginManager;
import ads.policy.AdTimePolicy;
import app.scanner.AppScanner;
import support.settings.AppSettings;
import app.core2.AppProperties;
import app.core2.Callback;
import app.core2.DensityUtils;
import app.core2.ImageLoader;
import app.core2.PackageUtil;
import app.core2.PlatformSupport;
import app.core2.Utils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AppsActivity extends HostActivity {
  /**
   * Menu id of the preferences item, taken from PlatformSupport.
   */
  public static final int preferencesMenuId = PlatformSupport.getInstance()
      .nextId();

  public View profileLayout;
  public TextView profileNameView;
  public View loginLayout;
  public ImageView profileImageView;
  /**
   * Read from "firstStart3", which defaults to true. While it is true, each resume opens the intro
   * tour and skips the rest of onResumeFragments.
   */
  public boolean firstStart;
  public ActionBarDrawerToggle drawerToggle;
  public ArrayAdapter<String> navAdapter;
  /**
   * Selected drawer entry, restored from preferences; selectNavItem clamps it to 0..2, the
   * adapter's three items.
   */
  public int navIndex;
  public ListView navListView;

  /**
   * Set once the terms dialog was answered in this activity, or loaded as true when an earlier
   * acceptance was saved. Together with tosDialogShowing it keeps repeated resumes from stacking
   * dialogs.
   */
  public boolean trackingOptInShown;
  public boolean tosDialogShowing;

  public Interstitials.Interstitial exitInterstitial;

  /**
   * A single instance is held so that the object added in onResumeFragments is the same one
   * removed in onPause; a fresh method reference each time would not match on removal.
   */
  public final LoginManager.Action accountListener = this::updateAccountView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apps);

    AppSettings.initFor(this, null);
    // Obtained once here and reused by onBackPressed.
    exitInterstitial = Interstitials.getInterstitial(this, Interstitials.InterstitialLocation.EXIT);
    // Only the presence of the "startSearch" extra is checked, not its value.
    if (getIntent().hasExtra("startSearch")) {
      onSearchRequested();
    }
    DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0);
    drawerLayout.setDrawerListener(drawerToggle);

    View navigationLayout = findViewById(R.id.navLayout);
    loginLayout = navigationLayout.findViewById(R.id.loginLayout);
    profileImageView = (ImageView) navigationLayout
        .findViewById(R.id.profileImageView);
    profileNameView = (TextView) navigationLayout
        .findViewById(R.id.profileNameView);
    profileLayout = navigationLayout.findViewById(R.id.profileLayout);
    // Tapping the signed-in profile row opens the profile editor.
    profileLayout.setOnClickListener(v -> startActivity(new Intent(AppsActivity.this, EditProfile.class)));

    navAdapter = new ArrayAdapter<>(this, R.layout.nav_list_item, R.id.textView);
    // The order matters: selectNavItem maps positions 0, 1 and 2 to fragments by index.
    navAdapter.add(getString(R.string.my_apps));
    navAdapter.add(getString(R.string.recommended_apps));
    navAdapter.add(getString(R.string.browse_apps));
    navListView = (ListView) navigationLayout.findViewById(R.id.navListView);
    // Footers are added before setAdapter, so they sit below the three adapter items and handle
    // taps through their own click listeners.
    navListView.addFooterView(createCrossPromoView("com.appspot.swisscodemonkeys.detector", R.string.ad_detector));
    navListView.addFooterView(createCrossPromoView("com.appspot.swisscodemonkeys.hotgames", R.string.awesome_games));
    navListView.addFooterView(createCrossPromoView("com.zalnonex.pricedrops", R.string.price_drops));
    navListView.setAdapter(navAdapter);
    // The entry is selected before the drawer closes.
    navListView.setOnItemClickListener((parent, view, position, id) -> {
      selectNavItem(position);
      drawerLayout.closeDrawer(navigationLayout, true);
    });

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    AppScanner.get().requestScan(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Let the drawer toggle handle the home button.
    ActionBarDrawerToggle toggle = drawerToggle;
    // The toggle claims the home/up tap that opens and closes the drawer. Anything it does not
    // claim falls through to the checks below.
    if (toggle.onOptionsItemSelected(item)) {
      return true;
    }

    if (item.getItemId() == preferencesMenuId) {
      Analytics.logEvent("menu", "prefs", "", 0L);
      Intent intent = new Intent(this, Preferences.class);
      startActivity(intent);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResumeFragments() {
    super.onResumeFragments();
    // On first start nothing after this runs: no terms dialog, no account view, no listener
    // registration and no nav restore. The tour opens on every resume while firstStart stays true.
    if (firstStart) {
      startActivity(new Intent(this, IntroTour.class));
      return;
    }
    // A read-only database only adds a warning dialog, and the rest of the resume continues.
    if (AppSyncManager.getInstance(this).dbHelper.database.isReadOnly()) {
      DatabaseProblemDialog.show(getSupportFragmentManager());
    }

    if (!trackingOptInShown && !tosDialogShowing) {
      // Passed to both button handlers. On decline only the in-memory flag is set, so the next
      // launch reads "wasTrackingOptInShown" as false and the dialog appears again.
      Callback<Boolean> optInCallback = tosAccepted -> {
        if (tosAccepted) {
          // Never show the opt-in dialog if the user has agreed to the TOS.
          PreferenceManager.getDefaultSharedPreferences(AppsActivity.this).edit()
              .putBoolean("wasTrackingOptInShown", true).apply();
        }
        trackingOptInShown = true;
        tosDialogShowing = false;
      };
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.appbrain_tos_title);
      // The dialog cannot be dismissed with back or an outside tap, so the user must pick a
      // button.
      builder.setCancelable(false);
      TextView messageView = new TextView(this);
      int padding = DensityUtils.dpToPx(8.0F);
      messageView.setPadding(padding, padding, padding, padding);
      // The terms text is HTML, and LinkMovementMethod makes its links tappable.
      messageView.setText(Html.fromHtml(getString(R.string.appbrain_tos_text)));
      messageView.setMovementMethod(LinkMovementMethod.getInstance());
      builder.setView(messageView);
      builder.setPositiveButton(R.string.tos_accept, (dialog, which)
          -> AppSettings.dispatchAccept(AppsActivity.this, optInCallback, dialog, which));
      builder.setNegativeButton(R.string.tos_decline, (dialog, which)
          -> AppSettings.dispatchDecline(optInCallback, dialog, which));
      builder.show();
      // Set right after show(), so a resume while the dialog is up does not open a second one.
      tosDialogShowing = true;
    }
    // Does the same header refresh as updateAccountView.
    if (LoginManager.getInstance().hasValidAccount()) {
      loginLayout.setVisibility(View.GONE);
      profileLayout.setVisibility(View.VISIBLE);
      ImageLoader imageLoader = ImageLoader.getInstance();
      // A missing status extra gives a null URL, which is passed to the loader together with the
      // placeholder avatar.
      ClientRequest.AccountStatusExtra extra = AppSettings.getAccountStatusExtra(null);
      imageLoader.load(profileImageView,
          extra == null ? null : extra.getAvatarUrl(), R.drawable.avatar);
      ClientRequest.AccountStatusExtra nameExtra = AppSettings.getAccountStatusExtra(null);
      profileNameView
          .setText(nameExtra != null ? nameExtra.getDisplayName() : null);
    } else {
      loginLayout.setVisibility(View.VISIBLE);
      profileLayout.setVisibility(View.GONE);
    }
    LoginManager loginManager = LoginManager.getInstance();
    LoginManager.Action listener = accountListener;
    SessionStore registry = loginManager.storage;
    // A second registration without the matching removal in onPause is only logged; the listener
    // is still added again.
    if (registry.listeners.contains(listener)) {
      Utils.logWarningMessage("Double listener registration!");
    }
    registry.listeners.add(listener);
    // Re-applies the saved entry. selectNavItem replaces the fragment only when the current one
    // has a different type.
    selectNavItem(navIndex);
  }

  /**
   * Runs as the login listener and on resume. It shows either the sign-in row or the profile row
   * with the avatar and display name.
   */
  public final void updateAccountView() {
    if (LoginManager.getInstance().hasValidAccount()) {
      loginLayout.setVisibility(View.GONE);
      profileLayout.setVisibility(View.VISIBLE);
      ImageLoader imageLoader = ImageLoader.getInstance();
      ClientRequest.AccountStatusExtra extra = AppSettings.getAccountStatusExtra(null);
      imageLoader.load(profileImageView,
          extra == null ? null : extra.getAvatarUrl(), R.drawable.avatar);
      ClientRequest.AccountStatusExtra nameExtra = AppSettings.getAccountStatusExtra(null);
      profileNameView
          .setText(nameExtra != null ? nameExtra.getDisplayName() : null);
    } else {
      loginLayout.setVisibility(View.VISIBLE);
      profileLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The item id is preferencesMenuId, which onOptionsItemSelected matches.
    menu.add(Menu.NONE, preferencesMenuId, 196608,
        R.string.preferences);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void loadPreferences(SharedPreferences p) {
    // A missing key counts as a first start.
    firstStart = p.getBoolean("firstStart3", true);
    int minVersion = AppProperties.getInstance().versionCode;
    navIndex = p.getInt("navIndex", 0);
    trackingOptInShown = p.getBoolean("wasTrackingOptInShown", false);
  }

  @Override
  public boolean savePreferences(SharedPreferences.Editor e) {
    // Always writes false, so only launches before the first save see firstStart as true.
    e.putBoolean("firstStart3", false);
    // Records the current version code under "changes".
    e.putInt("changes", AppProperties.getInstance().versionCode);
    e.putInt("navIndex", navIndex);
    return true;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Pass any configuration change to the drawer toggle
    ActionBarDrawerToggle toggle = drawerToggle;
    toggle.onConfigurationChanged(newConfig);
  }

  @Override
  public void onPause() {
    LoginManager loginManager = LoginManager.getInstance();
    LoginManager.Action listener = accountListener;
    // Mirrors the add in onResumeFragments. When the first-start return skipped the add, the
    // listener is simply not in the collection.
    loginManager.storage.listeners.remove(listener);
    super.onPause();
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Sync the toggle state after onRestoreInstanceState has occurred.
    drawerToggle.syncState();
  }

  @Override
  public void onBackPressed() {
    // The exit flow runs only at the root of the back stack and when the "exit_ad" setting is "1",
    // which is its default. Otherwise back behaves normally.
    if (getSupportFragmentManager().getBackStackEntryCount() == 0
        && AppSettings.getSettings().get("exit_ad", "1").equals("1")) {
      // Nothing left on the back stack: show an exit ad or prompt before leaving.
      Interstitials.Interstitial interstitial = exitInterstitial;
      // If AdTimePolicy.init() returns false, the activity finishes directly with no ad or prompt.
      if (AdTimePolicy.init()) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // When there is no prompt to show, the exit interstitial is shown and the method returns
        // without calling finish; the callback receives this activity.
        if (!ExitPrompt.shouldShow(preferences)) {
          // A mismatched location is only logged, and the interstitial is still shown.
          if (interstitial != null
              && interstitial.location != Interstitials.InterstitialLocation.EXIT) {
            Utils.logWarningMessage("Always use an EXIT interstitial when leaving the app");
          }
          Interstitials.showInterstitial(this, interstitial, new ExitInterstitialCallback(this));
          return;
        }
        if (ExitPrompt.shouldShow(preferences)) {
          // The prompt style follows ExitPrompt.useNewStyle; in either case the method returns
          // without calling finish.
          if (ExitPrompt.useNewStyle) {
            ExitPrompt.show(this, new ExitPrompt.NewStyle(), true);
          } else {
            ExitPrompt.show(this, new ExitPrompt.ClassicStyle(), true);
          }
          return;
        }
      }
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so that later getIntent() calls see it instead of the launch intent.
    setIntent(intent);
  }

  /**
   * Create a view that shows a cross promo.
   *
   * @param packageName The package to be promoted.
   * @param labelId     The label shown for the package.
   */
  public final View createCrossPromoView(final String packageName, int labelId) {
    LayoutInflater inflater = getLayoutInflater();
    // Reuses the nav item layout so that the promo rows look like drawer entries.
    View view = inflater.inflate(R.layout.nav_list_item, null);
    ((TextView) view.findViewById(R.id.textView))
        .setText(getString(R.string.cross_promo, getString(labelId)));
    // An installed package is launched with NEW_TASK and SINGLE_TOP. These are distinct single
    // bits, so adding them equals OR-ing them. Otherwise its store listing opens with the
    // "appbrain" tag.
    view.setOnClickListener(v -> {
      if (PackageUtil.isInstalled(packageName)) {
        PackageUtil.launchApp(AppsActivity.this, packageName,
            Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP,
            false);
      } else {
        PackageUtil.openStoreListing(AppsActivity.this, packageName, "appbrain");
      }
    });
    return view;
  }

  /**
   * Open the appropriate fragment for a given navigation item.
   *
   * @param index The nav index that has been selected.
   */
  public final Fragment selectNavItem(int index) {
    // Out-of-range input falls back to 0, the my-apps entry. For example, a stale saved navIndex
    // of 5 or -1 becomes 0.
    if (index < 0 || index >= navAdapter.getCount()) {
      index = 0;
    }
    navIndex = index;

    Fragment oldFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    // The current fragment is kept when it already has the wanted type, so reselecting an entry
    // does not rebuild it.
    Fragment newFragment = oldFragment;
    switch (index) {
      case 0:
        if (!(oldFragment instanceof ManageAppsFragment)) {
          newFragment = new ManageAppsFragment();
        }
        break;
      case 1:
        if (!(oldFragment instanceof RecommendationsFragment)) {
          newFragment = new RecommendationsFragment();
        }
        break;
      case 2:
        if (!(oldFragment instanceof AppListFragment)) {
          newFragment = AppListFragment.createHotList();
        }
        break;
    }

    // Compares by reference: a replacement happens only when a new fragment was created above.
    if (newFragment != oldFragment) {
      showFragment(newFragment);
    }
    // The checked row and the title follow the clamped index even when no replacement happened.
    navListView.setItemChecked(index, true);
    setTitle(navAdapter.getItem(index));
    return newFragment;
  }

  public final void showFragment(Fragment newFragment) {
    // Remove the back stack.
    FragmentManager fragmentManager = getSupportFragmentManager();
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. Back from the new top-level
    // fragment therefore reaches the exit flow in onBackPressed instead of an older screen.
    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    FragmentManager fragmentTransaction = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentTransaction.beginTransaction();
    // The replace is not added to the back stack, so back cannot undo it.
    transaction.replace(R.id.contentFrame, newFragment);
    transaction.commit();
  }
}
