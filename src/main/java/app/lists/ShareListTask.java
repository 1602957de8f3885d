/*
 * Sends an UpdateAppListRequest carrying the list title through CacheAccessor, then shares a link
 * to the user's page if the list is public. doInBackground runs off the UI thread and returns the
 * response, or null with errorMessage set. onPostExecute runs on the UI thread and closes the
 * progress dialog. It then shows the error, warns that the list is not public and offers a
 * shortcut to Preferences, or starts the share flow.
 */
package app.lists;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.apps.Preferences;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppList;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppListPrivacy;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.UpdateAppListRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.UpdateAppListResponse;

import app.core2.AppHelpers;

import app.data.CacheAccessor;
import app.market.client.common.HostActivity;

import api.ApiException;

import java.io.IOException;

/**
 * Uploads the app list and shares a link to the user's page.
 */
public class ShareListTask extends AsyncTask<Void, Void, UpdateAppListResponse> {
  public final String listTitle;
  public final HostActivity host;
  public final ProgressDialog progressDialog;
  /**
   * Written on the background thread when the request fails and read in onPostExecute; it stays
   * null on success.
   */
  public String errorMessage;
  public final String userName;

  public ShareListTask(String listTitle, HostActivity host, ProgressDialog progressDialog,
      String userName) {
    this.listTitle = listTitle;
    this.host = host;
    this.progressDialog = progressDialog;
    this.userName = userName;
  }

  @Override
  public UpdateAppListResponse doInBackground(Void[] params) {
    try {
      UpdateAppListRequest request = UpdateAppListRequest.newBuilder()
          .setAppList(AppList.newBuilder().setName(listTitle)).build();
      return (UpdateAppListResponse) CacheAccessor.getInstance().getCachedMessage(
          request, "UpdateAppListRequest", UpdateAppListResponse.getDefaultInstance());
    } catch (IOException e) {
      errorMessage = host.getString(R.string.internet_error);
    } catch (ApiException e) {
      errorMessage = e.getMessage();
    }
    // Null signals failure to onPostExecute; exceptions other than these two are not caught here.
    return null;
  }

  @Override
  public void onPostExecute(UpdateAppListResponse response) {
    AppHelpers.dismissQuietly(progressDialog);
    if (response == null) {
      Toast.makeText(host, errorMessage, Toast.LENGTH_LONG).show();
    } else {
      AppListPrivacy privacy =
          AppListPrivacy.forNumber(response.getAppList().privacy);
      // An unknown privacy value counts as public.
      if ((privacy == null ? AppListPrivacy.PUBLIC : privacy)
          != AppListPrivacy.PUBLIC) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setMessage(R.string.private_list_warning);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
          host.startActivity(new Intent(host, Preferences.class));
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
      } else {
        // The page address is built from userName alone; the same value goes into the invite text
        // and the replacement extra.
        String url = new StringBuilder("https://www.market.example/user/").append(userName).toString();
        String shareText = host.getString(R.string.invite_text, url);
        String title = host.getString(R.string.invite_subject, userName);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");

        // The plain-text send intent is wrapped for ShareActivity, which also receives the page
        // address as "replacement_url"; startActivitySafely launches it.
        Intent localIntent = new Intent(host, ShareActivity.class);
        localIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
        localIntent.putExtra(Intent.EXTRA_TITLE, host.getString(R.string.share_list));
        localIntent.putExtra("replacement_url", url);
        AppHelpers.startActivitySafely(host, localIntent);
      }
    }
  }
}
