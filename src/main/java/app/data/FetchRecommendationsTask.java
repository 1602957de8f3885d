/*
 * Fetches app recommendations in the background. It scans the given packages and builds one JSON
 * request from every app table row plus device and phone info. It sends that request through the
 * RPC client and stores the response. The boolean result goes to onPostExecute, which clears the
 * manager's task, shows a connection-error toast on failure and broadcasts DONE_ACTION in either
 * case.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.FetchRecommendationsRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.FetchRecommendationsResponse;

import app.core2.BackgroundTask;
import app.core2.UiUtils;

import app.sync.JsonItemList;

import api.ApiException;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchRecommendationsTask extends BackgroundTask<Void, Void, Boolean> {

  public final RecommendationManager manager;
  public final List packages;

  public FetchRecommendationsTask(RecommendationManager manager,
                                  List packages) {
    this.manager = manager;
    this.packages = packages;
  }

  @Override
  public Boolean doInBackground2(Void... args) {
    AppSyncManager syncManager = AppSyncManager.getInstance(manager.appContext);

    syncManager.scanInstalledPackages(packages);

    boolean success = false;
    // Closed in the finally block on every path, including each caught exception.
    Cursor cursor = syncManager.appDao.queryAll();
    try {
      cursor.moveToFirst();

      JsonItemList request = syncManager.buildSyncJson(new JsonItemList(), cursor);

      JSONObject device = syncManager.buildDeviceInfo();
      syncManager.addPhoneInfo(device);

      // Tag the device entry as the requesting one.
      device.put("id", "__request__");
      request.addOrReplace(device);

      FetchRecommendationsRequest.Builder builder =
          FetchRecommendationsRequest.newBuilder();

      builder.setJson(request.toJson().toString());

      // Rpc call
      FetchRecommendationsRequest req = builder.build();
      FetchRecommendationsResponse response =
          syncManager.rpcClient.getCachedMessage(req, "FetchRecommendationsRequest",
              FetchRecommendationsResponse.getDefaultInstance());
      syncManager.storeRecommendations(response);

      // Reached only if storeRecommendations returns; any caught exception leaves success false.
      success = true;
    } catch (ApiException e) {
      // Runs on the task's background thread, so the toast goes to the main thread.
      UiUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
      Toast.makeText(syncManager.context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
      });
    } catch (JSONException e) {
      // JSON and IO failures are only logged. The false result still triggers the connect_error
      // toast, so an ApiException shows two toasts: its own message and then the generic one.
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      cursor.close();
    }
    return success;
  }

  @Override
  public void onPostExecute(Boolean success) {
    // Cleared before the broadcast, so RecommendationManager.isWorking already reports false when
    // DONE_ACTION listeners run.
    manager.task = null;
    if (!success) {
      Context appContext = manager.appContext;
      Toast.makeText(appContext, appContext.getString(R.string.connect_error), Toast.LENGTH_LONG).show();
    }
    // Sent on success and failure alike, so listeners learn that the fetch ended, not how it
    // ended.
    LocalBroadcastManager.getInstance(manager.appContext)
        .sendBroadcast(new Intent(RecommendationManager.DONE_ACTION));
  }
}
