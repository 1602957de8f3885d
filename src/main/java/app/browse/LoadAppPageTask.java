package app.browse;

import android.app.Activity;
import android.os.AsyncTask;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppPageRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppPageResponse;

import app.data.AppSyncManager;
import app.data.CacheAccessor;

import java.io.IOException;

import api.ApiException;

/**
 * Fetches the app page off the UI thread and hands the result, or null on failure, to the
 * fragment.
 */
public class LoadAppPageTask
    extends AsyncTask<Void, Void, ClientRequest$AppPageResponse> {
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
  protected ClientRequest$AppPageResponse doInBackground(Void... params) {
    ClientRequest$AppPageResponse answer = null;
    try {
      i.f.e.m_2.b builder = ClientRequest$AppPageRequest.newBuilder();
      builder.h();
      ClientRequest$AppPageRequest.setPackageName(
          (ClientRequest$AppPageRequest) builder.e, packageName);
      AppSyncManager syncManager =
          AppSyncManager.getInstance(context);
      ClientRequest$AppPageRequest req = (ClientRequest$AppPageRequest) builder.f();
      try {
        CacheAccessor cacheAccessor = syncManager.cacheAccessor;
        // The request goes through the sync manager's cached client; an API failure keeps the
        // answer null.
        answer = cacheAccessor.client.request(
            req, "AppPageRequest", ClientRequest$AppPageResponse.DEFAULT_INSTANCE);
      } catch (ApiException ex) {
        // A failed request leaves the result empty.
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    // Null means any failure, which the fragment treats as an error.
    return answer;
  }

  @Override
  protected void onPostExecute(ClientRequest$AppPageResponse appPage) {
    // Sets the error flag before updateViews() so the play store fallback replaces the loading
    // view when nothing arrived.
    fragment.hasError = appPage == null;
    fragment.appPage = appPage;
    fragment.updateViews();
  }
}
