package app.core2;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import lib.res.R;
import app.login.LoginManager;
import app.resources2.StringIds;
import app.verify.VerifyEmailArgs;

/**
 * Base class for all Activities.
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements SettingsHost {

	/**
	 * Assigned once at class load and shared by every subclass. onOptionsItemSelected matches
	 * items against these ids.
	 */
	public static final int aboutMenuId = PlatformSupport.getInstance().nextId();
	public static final int shareMenuId = PlatformSupport.getInstance().nextId();

	public final ActivityDelegate<BaseActivity> delegate = new ActivityDelegate<BaseActivity>(this);

	/**
	 * If set to true, shows an about menu item that opens the about page. The default value is true.
	 */
	public boolean aboutEnabled = true;
	
	/**
	 * If set to true and the about menu item is shown, also shows a share menu item. The default
	 * value is true.
	 */
	public boolean shareEnabled = true;

	/**
	 * Whether the screen needs a login and a verified e-mail address. VerifyEmailActivity clears
	 * both; on resume, a screen that needs a verified address opens VerifyEmailActivity while the
	 * signed-in account has addresses to verify.
	 */
	public boolean requireLogin = true;
	public boolean requireVerifiedEmail = true;

	/**
	 * Adds either an action item that holds an action or a progress.
	 * 
	 * @param menu the menu to adjust
	 * @param id the id to use for the menu entry
	 * @param nameId the name to use
	 * @param iconId the icon to use, or 0 for none.
	 * @param progress if true, the icon is replaced by the progress view.
	 */
	public static void addActionItem(Menu menu, int id, int nameId, int iconId, boolean progress) {
		MenuItem item = null;
		if (progress) {
			// Progress items get no id, so they never match a handler. A nameId of 0 gives an
			// untitled item.
			if (nameId == 0) {
				item = menu.add(null);
			} else {
				item = menu.add(nameId);
			}
			item.setActionView(R.layout.actionbar_loading);
		} else if (iconId != 0) {
			item = menu.add(0, id, 0, nameId).setIcon(iconId);
		}
		if (item != null) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
	}
	
	/**
	 * Adds the listener, if the activity has been created and not yet destroyed.
	 * 
	 * @param listener
	 */
	@Override
	public void attachListener(ActivityDelegate.LifecycleListener listener) {
		// Listeners offered before onCreate or after onDestroy are dropped, so none is kept for a
		// dead activity.
		if (delegate.created) {
			delegate.listeners.add(listener);
		}
	}

	@Override
	public boolean isPrefsEnabled() {
		return delegate.hasSavedState;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys go through UiHost.handleKeyEvent, which by default calls super.onKeyDown.
		// Subclasses override that method rather than this one.
		return ((SettingsHost) delegate.activity).handleKeyEvent(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == aboutMenuId) {
			// Open the about page
			try {
				Debug.checkBlockingCall();
				Debug.checkTrackingCall();
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(ActivityDelegate.buildUrl(AppProperties.getInstance().appId, null, null)));
				delegate.activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else if (item.getItemId() == shareMenuId) {
			// Share a link to the app
			String url = "https://www.app-vendor.example/app/" + AppProperties.getInstance().appId + "?t=em";
			String appName = PackageUtil.getPackageManager2()
					.getApplicationLabel(delegate.activity.getApplicationInfo()).toString();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT,
					delegate.activity.getString(StringIds.scm_app_for_android, appName));
			intent.putExtra(Intent.EXTRA_TEXT,
					delegate.activity.getString(StringIds.scm_really_cool, appName) + "\n\n\n" + url + "\n\n");
			intent.setType("text/plain");
			delegate.activity.startActivity(
					Intent.createChooser(intent, delegate.activity.getString(StringIds.scm_send_friend) + ":"));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void detachListener(ActivityDelegate.LifecycleListener listener) {
		delegate.listeners.remove(listener);
	}

	@Override
	public void attachDialog(Dialog dialog) {
		delegate.showDialog(dialog);
	}

	@Override
	public void attachPrefs(SharedPreferences prefs) {
		// Nothing to do by default
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean commitPrefsEdit(SharedPreferences.Editor edit) {
		// By default, preference edits made on pause are never applied.
		return false;
	}

	@Override
	public int getPrefsVersion() {
		return android.R.drawable.stat_notify_error;
	}

	@Override
	public SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}
	
	/**
	 * Gives the view the elevation of the action bar and removes the elevation of the action bar.
	 * @param v the view to elevate
	 */
	public void matchActionBarElevation(View v) {
		ActionBar bar = getSupportActionBar();
		if (bar == null) {
			throw new IllegalStateException(
					"matchActionBarElevation() only works if the Activity has an ActionBar");
		}
		ViewCompat.setElevation(v, bar.getElevation());
		bar.setElevation(0f);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		delegate.onActivityResult2(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so attachListener already accepts listeners while the
		// superclass is creating.
		delegate.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (aboutEnabled) {
			menu.add(Menu.NONE, aboutMenuId, Menu.CATEGORY_SECONDARY,
					R.string.scm_about);
			// Share is offered only alongside About.
			if (shareEnabled) {
				menu.add(Menu.NONE, shareMenuId, Menu.CATEGORY_SECONDARY,
						R.string.scm_share);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		delegate.onDestroy2();
	}

	@Override
	public void onPause() {
		super.onPause();
		delegate.onPause2();
	}

	@Override
	public void onResume() {
		super.onResume();
		delegate.onResume5();
		if (requireVerifiedEmail && LoginManager.getInstance().isLoggedIn() && AppHelpers.emailsToVerify().size() != 0) {
			startActivityForResult(new Intent(this, VerifyEmailActivity.class),
					VerifyEmailArgs.REQUEST_CODE);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		delegate.onSaveInstanceState2(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		delegate.onStart2();
	}

	@Override
	public void onStop() {
		super.onStop();
		delegate.onStop2();
	}
	
}
