package com.appspot.swisscodemonkeys.apps.c2dm;

import com.appspot.swisscodemonkeys.cd2m.C2DMBroadcastReceiver;

/**
 * Receiver for C2DM intents; the service that handles them is
 * {@link AppBrainC2DMReceiver}.
 */
public class AppBrainBroadcastReceiver extends C2DMBroadcastReceiver {
	/**
	 * The base receiver forwards incoming intents to the service class returned here.
	 */
	@Override
	protected final Class getServiceClass() {
		return AppBrainC2DMReceiver.class;
	}
}
