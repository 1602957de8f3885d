/*
 * Shares lifecycle handling among activities: the host forwards each callback here, and the
 * delegate passes it on to registered LifecycleListeners. It iterates over a copy of the listener
 * set, so listeners may attach or detach during a callback. On resume it may relaunch the
 * activity, warn once per process when the stored "minver" exceeds the installed version code, and
 * start at most one background update check. Dialogs shown through showDialog are held weakly and
 * dismissed in onDestroy2. Static fields keep session timing across all activities.
 */
package app.core2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityDelegate<T extends Activity & SettingsHost> {
	
	/**
	 * Static, so the warning appears at most once per process across all activities; set only
	 * after the dialog was shown without an exception.
	 */
	public static boolean outdatedWarningShown;

	public T activity;
	public final Set<LifecycleListener> listeners = new HashSet<LifecycleListener>();
	public boolean hasSavedState;
	/**
	 * Set in onCreate and cleared in onDestroy2; showDialog ignores calls while false.
	 */
	public boolean created;
	/**
	 * Created on the first showDialog; weak references let dialogs be collected while listed here.
	 */
	public List<WeakReference<Dialog>> dialogs;
	/**
	 * Built only in onCreate when autoRestart is true, and onResume5 reads it whenever autoRestart
	 * is true, so autoRestart must be set before onCreate.
	 */
	public ActivityHolder restarter;
	public boolean autoRestart = true;
	
	/**
	 * Start time of the current session.
	 */
	public static long sessionStart;

	/**
	 * The last time onResume() or onPause() was called.
	 */
	public static long lastActivity;

	public ActivityDelegate(T activity2) {
		activity = activity2;
	}

	/**
	 * The first query parameter gets '?' and later ones '&'. For example, ("foo", "x", null) gives
	 * ".../mobile/foo?s=x", followed by "&key=value" for each server link parameter. Values are
	 * appended as given.
	 */
	public static String buildUrl(String path, String termRef, String terms) {
		StringBuilder sb = new StringBuilder("https://www.app-vendor.example/mobile/");
		sb.append(path);
		char sep = '?';
		if (termRef != null) {
			sb.append(sep);
			sb.append("s=").append(termRef);
			sep = '&';
		}
		if (terms != null) {
			sb.append(sep);
			sb.append("t=").append(terms);
			sep = '&';
		}
		
		for (Map.Entry<String, String> entry : ((Map<String, String>) AppHelpers.serverLinkParams()).entrySet()) {
			sb.append(sep);
			sb.append(entry.getKey()).append("=").append(entry.getValue());
			sep = '&';
		}
		
		return sb.toString();
	}
	
	public void onStart2() {
		for (LifecycleListener listener : getListeners()) {
			listener.onStart();
		}
	}
	
	/**
	 * created is cleared first, so any showDialog call from a listener's onDestroy is ignored. The
	 * copy is taken before clearing, so every listener registered at this point still gets
	 * onDestroy.
	 */
	public void onDestroy2() {
		created = false;
		Iterable<LifecycleListener> toNotify = getListeners();
		listeners.clear();
		for (LifecycleListener listener : toNotify) {
			listener.onDestroy();
		}
		if (dialogs != null) {
			for (WeakReference<Dialog> dialog : dialogs) {
				AppHelpers.dismissQuietly(dialog.get());
			}
			dialogs.clear();
		}
	}
	
	public void onStop2() {
		for (LifecycleListener listener : getListeners()) {
			listener.onStop();
		}
	}
	
	public void onSaveInstanceState2(Bundle outState) {
		for (LifecycleListener listener : getListeners()) {
			listener.onSaveInstanceState(outState);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		hasSavedState = savedInstanceState != null;
		created = true;
		
		// The static flag makes this class load run once per process; a missing class is ignored.
		if (!asyncTaskLoaded) {
			try {
				// Ensure AsyncTask is loaded
				Class.forName("android.os.AsyncTask");
			} catch (ClassNotFoundException e) {
			}
			asyncTaskLoaded = true;
		}
		
		if (autoRestart) {
			restarter = new ActivityHolder(activity);
		}
		
		Debug.onActivityCreated();
	}
	
	public static boolean asyncTaskLoaded;

	public void onResume5() {
		// A request code other than -1 finishes the activity and relaunches the same class with
		// the current intent's extras. The early return skips all later resume work, listeners
		// included.
		if (autoRestart && -1 != restarter.requestCode) {
			// Restart the activity with the same extras
			Intent restart = new Intent(restarter.activity.getApplicationContext(), restarter.activity.getClass());
			restart.putExtras(restarter.activity.getIntent());
			restarter.activity.finish();
			restarter.activity.startActivity(restart);
			return;
		}
		
		SharedPreferences prefs;
		if (!outdatedWarningShown && (prefs = ((SettingsHost) activity).getPrefs()).contains("minver")) {
			try {
				int current = PackageUtil.getPackageManager2().getPackageInfo(activity.getPackageName(), 0).versionCode;
				// "minver" is stored as a string. For example, an installed version 40 with minver
				// "42" shows the dialog.
				if (current < Integer.parseInt(prefs.getString("minver", "0"))) {
					// needs update
					try {
						showForceUpgradeDialog("This app is outdated. Please update to the latest version.");
						outdatedWarningShown = true;
					} catch (Exception e) {
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				Utils.logDebug("Problem determining versionInt", e);
			}
		}
		
		// Preferences are attached before listeners get onResume.
		activity.attachPrefs(activity.getPrefs());
		Iterable<LifecycleListener> listeners = getListeners();
		for (LifecycleListener listener : listeners) {
			listener.onResume();
		}

		// Check for updates at most once a day, and not within ten minutes of a failed check
		UpdateChecker updateChecker = new UpdateChecker(activity);
		boolean startCheck = false;
		try {
			// updateRunning is read and set under the lock, so only one resume across all
			// activities starts a check. The task itself is queued after the lock is released.
			UpdateChecker.updateLock.lock();
			Context context = updateChecker.context;
			boolean due;
			if (!UpdateChecker.updateRunning) {
				SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				long lastUpdateCheck = defaultPrefs.getLong("lastUpdateCheck", 0L);
				long lastFailedCheck = defaultPrefs.getLong("lastFailedCheck", 0L);
				long now = System.currentTimeMillis();
				// Missing keys default to 0, so the first check is due. For example, a success 25
				// hours ago and a failure 11 minutes ago make it due; a failure 5 minutes ago does
				// not.
				due = lastUpdateCheck < now - 24 * 60 * 60 * 1000L && lastFailedCheck < now - 10 * 60 * 1000L;
			} else {
				due = false;
			}
			if (due) {
				UpdateChecker.updateRunning = true;
				startCheck = true;
			}
		} finally {
			UpdateChecker.updateLock.unlock();
		}
		// The task is queued after the lock is released.
		if (startCheck) {
			BackgroundTask.threadPool.execute(new UpdateCheckTask(updateChecker));
		}
		recordSessionTime();
	}
	
	public void onPause2() {
		SharedPreferences.Editor editor = activity.getPrefs().edit();
		// The editor is applied only when the activity says so; BaseActivity's default returns
		// false, so nothing is written.
		if (activity.commitPrefsEdit(editor)) {
			editor.apply();
		}
		for (LifecycleListener listener : getListeners()) {
			listener.onPause();
		}
		recordSessionTime();
	}
	
	/**
	 * Returns a copy so callbacks can change the set while it is iterated. An empty set gives a
	 * shared empty list instead of a new set.
	 */
	public final Iterable<LifecycleListener> getListeners() {
		return listeners.isEmpty() ? Collections.<LifecycleListener> emptyList() : new HashSet<LifecycleListener>(
				listeners);
	}

	public void onActivityResult2(int requestCode, int resultCode, Intent data) {
		for (LifecycleListener listener : getListeners()) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Before onCreate or after onDestroy2, the dialog is neither tracked nor shown.
	 */
	public void showDialog(Dialog dialog) {
		if (!created) {
			return;
		}
		if (dialogs == null) {
			dialogs = new ArrayList<WeakReference<Dialog>>();
		}
		dialogs.add(new WeakReference<Dialog>(dialog));
		dialog.show();
	}
	
	public interface LifecycleListener {
		void onResume();

		void onPause();

		void onSaveInstanceState(Bundle outState);
		
		void onStart();
		
		void onStop();
		
		void onDestroy();

		void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * Subclasses override only the callbacks they need.
	 */
	public static class NoOpLifecycleListener implements LifecycleListener {
		@Override
		public void onResume() {
		}

		@Override
		public void onPause() {
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onStop() {
		}
		
		@Override
		public void onDestroy() {
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		}
	}

	/**
	 * Both values are static, and min() pulls a timestamp later than now back to now. Starting
	 * from 0, the first call opens a new session because now exceeds 0 plus 30 minutes. If
	 * lastActivity is 10:00 and now is 10:31, the 31-minute gap starts a new session.
	 */
	public static void recordSessionTime() {
		// clamp the activity/session timestamps
		long now = System.currentTimeMillis();
		sessionStart = Math.min(now, sessionStart);
		lastActivity = Math.min(now, lastActivity);
		
		if (now > lastActivity + 30 * 1000 * 60) {
			// more than 30 minutes - this is a new session
			sessionStart = now;
		}
		lastActivity = now;
	}
	
	/**
	 * The argument becomes the dialog's message. The dialog cannot be cancelled, and both buttons
	 * finish the activity. It goes through showDialog, so it is dismissed on destroy.
	 */
	public final void showForceUpgradeDialog(String title) {
		DialogInterface.OnClickListener goToStore = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new Intent(Intent.ACTION_VIEW);
				PackageUtil.openStoreListing(activity, activity.getPackageName(),
						"force_upgrade");
				activity.finish();
			}
		};

		DialogInterface.OnClickListener quit = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Exit
				activity.finish();
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		AlertDialog dialog = builder.setMessage(title).setPositiveButton("Go to market page now", goToStore)
				.setNegativeButton("Quit", quit).setCancelable(false).create();
		
		showDialog(dialog);
	}

}
