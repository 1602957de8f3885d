/*
 * Routes an intent through a broadcast so that an analytics event is logged before the wrapped
 * activity starts. createPendingIntent packs the target intent, a label and a min_version into an
 * immutable PendingIntent aimed at this receiver. onReceive unpacks them. If the app's version
 * code is below min_version, it shows an update toast and opens the store listing instead of
 * starting the activity.
 */
package com.zalnonex;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import app.core2.AppProperties;
import app.core2.PackageUtil;

import app.res3.StringIds;

import ads.view.Analytics;

public class TrackActivityReceiver extends BroadcastReceiver {
    public static final String className = TrackActivityReceiver.class.getName();

    public static PendingIntent createPendingIntent(Context context, String appName, Intent intent, int requestCode) {
        Intent broadcastIntent = new Intent(context, TrackActivityReceiver.class);
        broadcastIntent.putExtra(Intent.EXTRA_INTENT, intent);
        broadcastIntent.putExtra("label", appName);
        broadcastIntent.putExtra("min_version", 0);
        // FLAG_IMMUTABLE stops holders of the PendingIntent from changing its extras. requestCode
        // keeps apart PendingIntents that would otherwise match.
        return PendingIntent.getBroadcast(context, requestCode, broadcastIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Parcelable parcelable = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (parcelable == null) {
            return;
        }

        if (!(parcelable instanceof Intent)) {
            parcelable.getClass().getName();
            return;
        }

        // String.valueOf turns a missing label into the text "null" rather than a null reference.
        String trackingLabel = String.valueOf(intent.getStringExtra("label"));
        // A missing extra reads as 0, and with min_version 0 the check below passes for any
        // non-negative version code.
        int minimumVersion = intent.getIntExtra("min_version", 0);
        Intent actionIntent = (Intent) parcelable;

        // Compares the version code with min_version; if it is lower, the wrapped intent is not started
        // and the store listing is opened instead.
        if (AppProperties.getInstance().versionCode < minimumVersion) {
            Toast.makeText(context, StringIds.please_update, Toast.LENGTH_LONG).show();
            PackageUtil.openStoreListing(context, AppProperties.getInstance().packageName, "gcm-notification");
            Analytics.sendEvent("notification", "googleplay", trackingLabel, 1L);
            return;
        }

        Analytics.sendEvent("notification", "open", trackingLabel, 1L);
        // NEW_TASK is needed because a receiver's context is not an activity.
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(actionIntent);
    }
}
