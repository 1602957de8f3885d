package com.appspot.swisscodemonkeys.apps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.DetailListener;
import com.appspot.swisscodemonkeys.apps.R;
import cmn.AppPageArguments;

public class ListAndDetailActivity extends AppBrainActivity implements
		DetailListener {

	/**
	 * Shows the app page for the intent in the right panel, replacing the
	 * previously shown one.
	 */
	@Override
	public final boolean showDetail(Intent detailIntent) {
		// Swap fragments
		Fragment fragment = new AppPageFragment();
		fragment.e(AppPageArguments.toBundle(detailIntent));
		// The old detail fragment is removed in the same transaction so the panel never holds two
		// pages.
		if (detailFragment != null) {
			b_3.a().a(detailFragment)
					.a(R.id.right_panel, fragment).a();
		} else {
			b_3.a().a(R.id.right_panel, fragment)
					.a();
		}
		detailFragment = fragment;
		return true;
	}

	Fragment detailFragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multipane_activity);

		// Like BrowsePageActivity, the list fragment is only added on a fresh creation; a restored
		// one is kept.
		if (savedInstanceState == null) {
			Fragment fragment = BrowseAppListFragment.createFragment(getIntent());
			fragment.e(AppPageArguments.toBundle(getIntent()));
			b_3.a().a(R.id.left_panel, fragment).a();
		}
	}
}
