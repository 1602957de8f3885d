package app.data;

import android.content.Intent;
import android.os.SystemClock;

import app.core2.AsyncTask2;

import client.ApiException;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppListsRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppListsResponse;

import java.io.IOException;

/**
 * Fetches the app lists from the API off the main thread and stores the result on its loader.
 */
public class AppListsTask extends AsyncTask2<Void, Void, ClientRequest$AppListsResponse> {

	public final AppListsLoader loader;

	public AppListsTask(AppListsLoader loader) {
		this.loader = loader;
	}

	@Override
	public ClientRequest$AppListsResponse doInBackground(Void... request) {
		try {
			AppSyncManager syncManager = AppSyncManager.getInstance(loader.context);
			ClientRequest$AppListsResponse response = syncManager.apiClient.request(
					ClientRequest$AppListsRequest.DEFAULT_INSTANCE, "AppListsRequest",
					ClientRequest$AppListsResponse.DEFAULT_INSTANCE);
			return response;
		} catch (ApiException e) {
		} catch (IOException e) {
		}
		return null;
	}

	@Override
	public void onPostExecute(ClientRequest$AppListsResponse list) {
		loader.response = list;
		// Elapsed realtime is unaffected by wall-clock changes, so it can measure the age of the
		// response.
		loader.loadedTime = SystemClock.elapsedRealtime();
		loader.task = null;
		loader.loadFailed = (list == null);
		// Sent on success and failure alike; receivers check loadFailed.
		d.q.a.a.a(loader.context)
				.a(new Intent(AppListsLoader.DONE_ACTION));
	}
}
