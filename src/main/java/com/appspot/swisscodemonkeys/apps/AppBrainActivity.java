package com.appspot.swisscodemonkeys.apps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.core.Startup;

import cmn.ActionBarMenu;
import cmn.ActionBarMenuItem;
import cmn.ImageLoader;
import cmn.AppPageArguments;
import cmn.Notifier;
import cmn.SCMFragmentActivity;

import com.appspot.swisscodemonkeys.apps.account.AccountManager2;
import com.appspot.swisscodemonkeys.apps.logic.AppInfoFactory;

import java.util.Iterator;

/**
 * BaseActivity for AppBrain. Loads preferences and sets up the menu.
 * 
 */
public class AppBrainActivity extends SCMFragmentActivity {
	/**
	 * A backend object to retrieve data.
	 */
	public AppInfoFactory backend;

	/**
	 * Menu id of the sign-in item. onCreate records it, and onResume uses it to find that item's
	 * view.
	 */
	private int signInButtonId;
	/**
	 * True only when the "fulltrack" preference is exactly the string "1".
	 */
	private boolean fullTrack = false;
	/**
	 * Account name seen at the last onCreate or onResume; null means no account was signed in.
	 */
	private String accountName = null;

	/**
	 * Decides which menu items onCreate adds and whether onResume checks the account. It is BROWSE
	 * unless a subclass changes it before onCreate runs.
	 */
	protected AppCategory mode = AppCategory.BROWSE;
	/**
	 * Fetched during construction, before onCreate, with this activity as the context.
	 */
	private AccountManager2 accountManager = AccountManager2.getInstance((Context) this);

	/**
	 * Goes back to the main apps screen, clearing the activities on top of it.
	 */
	void goHome() {
		final Intent intent = new Intent(this, AppsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Loads preferences and refreshes state of this activity.
	 * 
	 * @param prefs The preferences.
	 */
	@Override
	public void loadPreferences(final SharedPreferences prefs) {
		super.loadPreferences(prefs);
	}

	/**
	 * Load the ads.
	 */
	protected void initAds() {
		vw.ActivityHelper.setup(this);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 22 is passed on to the result handler; other codes just reach the
		// superclass.
		if (requestCode == 22) {
			getResultHandler().handleResult();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backend = AppInfoFactory.getInstance(this);
		Notifier.show("Apps! Get them!");
		// With no action bar, the title bar is removed.
		if (!AppPageArguments.hasActionBar()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		// Add menu options
		final ActionBarMenu menu = actionBarMenu;
		if (menu != null) {
			menu.menuListener = new MenuListener(this);
			if (((AppBrainActivity) menu.activity).getSherlock().a() != null) {
				((AppBrainActivity) menu.activity).getSherlock().a().a();
			}
			// BROWSE and BOTH get the search and app-list items, shown as actions.
			if (mode == AppCategory.BROWSE || mode == AppCategory.BOTH) {
				menu.addItem(R.drawable.ic_menu_search, getString(R.string.menu_search), new SearchClickListener(this), true);
				menu.addItem(R.drawable.ic_menu_list, getString(R.string.menu_applist), new AppListClickListener(this), true);
			}
			if (mode == AppCategory.SOCIAL || mode == AppCategory.BOTH) {
				SignInClickListener imageClickListener = new SignInClickListener(this);
				accountName = accountManager.getAccountName();

				// With an account present, the item is built by hand so it can carry imageName.
				// This repeats what addItem does: it takes menu.nextId, appends the item and
				// advances nextId so later ids stay unique.
				if (accountName != null) {
					// Item that shows the account's image instead of the plain avatar
					final String title = getString(R.string.button_sign_in);
					final ActionBarMenuItem item = new ActionBarMenuItem();
					item.title = title;
					item.listener = imageClickListener;
					item.id = menu.nextId;
					item.imageName = accountName;
					item.iconResId = R.drawable.avatar;
					item.showAsAction = true;
					menu.items.add(item);
					menu.nextId++;
					signInButtonId = item.id;
				} else {
					// With no account, addItem creates a plain avatar item and returns its id.
					signInButtonId = menu.addItem(R.drawable.avatar, getString(R.string.button_sign_in), imageClickListener, true);
				}
			}
			// The preferences item is added in every mode and is not shown as an action.
			menu.addItem(android.R.drawable.ic_menu_preferences, getString(R.string.preferences), new PreferencesClickListener(this), false);
		}

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		fullTrack = prefs.getString("fulltrack", "0").equals("1");
		reloadPreferences();

		vw.ActivityHelper.attach((Context) this);
		// Initialize ads.
		initAds();

		com.appbrain.b_2.a(this);
		Startup.run();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mode == AppCategory.SOCIAL || mode == AppCategory.BOTH) {
			String resumedAccountName = accountManager.getAccountName();

			// True when exactly one of the old and new names is null, or when both are set and
			// differ. For example, null to "a" is true, "a" to "a" is false, and "a" to null is
			// true.
			if (accountName == null ^ resumedAccountName == null || accountName != null && !(accountName.equals(resumedAccountName))) {
				View view = null;
				// Linear search for the sign-in item's view; the view stays null if no item has
				// that id.
				final Iterator iterator = actionBarMenu.items.iterator();
				while (iterator.hasNext()) {
					final ActionBarMenuItem item = (ActionBarMenuItem) iterator.next();
					if (item.id == signInButtonId) {
						view = item.view;
						break;
					}
				}

				if (view != null && view instanceof ImageView) {
					// Sign-out returns the plain avatar, and a new account loads that account's
					// image.
					if (resumedAccountName == null) {
						ImageView imageView = (ImageView) view;
						imageView.setImageResource(R.drawable.avatar);
					} else {
						ImageLoader.load((ImageView) view, resumedAccountName);
					}
				}
			}

			// The stored name is updated on every resume in social modes, even when no view was
			// found.
			accountName = resumedAccountName;
		}
	}

	@Override
	public boolean onSearchRequested() {
		// Opens local search prefilled with the intent's "query" extra, with that text selected,
		// and returns true to report the request as handled.
		startSearch(getIntent().getStringExtra("query"), true, null, false);
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
