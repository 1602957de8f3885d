/*
 * Builds a four-tab social screen in a ViewPager with a tab indicator: user search, a web stream,
 * the followed users and the followers. The page starts on the stream tab. The mode and the hidden
 * soft keyboard are set before super.onCreate runs. The content is built only if the activity is
 * not already finishing after that call.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.appspot.swisscodemonkeys.apps.AppCategory;
import com.appspot.swisscodemonkeys.apps.LoginRequiredActivity;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.account.FindPeopleView;
import com.appspot.swisscodemonkeys.apps.account.UserListView;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$UserListType;
import com.viewpagerindicator.TabPageIndicator;

import vw.SCMView;

public class StreamActivity extends LoginRequiredActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate runs, as is the soft-input mode below.
		this.mode = AppCategory.SOCIAL;
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		super.onCreate(savedInstanceState);

		// Nothing is built if super.onCreate has already finished the activity.
		if (!isFinishing()) {
			setContentView(R.layout.stream);

			analytics.trackPage("Explore users");

			TrimmedWebView webView = new TrimmedWebView(this);
			webView.load(this, "stream", null);

			UserListView followingView = new UserListView(this, null);
			// Each list gets its query type and is then reset; the followers list below is set up
			// the same way.
			followingView.setQuery(
					ClientRequest$UserListType.FOLLOWING, null);
			followingView.reset();

			UserListView followersView = new UserListView(this, null);
			followersView.setQuery(
					ClientRequest$UserListType.FOLLOWERS, null);
			followersView.reset();

			FindPeopleView findPeopleView = new FindPeopleView(this, null);

			// titles and views are parallel arrays, so index i's title labels view i; both must
			// keep the same length and order.
			String[] titles = new String[] { "Find Users", "Stream", "Following", "Followers"};
			View[] views = new View[] { findPeopleView, webView, followingView, followersView };

			TabPageIndicator viewPagerIndicator = (TabPageIndicator) this
					.findViewById(R.id.viewpagerindicator);

			TabIndicatorHelper.setup(viewPagerIndicator);

			ViewPager mViewPager = (ViewPager) this.findViewById(R.id.viewpager);
			TabPagerAdapter adapter = new TabPagerAdapter(
					this, views, titles);
			mViewPager.setAdapter(adapter);
			viewPagerIndicator.setViewPager(mViewPager);
			// Index 1 is the "Stream" page, so the screen opens there instead of on "Find Users".
			mViewPager.setCurrentItem(1);

			LinearLayout root = (LinearLayout) StreamActivity.this
					.findViewById(R.id.root);

			SCMView scmView = new SCMView(this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}

	}
}
