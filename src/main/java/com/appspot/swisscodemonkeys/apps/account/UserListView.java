/*
 * A list of users backed by a paging FollowListAdapter. setQuery sets the type and query, then
 * reset loads the first items. Follow and unfollow show at once: per-user overrides of the
 * following flag and follower count, keyed by user id, are recorded while FollowTask sends the
 * change. reset drops every override along with the loaded items. Tapping a follow button follows
 * the user directly. If the user is already followed, it opens an options dialog and keeps the
 * user in selectedUser for OptionsDialogListener.
 */
package com.appspot.swisscodemonkeys.apps.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.logic.AppInfoFactory;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;
import com.appspot.swisscodemonkeys.apps.ui.PagingState;
import com.appspot.swisscodemonkeys.apps.ui.UserListAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserListView extends ListView implements View.OnClickListener {

	ClientRequest.UserListType listType;
	String query;
	UserListAdapter adapter;
	private PagingState pagingState;
	ClientRequest.UserData selectedUser;

	/**
	 * User id mapped to the following flag set locally; isFollowing prefers it over the flag in
	 * the server data.
	 */
	private Map<String, Boolean> followingOverrides = new HashMap<String, Boolean>();
	/**
	 * User id mapped to the follower count after local changes; getDisplayedFollowerCount prefers
	 * it.
	 */
	Map<String, Integer> followerCounts = new HashMap<String, Integer>();
	/**
	 * Ids of users followed or unfollowed through setFollowing since the last reset.
	 */
	Set<String> changedUserIds = new HashSet<String>();

	AppInfoFactory userRepository;

	public UserListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		context.getApplicationContext();
		userRepository = AppInfoFactory.getInstance(getContext());

		pagingState = new PagingState();
		// The cast requires this view to be inflated with an Activity context.
		Activity activity = (Activity) context;
		adapter = new FollowListAdapter(this, activity, pagingState);
		setAdapter(adapter);

		// The adapter's own scroll listener receives scroll events and shares pagingState with it.
		setOnScrollListener(adapter.getScrollListener());
		setOnItemClickListener(new ListItemClickListener(this, activity));
	}

	/**
	 * Overrides are recorded and the list redrawn before FollowTask starts, so the button and the
	 * count change at once.
	 */
	final void setFollowing(ClientRequest.UserData userData, boolean follow) {
		updateFollowState(userData, follow);
		changedUserIds.add(userData.getUserId());
		adapter.notifyDataSetChanged();
		new FollowTask(this, userData, follow).execute();
	}

	private boolean isFollowing(ClientRequest.UserData userData) {
		Boolean overriddenFollowing = followingOverrides.get(userData.getUserId());
		return overriddenFollowing == null ? userData.getFollowing()
				: overriddenFollowing;
	}

	// Follower count including the locally applied follow/unfollow changes.
	int getDisplayedFollowerCount(ClientRequest.UserData userData) {
		Integer overriddenCount = followerCounts.get(userData.getUserId());
		return overriddenCount == null ? (int) userData.getFollowerCount()
				: overriddenCount;
	}

	final void updateFollowState(ClientRequest.UserData userData,
			boolean follow) {
		followingOverrides.put(userData.getUserId(), follow);
		// The new count is always based on the server count, not on the previous override, so
		// toggling does not drift. With a count of 10 and getFollowing true, unfollowing stores 9;
		// following again stores 10 + 0 = 10.
		followerCounts.put(userData.getUserId(), (int) (userData.getFollowerCount() + (follow == userData
				.getFollowing() ? 0 : follow ? 1 : -1)));
	}

	/**
	 * The text depends on listType, so setQuery must have run first. A query names another user
	 * and replaces the {0} placeholder in the message.
	 */
	protected final View createEmptyView(Activity context) {
		View view = context.getLayoutInflater().inflate(
				com.appspot.swisscodemonkeys.apps.R.layout.no_friends, null);
		TextView message = (TextView) view
				.findViewById(com.appspot.swisscodemonkeys.apps.R.id.TextView01);
		switch (listType) {
		case FOLLOWING:
			if (query == null) {
				message
						.setText(com.appspot.swisscodemonkeys.apps.R.string.you_dont_follow_anyone);
			} else {
				message.setText(context.getString(
						com.appspot.swisscodemonkeys.apps.R.string.user_doesnt_follow_anyone)
						.replace("{0}", query));
			}
			break;
		case FOLLOWERS:
			if (query == null) {
				message
						.setText(com.appspot.swisscodemonkeys.apps.R.string.you_dont_have_followers);
			} else {
				message.setText(context.getString(
						com.appspot.swisscodemonkeys.apps.R.string.user_doesnt_have_followers)
						.replace("{0}", query));
			}
			break;
		default:
			message.setText(com.appspot.swisscodemonkeys.apps.R.string.no_items_to_display);
		}
		return view;
	}

	/**
	 * Clears the local follow overrides and the paging position, then empties the adapter and asks
	 * it to load again from the first items.
	 */
	public final void reset() {
		followingOverrides.clear();
		followerCounts.clear();
		changedUserIds.clear();
		pagingState.reset();
		adapter.clearItems();
		adapter.loadItems();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == com.appspot.swisscodemonkeys.apps.R.id.follow) {
			// The follow button carries its user in its tag, and a button without a tag is
			// ignored.
			ClientRequest.UserData userData = (ClientRequest.UserData) view
					.getTag();
			if (userData != null) {
				if (!isFollowing(userData)) {
					setFollowing(userData, true);
				} else {
					// Kept for OptionsDialogListener, which is given only this view.
					selectedUser = userData;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getContext());
					builder.setTitle("Options");
					builder.setItems(new CharSequence[] {
							"Show app list", "Unfollow" },
							new OptionsDialogListener(this));
					builder.create().show();
				}
			}
		}
	}

	/**
	 * Only stores the two values; reset must be called afterwards to load the matching list.
	 */
	public void setQuery(ClientRequest.UserListType listType, String query) {
		this.listType = listType;
		this.query = query;
	}

}
