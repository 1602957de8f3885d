/*
 * Stores the referrer string from an incoming broadcast in the default shared preferences under
 * REF_KEY. Only the first one is kept, because the receiver ignores later broadcasts once a value
 * exists. Storing a value through setReferrer runs an optional static Runnable afterwards.
 */
package cmn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.context.AppContext;
import app.core2.AppBrainPrefs;
import app.core2.Utils;

/**
 * Receives referrer.
 * 
 *
 */
public class ReferrerReceiver extends BroadcastReceiver {

	public static final String REF_KEY = "cmn.refkey";

	public static Runnable onReceived;

	@Override
	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra("referrer");
		// A stored referrer is never replaced by the receiver. A missing extra is ignored.
		if (referrer != null && retrieve() == null) {
			setReferrer(referrer);
		}
	}

	/**
	 * Returns null until a referrer has been stored.
	 */
	public static String retrieve() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.get());
		String referrer = sp.getString(REF_KEY, null);
		return referrer;
	}

	public static void setReferrer(String referrer) {
		// setReferrer itself overwrites any stored value and runs onReceived, if set, after
		// applying the edit.
		AppBrainPrefs.applyEditor(PreferenceManager.getDefaultSharedPreferences(AppContext.get()).edit().putString(REF_KEY, referrer));

		if (onReceived != null) {
			onReceived.run();
		}
	}

	/**
	 * Sets the Runnable that will be called after referrer was set
	 */
	public static void setOnReceivedRunnable(Runnable r) {
		// A second call logs a warning but still replaces the earlier Runnable.
		if (onReceived != null) {
			Utils.logWarningMessage("onReceived can only be set once");
		}
		onReceived = r;

	}

}
