/*
 * Shows an app list whose description arrives as a ClientRequest$AppList proto, with a header for
 * the list's name, summary, sync time and an add-all button. launchOwnList serializes the proto
 * into the intent next to path and title extras. applyIntent parses it back, and d copies it into
 * listState.listProto so it survives state saving. setupAdapter parses it again from listState
 * when present, builds the header and then lets the parent bind the list. The apps themselves come
 * from the path handled by the parent class.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.logic.AppInfoFactory;
import com.appspot.swisscodemonkeys.apps.logic.ListState;
import com.appspot.swisscodemonkeys.apps.model.AppInfo;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppList;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Browse an app list that has been loaded from a ClientRequest.AppList proto.
 */
public class BrowseOwnAppListFragment extends BrowseAppListFragment {

	private ClientRequest$AppList ownAppList;
	private View headerView;
	private Button addAllButton;

	/**
	 * The "own_applist" marker makes createFragment choose this class. The path extra makes the
	 * parent list it in mode 0, without sort or filter buttons.
	 */
	public static void launchOwnList(Activity activity,
			ClientRequest$AppList proto) {
		Intent intent = new Intent(activity, getActivityClass(activity));
		intent.putExtra("fragment", "own_applist");
		String path = AppInfoFactory.pathFor(proto);
		intent.putExtra("path", path);
		intent.putExtra("title", "Your applist");
		intent.putExtra("listproto", proto.toByteArray());
		activity.startActivity(intent);
	}

	@Override
	protected final void applyIntent(Intent intent, ListState state) {
		// The parent sets up path and source first. The proto is parsed only when the extra
		// exists, and unparseable bytes surface as a RuntimeException.
		super.applyIntent(intent, state);

		if (intent.hasExtra("listproto")) {
			try {
				ownAppList = ClientRequest$AppList.parseFrom(intent
						.getByteArrayExtra("listproto"));
			} catch (InvalidProtocolBufferException e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public final void d(Bundle outState) {
		// Keep the list proto in the saved list state.
		if (ownAppList != null) {
			// Set before super.d serializes listState; without it, a restored fragment would have
			// no proto to rebuild the header from.
			listState.listProto = ownAppList.toByteArray();
		} else {
			listState.listProto = null;
		}
		super.d(outState);
	}

	@Override
	protected final void setupAdapter() {
		// A restored fragment skips applyIntent, so this is then the only place ownAppList is set.
		// The header code below requires it to be non-null.
		if (listState.listProto != null) {
			try {
				ownAppList = ClientRequest$AppList.parseFrom(listState.listProto);
			} catch (InvalidProtocolBufferException e) {
				throw new RuntimeException(e);
			}
		}

		FrameLayout extraHeaderPlaceholder = (FrameLayout) rootView
				.findViewById(R.id.extra_header_placeholder);
		// Inflating into a non-null root attaches the header to the placeholder and returns the
		// placeholder, so the lookups below search inside it.
		headerView = B.getLayoutInflater().inflate(
				R.layout.own_applist_header, extraHeaderPlaceholder);
		addAllButton = (Button) headerView.findViewById(R.id.addall);
		addAllButton.setOnClickListener(new AddAllClickListener(this));
		TextView nameView = (TextView) headerView.findViewById(R.id.name);
		TextView smallTextView = (TextView) headerView
				.findViewById(R.id.smallText);
		headerView.findViewById(R.id.icon);

		// Set name.
		nameView.setText(ownAppList.getName());

		// Set small text.
		String smallText = "";
		// The sync time is shown only alongside a summary. It is multiplied by 1000L into
		// milliseconds as a long, avoiding int overflow.
		if (ownAppList.hasSummary()) {
			smallText += ownAppList.getSummary();

			if (ownAppList.hasSyncTime()) {
				smallText += " synced "
						+ new Date(ownAppList.getSyncTime() * 1000L).toString();
			}
		}
		smallTextView.setText(smallText);

		// Set "add all"-button text.
		addAllButton.setText("Add all apps");

		// Called last so the header exists before the parent binds the adapter and restores the
		// position.
		super.setupAdapter();
	}

	/**
	 * Marks all apps in the list for install.
	 */
	protected final void addAllApps() {
		AppInfoFactory service = AppInfoFactory.getInstance(B);
		// Get the list of AppInfo objects.
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof AppInfo) {
				apps.add((AppInfo) adapter.getItem(i));
			}
		}
		Toast.makeText(B,
				"Marked " + service.markForInstall(apps) + " apps to be installed.",
				Toast.LENGTH_LONG).show();
	}
}
