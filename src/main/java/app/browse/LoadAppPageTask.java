/*
 * Fetches the server page for one package off the main thread through AppSyncManager's RPC client,
 * then hands the response, or null on failure, back to the fragment.
 */
package app.browse;

import android.app.Activity;
import android.os.AsyncTask;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppPageRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppPageResponse;

import app.data.AppSyncManager;
import app.data.CacheAccessor;

import java.io.IOException;

import api.ApiException;

public class LoadAppPageTask
    extends AsyncTask<Void, Void, AppPageResponse> {
  public final AppPageFragment fragment;
  public final String packageName;
  public final Activity context;

  public LoadAppPageTask(
      AppPageFragment fragment,
      String packageName,
      Activity context) {
    super();
    this.fragment = fragment;
    this.packageName = packageName;
    this.context = context;
  }

  @Override
  protected AppPageResponse doInBackground(Void... params) {
    // The answer stays null when the request throws ApiException or IOException, and onPostExecute
    // turns that null into hasError.
    AppPageResponse answer = null;
    try {
      AppPageRequest.Builder builder = AppPageRequest.newBuilder();
      builder.setPackageName(
          packageName);
      AppSyncManager syncManager =
          AppSyncManager.getInstance(context);
      AppPageRequest req = builder.build();
      try {
        CacheAccessor cacheAccessor = syncManager.rpcClient;
        answer = cacheAccessor.client.request(
            req, "AppPageRequest", AppPageResponse.getDefaultInstance());
      } catch (ApiException ex) {
        // A failed request leaves the result empty.
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return answer;
  }

  @Override
  protected void onPostExecute(AppPageResponse appPage) {
    // Both fields are set before updateViews, which reads them; if the fragment is not resumed,
    // updateViews returns and the next onResume draws the stored result.
    fragment.hasError = appPage == null;
    fragment.appPage = appPage;
    fragment.updateViews();
  }
}
