/*
 * Shows a user's profile as a header plus a pager of four tabs: installed apps, user actions,
 * followers and following. onCreate restores a ListState and parses the user data, preferring
 * bytes saved in the state over the "userdata" intent extra, and onSaveInstanceState writes them
 * back. The view method a inflates the layout, connects the pager, tab indicator and follow
 * button, fills the header and opens on the actions tab. Pages are built by createPage the first
 * time each position is requested and are cached in fields. The static openUserById,
 * openUserByName and showInstalledApps methods start a profile lookup or an activity whose intent
 * extras match the keys onCreate reads.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cmn.ImageLoader;

import com.appspot.swisscodemonkeys.apps.AppListHelper;
import com.appspot.swisscodemonkeys.apps.AppListSource;
import com.appspot.swisscodemonkeys.apps.AppUtils;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.account.UserListView;
import com.appspot.swisscodemonkeys.apps.logic.ListState;
import com.appspot.swisscodemonkeys.apps.logic.RequestService;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$GetUserDataRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$GetUserDataResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$UserData;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$UserListType;
import com.google.protobuf.InvalidProtocolBufferException;
import com.viewpagerindicator.TabPageIndicator;

import java.util.HashMap;

/**
 * Shows a user's page with tabs for apps, actions, followers and following.
 */
public class UserPageFragment extends Fragment {
  /**
   * The order must match the positions in createPage: 0 apps, 1 actions, 2 followers, 3 following.
   */
  static final int[] tabTitles = {
    R.string.show_apps, R.string.show_user_actions,
    R.string.show_followers, R.string.show_following
  };

  private ViewPager viewPager;
  /**
   * Saved and restored as a Serializable under the key "state".
   */
  ListState state;
  Button followButton;
  ClientRequest$UserData userData;
  private TabPageIndicator tabIndicator;
  private View rootView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Read the state from either the bundle or the initialization
    // information.
    if (savedInstanceState != null
        && savedInstanceState.containsKey("state")) {
      // Restores the state written by onSaveInstanceState, including any saved user-data bytes.
      state = (ListState) savedInstanceState.getSerializable("state");
    } else {
      state = new ListState();
    }

    Intent intent = mActivity.getIntent();

    // Bytes saved in the state take precedence over the intent extra, so a recreated fragment
    // reuses its last user data.
    byte[] userDataBytes = state.savedData != null
        ? state.savedData : intent.getByteArrayExtra("userdata");
    try {
      // On a parse error the exception is only printed, and userData keeps its earlier value.
      userData = ClientRequest$UserData.parseFrom(userDataBytes);
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }

    // Path and title are always read again from the intent, even after a restore, and replace the
    // restored values.
    state.path = intent.getStringExtra("path");
    state.title = intent.getStringExtra("title");

    state.source = new AppListSource(state.path,
        state.getTitle());
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    if (userData != null) {
      // The proto is stored as bytes inside the serializable state and parsed again in onCreate.
      state.savedData = userData.toByteArray();
    } else {
      state.savedData = null;
    }
    // The state is stored before the superclass saves its own instance state.
    savedInstanceState.putSerializable("state", state);
    super.onSaveInstanceState(savedInstanceState);
  }

  /* package */ View appsView;
  /* package */ View userActionsView;
  /* package */ View followingView;
  /* package */ View followersView;

  /**
   * Returns the view of the page at the given position, creating it on first
   * use.
   */
  static View createPage(UserPageFragment fragment, int position) {
    // Each page is built once and kept in its field, so returning to a tab shows the same view
    // with its scroll or web state. A position outside 0 to 3 returns null.
    View page;
    switch (position) {
      case 0:
        if (fragment.appsView == null) {
          ListView list = new ListView(fragment.mActivity);
          AppListHelper.setUpList(list, fragment.mActivity, fragment.state);
          // Starts the app list at its first row.
          list.setSelection(0);
          fragment.appsView = list;
        }
        page = fragment.appsView;
        break;
      case 1:
        if (fragment.userActionsView == null) {
          TrimmedWebView webView = new TrimmedWebView(fragment.mActivity);
          HashMap<String, String> params = new HashMap<>();
          // The user name reaches the page URL through appendParams as "&user=<encoded name>".
          params.put("user", fragment.userData.getUserName());
          webView.load(fragment.mActivity, "userActions", params);
          fragment.userActionsView = webView;
        }
        page = fragment.userActionsView;
        break;
      case 2:
        if (fragment.followersView == null) {
          fragment.followersView =
              fragment.createUserListView(ClientRequest$UserListType.FOLLOWERS);
        }
        page = fragment.followersView;
        break;
      case 3:
        if (fragment.followingView == null) {
          fragment.followingView =
              fragment.createUserListView(ClientRequest$UserListType.FOLLOWING);
        }
        page = fragment.followingView;
        break;
      default:
        fragment.getClass().getSimpleName();
        page = null;
        break;
    }
    return page;
  }

  @Override
  public final View a(LayoutInflater inflater) {
    // The layout is inflated without a parent, so fill-parent layout params are set on it
    // explicitly.
    rootView = inflater.inflate(R.layout.user_page, null);
    rootView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.FILL_PARENT));

    // tab indicator
    tabIndicator = (TabPageIndicator) rootView.findViewById(
        R.id.viewpagerindicator);
    TabIndicatorHelper.setUp(tabIndicator);

    // pager
    viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
    // The adapter receives this fragment to supply the pages.
    final UserPagerAdapter adapter = new UserPagerAdapter(this);
    viewPager.setAdapter(adapter);
    // The indicator is bound only after the pager has its adapter.
    tabIndicator.setViewPager(viewPager);

    // follow button
    followButton = (Button) rootView.findViewById(R.id.follow);
    followButton.setOnClickListener(new FollowClickListener(this));

    // header
    updateHeader(userData);

    // start with user actions
    viewPager.setCurrentItem(1);
    return rootView;
  }

  /**
   * Returns a user list for the given relation of this profile's user; reset() runs after setQuery
   * so the list starts from the new query.
   */
  private View createUserListView(ClientRequest$UserListType type) {
    UserListView view = new UserListView(mActivity, null);
    view.setQuery(type, userData.getUserName());
    view.reset();
    return view;
  }

  /**
   * The lookup runs asynchronously. The response goes to UserDataCallback, which receives the
   * activity as both of its arguments.
   */
  public static void openUserById(final Activity activity, long userId) {
    requestUserData(activity,
        ClientRequest$GetUserDataRequest.newBuilder().setUserId(userId).build());
  }

  private static void requestUserData(final Activity activity,
      ClientRequest$GetUserDataRequest request) {
    RequestService requestService = RequestService.get(activity);
    requestService.send(request,
        ClientRequest$GetUserDataResponse.getDefaultInstance(),
        new UserDataCallback(activity, activity));
  }

  public static void showInstalledApps(Activity activity,
      ClientRequest$UserData userData) {
    Intent intent = new Intent(activity,
        BrowseAppListFragment.getActivityClass(activity));
    // These extras match what onCreate reads: "userdata" for the proto bytes, plus "path" and
    // "title".
    intent.putExtra("fragment", "userpage");
    intent.putExtra("userdata", userData.toByteArray());
    intent.putExtra("path", userData.getPath());
    intent.putExtra("title", "Apps installed by " + userData.getUserName());
    activity.startActivity(intent);
  }

  public static void openUserByName(final Activity activity, String name) {
    requestUserData(activity,
        ClientRequest$GetUserDataRequest.newBuilder().setUserName(name).build());
  }

  protected final void toggleFollow() {
    // The requested state is the opposite of the current one, e.g. a user shown as followed is
    // unfollowed.
    final boolean newFollow =  !userData.getIsFollowing();
    // The button is disabled before the task starts, so another tap cannot start a second toggle
    // while FollowTask runs with the progress dialog d.
    followButton.setEnabled(false);
    String userName = userData.getUserName();
    ProgressDialog d = AppUtils.showProgressDialog(mActivity);
    new FollowTask(this, userName, newFollow, d).execute();
  }

  private void updateHeader(ClientRequest$UserData userData) {
    TextView name = (TextView) rootView.findViewById(R.id.name);
    TextView smallText = (TextView) rootView.findViewById(R.id.smallText);
    ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
    name.setText(userData.getUserName());
    followButton.setText(userData.getIsFollowing()
        ? R.string.following
        : R.string.follow);
    // The follower count is cast to int; it both picks the plural form and fills the format
    // argument.
    int count = (int) userData.getFollowerCount();
    smallText.setText(getResources().getQuantityString(
        R.plurals.follower_count, count,
        Integer.valueOf(count)));
    // Loads the avatar from a URL built from the user name, showing the default avatar until it
    // arrives; without an avatar only the default drawable is shown.
    if (userData.getHasAvatar()) {
      ImageLoader.load(icon, AppUtils.getAvatarUrl(userData.getUserName()),
          R.drawable.avatar);
    } else {
      icon.setImageResource(R.drawable.avatar);
    }
  }

  /**
   * Static package-level entry point so other classes can redraw the header through the private
   * updateHeader.
   */
  static void refreshHeader(UserPageFragment fragment,
      ClientRequest$UserData userData) {
    fragment.updateHeader(userData);
  }
}
