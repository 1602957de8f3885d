/*
 * Handles the broadcast sent once the user picks a target in the system chooser. It passes the
 * chosen package, or "?" when EXTRA_CHOSEN_COMPONENT is missing, together with the extra_data
 * bundle to ShareActivity's listeners, then tracks the click as an analytics event with a count of
 * 1.
 */
package chooser;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import ads.view.Analytics;

/**
 * BroadcastReceiver for the share experiment variation.
 */
public class ShareExperiment$ShareReceiver extends BroadcastReceiver {

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	public void onReceive(Context context, Intent intent) {
		Parcelable parcelable = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
		String target = parcelable == null ? "?" : ((ComponentName) parcelable).getPackageName();
		ShareActivity.notifyListeners(target, intent.getBundleExtra("extra_data"));
		Analytics.track("share_experiment", "share_click_native", target, 1L);
	}
}
