/*
 * Shows the details page for one app, which it gets as an AppItem under the "app_item" argument.
 * onCreateView builds a two-page pager and caches its views in a ViewHolder. It starts
 * LoadAppPageTask when no server response was restored, and updateViews fills every view from
 * appPage, hasError and the local database. appPage and hasError are saved as bytes and a flag and
 * restored in onCreate. updateViews runs from onResume, from the task's completion and from an
 * "scm.UPDATE_APPS" broadcast. startAppPage chooses between a back-stack fragment, a separate
 * activity and the market.
 */
package app.browse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cmn.HorizontalListView;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.ScreenshotActivity;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppPageResponse;
import com.appspot.swisscodemonkeys.apps.ui.ScoreView;
import com.appspot.swisscodemonkeys.apps.ui.SingleFragmentActivity;
import com.google.android.material.tabs.TabLayout;

import app.core2.AppHelpers;

import app.PermissionsLoader;
import app.core2.ImageUrls;
import app.core2.PackageUtil;
import app.core2.PlatformSupport;

import app.proto.settings.AppDetails;
import app.proto.settings.PermissionGroup;

import app.data.AppSyncManager;
import app.data.Currency;

import app.cache.model.AppItem;

import ads.view.Analytics;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class AppPageFragment extends AppFragment {
  /**
   * Both ids are taken from PlatformSupport's nextId() counter when the class loads;
   * onOptionsItemSelected compares menu item ids against these two values.
   */
  public static final int UNINSTALL_MENU_ID = PlatformSupport.getInstance().nextId();
  public static final int SHARE_MENU_ID = PlatformSupport.getInstance().nextId();
  public AppItem appItem;

  /**
   * A null appPage means no response yet, and together with hasError it picks which of the
   * loading, play store and main layouts updateViews shows.
   */
  public AppPageResponse appPage;
  public boolean hasError;

  /**
   * Holds view references found once in onCreateView; the private constructor leaves creation to
   * the enclosing fragment.
   */
  public static class ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView developerView;
    public ScoreView scoreView;
    public TextView priceView;
    public TextView downloadsView;
    public TextView ratingsView;
    public TextView dateView;
    public TextView sizeView;
    public TextView openButton;
    public View loadingLayout;
    public View playStoreLayout;
    public View mainLayout;
    public View concernsIconView;
    public TextView aboutAppLabel;
    public TextView aboutAppView;
    public TextView versionView;
    public LinearLayout concernsLayout;
    public LinearLayout permissionsLayout;

    private ViewHolder() {
    }
  }

  /**
   * Set in onCreateView and cleared in onDestroyView; updateViews dereferences it only after its
   * isResumed() check passes.
   */
  public ViewHolder views;

  public RelatedAppListAdapter relatedAdapter;
  public ScreenshotAdapter screenshotAdapter;

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    // Both branches of startAppPage store the item under this key, and every later method reads
    // appItem, so the argument must be present.
    appItem = (AppItem) getArguments().getSerializable("app_item");
    if (savedState == null) {
      appPage = null;
      hasError = false;
    } else {
      try {
        // The key must match onSaveInstanceState, which stores bytes only when a page existed; any
        // exception here leaves appPage null, so onCreateView starts a new load.
        byte[] apPageData = savedState.getByteArray("AppPageData");
        appPage = AppPageResponse.parseFrom(
          apPageData);
      } catch (Exception ex) {
        // Unreadable saved data leaves the page to be loaded again.
      }
      hasError = savedState.getBoolean("HasError");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    views = new ViewHolder();
    View v = inflater.inflate(R.layout.app_page, null);
    ScrollView aboutPage = (ScrollView) inflater.inflate(R.layout.app_page_about, null);
    aboutPage.setTag(getString(R.string.about_app_tab));

    relatedAdapter = new RelatedAppListAdapter(getActivity());
    ListView relatedPage = new ListView(getActivity());
    relatedPage.setTag(getString(R.string.related_app_tab));
    relatedPage.setDivider(null);
    relatedPage.setAdapter(relatedAdapter);
    relatedPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Opens the tapped related app in this fragment's own container id, so in multi-pane mode
        // the new page replaces this one.
        startAppPage(
            getActivity(), getId(),
            relatedAdapter.items.get(position));
      }
    });

    ViewPager pager = (ViewPager) v.findViewById(R.id.viewPager);
    pager.setAdapter(
        new ScreenshotPagerAdapter(
            aboutPage,
            relatedPage));
    TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);
    tabLayout.setupWithViewPager(pager);
    views.iconView = (ImageView) aboutPage.findViewById(R.id.iconView);
    views.titleView = (TextView) aboutPage.findViewById(R.id.titleView);
    views.developerView = (TextView) aboutPage.findViewById(R.id.developerView);
    View concernsLabel = aboutPage.findViewById(R.id.concernsLabel);
    views.concernsIconView = aboutPage.findViewById(R.id.concernsIconView);
    views.concernsIconView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The concerns icon scrolls the about page down to the top of the concerns label.
        aboutPage.scrollTo(0, concernsLabel.getTop());
      }
    });
    views.scoreView = (ScoreView) aboutPage.findViewById(R.id.scoreView);
    views.priceView = (TextView) aboutPage.findViewById(R.id.priceView);
    views.downloadsView = (TextView) aboutPage.findViewById(R.id.downloadsView);
    views.ratingsView = (TextView) aboutPage.findViewById(R.id.ratingsView);
    views.dateView = (TextView) aboutPage.findViewById(R.id.dateView);
    views.sizeView = (TextView) aboutPage.findViewById(R.id.sizeView);
    views.openButton = (TextView) aboutPage.findViewById(R.id.openButton);
    views.loadingLayout = aboutPage.findViewById(R.id.loadingLayout);
    views.playStoreLayout = aboutPage.findViewById(R.id.playStoreLayout);
    views.mainLayout = aboutPage.findViewById(R.id.mainLayout);
    aboutPage.findViewById(R.id.playStoreButton)
      .setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AppSyncManager.openMarket(getActivity(), appItem.packageName);
          }
        });

    screenshotAdapter = new ScreenshotAdapter(getActivity());
    HorizontalListView screenshotsView = (HorizontalListView) aboutPage
      .findViewById(R.id.screenshotsView);
    screenshotsView.setAdapter(screenshotAdapter);
    screenshotsView.setOnItemClickListener(new HorizontalListView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Screenshot taps do nothing until a response with app details has arrived.
        AppPageResponse appAndComment = appPage;
        if (appAndComment == null || appAndComment.getAppDetails() == null) {
          return;
        } else {
          ScreenshotActivity.show(getHostActivity(),
            appAndComment.getAppDetails().screenshotUrls.toArray(new String[0]),
            position);
        }
      }
    });

    views.aboutAppLabel = (TextView) aboutPage.findViewById(R.id.aboutAppLabel);
    views.aboutAppView = (TextView) aboutPage.findViewById(R.id.aboutAppView);
    views.versionView = (TextView) aboutPage.findViewById(R.id.versionView);
    views.concernsLayout = (LinearLayout) aboutPage.findViewById(R.id.concernsLayout);
    views.permissionsLayout = (LinearLayout) aboutPage.findViewById(R.id.permissionsLayout);

    // A restored page, for example after rotation, skips the network; a load also needs a live
    // activity and a package name.
    if (appPage == null) {
      String packageName = appItem.packageName;
      Activity activity = getActivity();
      if (activity != null && packageName != null) {
        new LoadAppPageTask(this, packageName, activity).execute();
      }
    }
    // Tracked on every view creation, whereas AppFragment.onCreate tracks its page only when there
    // is no saved state.
    Analytics.trackPage("/app/" + appItem.packageName);
    return v;
  }

  @Override
  public void onDestroyView() {
    // Clearing the holder lets the destroyed views be released while the fragment instance lives
    // on.
    views = null;
    super.onDestroyView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Marks the lifecycle callback as handled.
    super.onActivityCreated(savedInstanceState);
    // Clears the title only when this fragment is hosted alone in SingleFragmentActivity.
    if (getActivity() instanceof SingleFragmentActivity) {
      AppHelpers.setTitle((Activity) getActivity(), (String) null);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    menu.add(0, SHARE_MENU_ID, 0, R.string.share_app)
      .setIcon(R.drawable.ic_share)
      .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    // Share is always added; an installState of 1 or 3 skips the uninstall entry, and any other
    // value adds it.
    switch (appItem.installState) {
      case 1:
      case 3:
        break;
      default:
        menu.add(0, UNINSTALL_MENU_ID, 0, R.string.state_uninstall)
            .setIcon(R.drawable.ic_delete)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true for the two items handled here and false otherwise, so other handlers can still
    // take the selection.
    if (item.getItemId() == UNINSTALL_MENU_ID) {
      Analytics.trackEvent("app_page", "uninstall", appItem.packageName, 0);
      AppSyncManager.uninstallPackage(getActivity(), appItem.packageName);
      return true;
    } else if (item.getItemId() == SHARE_MENU_ID) {
      Analytics.trackEvent("app_page", "share", appItem.packageName, 0);
      AppHelpers.shareAppLink(getActivity(), appItem);
      return true;
    }
    return false;
  }

  public static void startAppPage(Activity activity, int containerViewId, AppItem appItem) {
    // The preference defaults to true; when it is false the app page is skipped and the market
    // opens directly.
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    if (prefs.getBoolean(
        activity.getString(R.string.pref_key_app_page), true)) {
      // Multi-pane needs a non-zero container id, a FragmentActivity host and the isMultiPane
      // resource set to true; anything else starts a separate activity.
      if (containerViewId != 0
          && activity instanceof FragmentActivity
          && activity.getResources().getBoolean(R.bool.isMultiPane)) {
        // Multi-pane.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // The back stack entry is named by class and package, e.g.
        // "app.browse.AppPageFragment/pkg"; if the top entry already has this name, nothing is
        // added, so tapping the same app twice stacks one page. Only the top entry is compared.
        String retentionIdentifier = AppPageFragment.class.getName() + "/" + appItem.packageName;
        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount <= 0
            || !TextUtils.equals(
                fragmentManager.getBackStackEntryAt(backStackCount - 1).getName(),
                retentionIdentifier)) {
          Bundle args = new Bundle();
          args.putSerializable("app_item", appItem);
          Fragment details = new AppPageFragment();
          details.setArguments(args);
          FragmentTransaction transaction = fragmentManager.beginTransaction();
          transaction.replace(containerViewId, details);
          // isAddToBackStackAllowed() is false after disallowAddToBackStack(), and the throw comes
          // before addToBackStack would fail on its own.
          if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
          }
          transaction.addToBackStack(retentionIdentifier);
          transaction.commit();
        }
      } else {
        Bundle args = new Bundle();
        args.putSerializable("app_item", appItem);
        Intent intent = SingleFragmentActivity.createIntent(activity, AppPageFragment.class, args);
        activity.startActivity(intent);
      }
    } else {
      AppSyncManager.openMarket(activity, appItem.packageName);
    }
  }

  public final void updateViews() {
    // A result arriving while paused is skipped here but stays in appPage, and the next onResume
    // draws it.
    if (!isResumed()) {
      return;
    }

    AppPageResponse appAndComment = appPage;
    AppDetails details = appAndComment == null
        ? null
        : appAndComment.getAppDetails();
    if (details != null) {
      // Server values overwrite the item's fields, so the score view and sharing use them;
      // downloads are copied only when positive, keeping the earlier count otherwise.
      appItem.score = details.score;
      appItem.rating = details.rating;
      appItem.ratingsCount = details.ratingsCount;
      appItem.sizeText = details.sizeText;
      appItem.iconUrl = details.iconUrl;
      if (details.downloads > 0) {
        appItem.downloads = details.downloads;
      }
    }
    // Load appListItem from database.
    AppItem localAppItem = AppSyncManager.getInstance(getActivity())
        .dbHelper
        .appDao
        .findByPackage(appItem.packageName);

    // The install state comes from the local database, and a package absent there gets 3, which
    // shows the install button and hides uninstall.
    if (null == localAppItem) {
      appItem.installState = 3;
    } else {
      appItem.installState = localAppItem.installState;
    }

    getActivity();
    // App icon.
    if (null == details) {
      // Without details the icon comes from the item with R.drawable.app as fallback; with details
      // the server's icon URL and package are used.
      AppHelpers.loadAppIcon(views.iconView,
        appItem.iconUrl,
        appItem.packageName,
        R.drawable.app);
    } else {
      AppHelpers.loadAppIcon(views.iconView,
        details.iconUrl,
        details.packageName,
        0);
    }
    // Title.
    views.titleView.setText(details == null
        ? appItem.title
        : details.title);
    // Developer name.
    views.developerView.setText(details == null
        ? null
        : details.developer);
    // Score.
    views.scoreView.setScore(appItem.score);
    // Price.
    views.priceView.setText(
        Currency.convertPrice(
            appItem.description,
            null));
    // Open/install button.
    if (appItem.installState == 1 ||
        appItem.installState == 3) {
      views.openButton.setText(
        getString(R.string.install)
            .toLowerCase());
      views.openButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Analytics.trackEvent(
                  "app_page", "install",
                  appItem.packageName,
                  0);
              AppSyncManager.openMarket(getActivity(), appItem.packageName);
            }
          });
    } else {
      views.openButton.setText(
          getString(R.string.open)
              .toLowerCase());
      views.openButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Analytics.trackEvent(
                  "app_page", "open",
                  appItem.packageName,
                  0);
              AppSyncManager.launchApp(getActivity(), appItem.packageName);
            }
          });
    }
    // Downloads / ratings / date / size.
    int visibility = details == null ? View.GONE : View.VISIBLE;
    views.downloadsView.setVisibility(visibility);
    views.ratingsView.setVisibility(visibility);
    views.dateView.setVisibility(visibility);
    views.sizeView.setVisibility(visibility);

    views.downloadsView.setText(
      AppHelpers.countText(appItem.downloads));
    views.ratingsView.setText(String.valueOf(appItem.ratingsCount));
    views.dateView.setText(
        details == null
            ? null
            : DateFormat
                .getDateInstance(DateFormat.MEDIUM)
                .format(new Date(details.updateTime)));
    views.sizeView.setText(
      AppHelpers.countText(appItem.sizeText));

    // Loading / error / layout.
    views.loadingLayout.setVisibility(appPage == null && !hasError
        ? View.VISIBLE
        : View.GONE);
    views.playStoreLayout.setVisibility(appPage == null && hasError
        ? View.VISIBLE
        : View.GONE);
    views.mainLayout.setVisibility(appPage != null
        ? View.VISIBLE
        : View.GONE);

    // Screenshots.
    screenshotAdapter.clear();
    if (details != null) {
      for (String s : details.screenshotUrls) {
        screenshotAdapter.add(ImageUrls.get(s, screenshotAdapter.imageWidth, ImageUrls.Mode.CROP_SQUARE));
      }
    }

    // About the app.
    views.aboutAppLabel.setText(
        getString(R.string.about_app_tab)
            + " "
            + views.titleView.getText());
    // The description is trimmed, and the call assumes details.description is not null.
    views.aboutAppView.setText(details == null
        ? null
        : details.description.trim());
    views.versionView
      .setText(details == null || TextUtils.isEmpty(details.versionName)
          ? null
          : "Version " + details.versionName);

    // Related apps.
    RelatedAppListAdapter adapter = relatedAdapter;
    // The related list is emptied and rebuilt from appPage on each call; each AppDetails is copied
    // into a new AppItem, with its price placed in description for the price view.
    adapter.items.clear();
    adapter.notifyDataSetChanged();
    if (null != appPage) {
      for (AppDetails related : appPage.getRelatedAppsList()) {
        AppItem relatedItem = new AppItem();
        relatedItem.packageName = related.packageName;
        relatedItem.title = related.title;
        relatedItem.rating = related.rating;
        relatedItem.sizeText = related.sizeText;
        relatedItem.ratingsCount = related.ratingsCount;
        relatedItem.score = related.score;
        relatedItem.description = related.price;
        relatedItem.iconUrl = related.iconUrl;
        adapter.items.add(relatedItem);
        adapter.notifyDataSetChanged();
      }
    }

    // Concerns.
    views.concernsLayout.removeAllViews();
    if (details == null) {
      views.concernsIconView.setVisibility(View.GONE);
    } else {
      List<PermissionGroup> concernsGroups = details.getPermissionInfo().groups;
      for (PermissionGroup group : concernsGroups) {
        LinearLayout concernsLayout = views.concernsLayout;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View entry = inflater.inflate(
          R.layout.permission_entry,
          null);
        TextView groupView = (TextView) entry.findViewById(R.id.group);
        TextView permissionsView = (TextView) entry.findViewById(R.id.permissions);
        groupView.setText(group.name);
        permissionsView.setText(group.hasPermissions() ? group.permissions : "");
        permissionsView.setVisibility(
            permissionsView.getText().length() > 0
                ? View.VISIBLE
                : View.GONE);
        concernsLayout.addView(entry);
      }
      // The warning icon shows only when the first group is marked dangerous; an empty group list
      // shows the no_concerns text instead.
      boolean hasConcerns = concernsGroups.size() > 0;
      views.concernsIconView.setVisibility(
          hasConcerns && concernsGroups.get(0).dangerous
              ? View.VISIBLE
              : View.GONE);
      if (!hasConcerns) {
        views.concernsLayout.addView(
          AppHelpers.textView(getActivity(), R.string.no_concerns));
      }
    }
    // Permissions.
    ViewGroup permissionsLayout = views.permissionsLayout;
    // Without details the permissions area is emptied; otherwise a PermissionsLoader is started
    // with the details, the package manager, this fragment and the layout.
    if (details == null) {
      permissionsLayout.removeAllViews();
    } else {
      PackageManager pm = PackageUtil.getPackageManager2();
      new PermissionsLoader(
          details,
          pm,
          this,
          permissionsLayout)
          .start();
    }
  }

  /**
   * Static entry point the update receiver uses to redraw a given fragment.
   */
  public static void refreshAppPage(AppPageFragment fragment) {
    fragment.updateViews();
  }

  /**
   * Posts the refresh onto the UI thread. It is registered with the activity rather than through
   * AppFragment.registerReceiver, so it is kept out of the receivers list and managed by this
   * class's own onResume and onPause.
   */
  public final BroadcastReceiver updateReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          getActivity().runOnUiThread(
              new Runnable() {
                @Override
                public void run() {
                  refreshAppPage(
                      AppPageFragment.this);
                }
              });
        }
      };

  @Override
  public void onPause() {
    super.onPause();
    getActivity().unregisterReceiver(updateReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    // setHasOptionsMenu must come after super.onResume, because AppFragment throws unless the
    // fragment is resumed; updateViews then draws any stored result.
    getActivity().registerReceiver(updateReceiver, new IntentFilter("scm.UPDATE_APPS"));
    setHasOptionsMenu(true);
    updateViews();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The response is saved as protobuf bytes only when present, while the error flag is always
    // saved; onCreate reads both keys back.
    if (appPage != null) {
      outState.putByteArray(
          "AppPageData",
          appPage.toByteArray());
    }
    outState.putBoolean("HasError", hasError);
  }
}
