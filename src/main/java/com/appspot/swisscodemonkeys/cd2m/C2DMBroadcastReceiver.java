package com.appspot.swisscodemonkeys.cd2m;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every received broadcast to the subclass service, which does the work off the main
 * thread.
 */
public abstract class C2DMBroadcastReceiver extends BroadcastReceiver {
    /**
     * Method should return the class that will receive the cloud to device
     * messages.
     */
    protected abstract Class getServiceClass();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Rewrites the intent's target so the original action and extras reach the service
        // unchanged.
        intent.setClass(context, getServiceClass());
        context.startService(intent);
        // Tells an ordered broadcast that it was handled.
        setResult(Activity.RESULT_OK, null /* data */, null /* extra */);
    }
}
