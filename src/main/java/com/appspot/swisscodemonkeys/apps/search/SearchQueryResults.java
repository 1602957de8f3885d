/*
 * Receives a search intent, copies its query string into a fragment argument bundle under
 * "searchQuery", starts SingleFragmentActivity hosting AppListFragment with it, then finishes
 * itself so only the results screen stays on the back stack.
 */
package com.appspot.swisscodemonkeys.apps.search;

import android.app.Activity;
import android.app.SearchManager;
import android.os.Bundle;

import com.appspot.swisscodemonkeys.apps.ui.SingleFragmentActivity;

import app.browse.AppListFragment;

/**
 * Just forwards search query to SingleFragmentActivity with AppListFragment.
 */
public class SearchQueryResults extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = new Bundle();
    args.putString("searchQuery",
        getIntent().getStringExtra(SearchManager.QUERY));
    startActivity(SingleFragmentActivity.createIntent(this, AppListFragment.class, args));
    finish();
  }
}
