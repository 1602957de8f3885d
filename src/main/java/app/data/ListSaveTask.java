/*
 * Runs AppSyncManager.scanInstalledPackages over the given list. It then empties its owner's task
 * slot and sends BackgroundTaskManager.DONE_ACTION through LocalBroadcastManager.
 */
package app.data;

import android.content.Intent;

import app.core2.BackgroundTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

public class ListSaveTask extends BackgroundTask<Void, Void, Void> {
	public final BackgroundTaskManager owner;
	public final List list;

	public ListSaveTask(BackgroundTaskManager owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public Void doInBackground2(Void... nothing) {
		AppSyncManager syncmanager = AppSyncManager.getInstance(this.owner.context);
		syncmanager.scanInstalledPackages(this.list);
		return null;
	}

	@Override
	public void onPostExecute(Void nothing) {
		// Cleared before the broadcast, so a receiver sees no task in progress.
		this.owner.task = null;
		LocalBroadcastManager.getInstance(this.owner.context).sendBroadcast(
				new Intent(BackgroundTaskManager.DONE_ACTION));
	}
}
