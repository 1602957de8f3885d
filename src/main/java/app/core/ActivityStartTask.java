/*
 * Runnable that asks the interstitial manager to show offers for the activity-started event,
 * keeping only those whose event flag is false and whose pattern matches this activity's class
 * name.
 */
package app.core;

import android.app.Activity;

import proto.model.OfferEvent;

/**
 * Reports that the given activity was started.
 */
public class ActivityStartTask implements Runnable {
	
	public final Activity activity;
	
	public ActivityStartTask(ActivityTracker tracker, Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InterstitialManager2.getInstance().showForEventType(activity, OfferEvent.EventKind.ACTIVITY_STARTED, new ActivityTracker.ActivityFilter(activity, false, null));
	}
}
