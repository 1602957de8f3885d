/*
 * Abstract receiver that reads the "Sort" int extra, defaulting to -1, and calls onSortChosen with
 * the "Description" extra only when the value is zero or more.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SortOptionsDialog$Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int sort = intent.getIntExtra("Sort", -1);
		if ( sort >= 0 ) {
			onSortChosen(sort, intent.getStringExtra("Description"));
		}
	}
	
	public abstract void onSortChosen( int sort, String description );
}
