/*
 * A scroll view that inflates its own layout and sends its five buttons to user-list screens, the
 * Facebook connect screen or list sharing. The search button calls searchUsers, which checks the
 * query length before it opens a FRIEND_SEARCH list. shareList is static and is also called from
 * ShowUserListActivity with the logged-in email. getContext() is cast to Activity, so the view
 * must be inflated inside an Activity.
 */
package com.appspot.swisscodemonkeys.apps.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.AppUtils;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;
import analytics.ActivityHelper;

public class FindPeopleView extends ScrollView implements View.OnClickListener {

	public FindPeopleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is true, so the inflated children become this view's own children and the
		// findViewById calls below find them.
		inflater.inflate(R.layout.find_people_view, this, true);

		findViewById(R.id.share_list).setOnClickListener(this);
		findViewById(R.id.user_search).setOnClickListener(this);
		findViewById(R.id.connect_facebook).setOnClickListener(this);
		findViewById(R.id.popular_users).setOnClickListener(this);
		findViewById(R.id.active_users).setOnClickListener(this);

		EditText user_query = (EditText) findViewById(R.id.user_query);
		user_query.setOnKeyListener(new UserSearchKeyListener(this));
	}

	final void searchUsers() {

		final Activity context = (Activity) getContext();

		final String userQuery = ((EditText) findViewById(R.id.user_query))
				.getText().toString();

		// Empty and short queries stop here with a toast. For example "ab" (length 2) is rejected,
		// while "abc" passes and opens the search list.
		if (userQuery.length() == 0) {
			Toast.makeText(getContext(),
					"Please enter a username", Toast.LENGTH_SHORT).show();
			return;
		}

		if (userQuery.length() < 3) {
			Toast.makeText(getContext(),
					"Please enter a longer username",
					Toast.LENGTH_SHORT).show();
			return;
		}
		ShowUserListActivity.startWithQuery(context,
				ClientRequest.UserListType.FRIEND_SEARCH, userQuery);
	}

	/**
	 * The share_list event is tracked on every call, even without an email. A null email means
	 * nobody is logged in, so only a toast is shown. Otherwise a progress dialog is created and
	 * handed to ShareListTask along with the email.
	 */
	public static void shareList(AppBrainActivity context, String email) {
		ActivityHelper.trackEvent("share_list", "share_list", "",
				1);
		if (email == null) {
			Toast.makeText(context, "Please login before sharing.",
					Toast.LENGTH_SHORT).show();
		} else {
			ProgressDialog progressDialog = AppUtils.createProgressDialog(context);
			new ShareListTask(context, progressDialog, email).execute();
		}
	}

	@Override
	public void onClick(View view) {

		// shareList also needs this context to be an AppBrainActivity, which the cast below
		// assumes.
		final Activity context = (Activity) getContext();

		switch (view.getId()) {
		case R.id.share_list:
			FindPeopleView.shareList((AppBrainActivity) context,
					AccountManager2.getInstance(getContext()).getEmail());
			break;

		case R.id.active_users:
			ShowUserListActivity.start(context,
					ClientRequest.UserListType.ACTIVE_USERS);
			break;

		case R.id.popular_users:
			ShowUserListActivity.start(context,
					ClientRequest.UserListType.POPULAR);
			break;

		case R.id.user_search:
			searchUsers();
			break;

		case R.id.connect_facebook:
			context.startActivity(new Intent(context,
					FacebookConnectActivity.class));
			break;

		}
	}

}
