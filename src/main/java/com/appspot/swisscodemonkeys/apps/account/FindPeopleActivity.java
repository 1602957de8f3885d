/*
 * Shows the find_people layout under the Find People title, records a page view under that title,
 * and then applies the shared application setup.
 */
package com.appspot.swisscodemonkeys.apps.account;

import android.os.Bundle;

import com.appspot.swisscodemonkeys.apps.AppBrainActivity;
import com.appspot.swisscodemonkeys.apps.AppBrainApplication;
import com.appspot.swisscodemonkeys.apps.R;

public class FindPeopleActivity extends AppBrainActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.find_people);

		setContentView(R.layout.find_people);
		PageTracker.trackPage(getString(R.string.find_people));

		AppBrainApplication.setupActivity(this);
	}
}
