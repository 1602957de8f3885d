/*
 * Holds the application context and a single task slot, which ListSaveTask clears on finishing
 * before broadcasting DONE_ACTION.
 */
package app.data;

import android.content.Context;

import app.core2.BackgroundTask;

public class BackgroundTaskManager {
	public static final String DONE_ACTION = BackgroundTaskManager.class
			.getName() + ".DONE";
	public static BackgroundTaskManager instance;
	public BackgroundTask<Void, Void, Void> task;
	public final Context context;

	public BackgroundTaskManager(Context context) {
		this.context = context.getApplicationContext();
	}

}
