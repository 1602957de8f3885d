/*
 * Shows one list of users. The list type is picked by a UserListType number, and an optional
 * query, passed as intent extras by start or startWithQuery. onCreate reads these extras, with
 * FOLLOWING as the default. It then picks a title or a page-tracking label and hides the button
 * panel for every list except the user's own following list. The type and query go to UserListView
 * before it loads. The find-people button opens FindPeopleActivity for a result, and on return the
 * list is reloaded, so follows made there appear.
 */
package com.appspot.swisscodemonkeys.apps.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.appspot.swisscodemonkeys.apps.AppBrainApplication;
import com.appspot.swisscodemonkeys.apps.AppCategory;
import com.appspot.swisscodemonkeys.apps.LoginRequiredActivity;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.UserListType;
import analytics.ActivityHelper;

public class ShowUserListActivity extends LoginRequiredActivity implements
		View.OnClickListener {

	/**
	 * Request code for FindPeopleActivity; onActivityResult reloads the list only for this code.
	 */
	private static final int FIND_PEOPLE = 2;
	private Button findPeopleButton;
	private Button shareListButton;
	private UserListView userListView;

	public static void start(Activity context, UserListType type) {
		Intent intent = new Intent(context,
				ShowUserListActivity.class);
		// The enum is stored as its number and turned back into a type with UserListType.valueOf
		// in onCreate.
		intent.putExtra("type", type.getNumber());
		context.startActivity(intent);
	}

	public static void startWithQuery(Activity context, UserListType type,
			String query) {
		Intent intent = new Intent(context,
				ShowUserListActivity.class);
		intent.putExtra("type", type.getNumber());
		intent.putExtra("query", query);
		context.startActivity(intent);
	}

	/**
	 * An empty override, so this screen runs no ad setup of its own.
	 */
	@Override
	protected final void initAds() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// The result code and data are ignored, so any return from FindPeopleActivity clears
		// overrides and reloads the list.
		if (requestCode ==FIND_PEOPLE) {
			userListView.reset();
		}
	}

	@Override
	public void onClick(View view) {
		if ((view.getId() == R.id.find_people)) {
			Intent searchIntent = new Intent(this, FindPeopleActivity.class);
			startActivityForResult(searchIntent, FIND_PEOPLE);
		} else if ((view.getId() == R.id.share_list)) {
			FindPeopleView.shareList(this, AccountManager2.getInstance((Context) this)
					.getEmail());
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		mode = AppCategory.SOCIAL;

		super.onCreate(savedInstanceState);
		// If super.onCreate has already finished the activity, no layout, list or buttons are set
		// up.
		if (!isFinishing()) {
			setContentView(com.appspot.swisscodemonkeys.apps.R.layout.user_list);
			PageTracker.trackPage("Explore Users");

			UserListType listType;
			String query = null;
			// With no type extra, the screen shows the user's own following list with no query.
			if (getIntent().hasExtra("type")) {
				listType = UserListType.valueOf(getIntent().getExtras()
						.getInt("type"));
				query = getIntent().getStringExtra("query");
			} else {
				listType = UserListType.FOLLOWING;
			}
			// Only FOLLOWING without a query keeps the button panel. FOLLOWING with the query
			// "xyz" falls through to the later FOLLOWING branch, which tracks "Users followed by
			// xyz" and hides the panel. Other types such as FRIEND_SEARCH match no branch here, so
			// they keep the default title and the panel.
			if (listType.equals(UserListType.FOLLOWING) && query == null) {
				setTitle(R.string.people_you_follow);
			} else if (listType.equals(UserListType.FACEBOOK_FRIENDS)) {
				setTitle(R.string.facebook_friends_title);
				findViewById(R.id.button_panel).setVisibility(View.GONE);
			} else if (listType.equals(UserListType.POPULAR)) {
				setTitle(R.string.popular_users_title);
				findViewById(R.id.button_panel).setVisibility(View.GONE);
			} else if (listType.equals(UserListType.ACTIVE_USERS)) {
				setTitle(R.string.active_users_title);
				findViewById(R.id.button_panel).setVisibility(View.GONE);
			} else if (listType.equals(UserListType.FOLLOWING)) {
				PageTracker.trackPage("Users followed by " + query);
				findViewById(R.id.button_panel).setVisibility(View.GONE);
			} else if (listType.equals(UserListType.FOLLOWERS)) {
				PageTracker.trackPage("Users following " + query);
				findViewById(R.id.button_panel).setVisibility(View.GONE);
			}

			// The type and query are stored before reset clears state and asks the adapter to load
			// from the start.
			userListView = ((UserListView) findViewById(R.id.userlist));
			userListView.setQuery(listType, query);

			userListView.reset();

			AppBrainApplication.setupActivity(this);

			// These lookups and casts run even when the panel is hidden, because View.GONE only
			// hides the views.
			findPeopleButton = (Button) findViewById(R.id.find_people);
			shareListButton = (Button) findViewById(R.id.share_list);
			findPeopleButton.setOnClickListener(this);
			shareListButton.setOnClickListener(this);
			// The page name is built from the lowercased enum name; for example POPULAR becomes
			// /show_users_popular.
			ActivityHelper.trackPageView("/show_users_"+listType.name().toLowerCase());
		}
	}

}
