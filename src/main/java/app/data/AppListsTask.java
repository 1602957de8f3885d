/*
 * Fetches the app lists for AppListsLoader and writes the outcome back into the loader's fields.
 * It then announces completion with a local broadcast of AppListsLoader.DONE_ACTION.
 */
package app.data;

import android.content.Intent;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core2.BackgroundTask;

import api.ApiException;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppListsRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppListsResponse;

import java.io.IOException;

public class AppListsTask extends BackgroundTask<Void, Void, AppListsResponse> {

	public final AppListsLoader loader;

	public AppListsTask(AppListsLoader loader) {
		this.loader = loader;
	}

	@Override
	public AppListsResponse doInBackground2(Void... request) {
		// ApiException and IOException are swallowed and become a null result, which onPostExecute
		// records as a failure.
		try {
			AppSyncManager syncManager = AppSyncManager.getInstance(loader.context);
			AppListsResponse response = syncManager.rpcClient.getCachedMessage(
					AppListsRequest.getDefaultInstance(), "AppListsRequest",
					AppListsResponse.getDefaultInstance());
			return response;
		} catch (ApiException e) {
		} catch (IOException e) {
		}
		return null;
	}

	@Override
	public void onPostExecute(AppListsResponse list) {
		loader.response = list;
		// The time is stamped even on failure. Clearing task and setting loadFailed together stop
		// getAppLists from retrying until clearLoadFailed is called.
		loader.loadedTime = SystemClock.elapsedRealtime();
		loader.task = null;
		loader.loadFailed = (list == null);
		LocalBroadcastManager.getInstance(loader.context)
				.sendBroadcast(new Intent(AppListsLoader.DONE_ACTION));
	}
}
