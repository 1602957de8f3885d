/*
 * Hosts the list fragment in a single pane. It picks the fragment class from the launching intent
 * with createFragment, passes it the intent's arguments as a bundle and adds it into
 * contentPlaceholder.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.R;
import cmn.AppPageArguments;

public class BrowsePageActivity extends AppBrainActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.single_pane_activity);

		// A restored activity already has its fragment back, so adding another would duplicate it.
		if (savedInstanceState == null) {
			Fragment fragment = BrowseAppListFragment.createFragment(getIntent());
			fragment.e(AppPageArguments.toBundle(getIntent()));
			b_3.a().a(R.id.contentPlaceholder, fragment)
					.a();
		}
	}
}
