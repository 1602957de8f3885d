/*
 * Lets a signed-in user pick one of the app lists held by AppListsLoader and opens the picked list
 * in InstallListFragment. Without a valid account, show starts login instead of showing the
 * dialog. While resumed, the dialog listens for the loader's DONE_ACTION broadcast and rebuilds
 * its rows through refreshList. Until data arrives it shows a loading view. If loading fails, it
 * shows an internet-error toast and closes. The response and adapter fields are shared by
 * refreshList and the click handler, so a row position indexes the response's lists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;

import app.browse.InstallListFragment;
import app.data.AppListsLoader;
import app.login.LoginManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core2.AppHelpers;

public class MoreListsDialog extends AppCompatDialogFragment {
  /**
   * Latest lists from the loader, or null while they are still pending; adapter row i is response
   * list entry i.
   */
  public ClientRequest.AppListsResponse response;
  public ArrayAdapter<String> adapter;

  public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      refreshList();
    }
  };

  public static void show(FragmentManager fm) {
    LoginManager loginManager = LoginManager.getInstance();
    if (!loginManager.hasValidAccount()) {
      loginManager.startLogin(null, null);
    } else {
      new MoreListsDialog().show(fm, "bla");
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Only on first creation, not on recreation, the loader's failure flag is cleared, so an
    // earlier failure does not make refreshList dismiss the new dialog at once.
    if (savedInstanceState == null) {
      AppListsLoader.getInstance(getActivity()).clearLoadFailed();
    }

    ListDialogHolder h = AppHelpers.listDialog((Context) getActivity(), getString(R.string.more_lists));
    adapter = new ArrayAdapter<String>(getActivity(), R.layout.dialog_list_item, R.id.titleView);
    // Left null here; onResume fills it through refreshList.
    response = null;
    h.list.setAdapter(adapter);
    h.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows exist only after refreshList filled them from a non-null response, so response is
        // set whenever a row can be tapped.
        InstallListFragment.start(getActivity(), response.getAppListsList().get(position));
        MoreListsDialog.this.dismiss();
      }
    });

    return h.builder.create();
  }

  @Override public void onPause() {
    // Unregistered on pause to pair with the registration in onResume, so no refresh runs while
    // the dialog is not in front.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // Refreshes before registering, so a load that finished while paused is still shown.
    refreshList();
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver,
        new IntentFilter(AppListsLoader.DONE_ACTION));
  }

  /**
   * Clears and refills the rows from the loader's current lists; getDialog() is expected to be
   * non-null, as it is once onResume runs.
   */
  public final void refreshList() {
    adapter.clear();
    AppListsLoader loader = AppListsLoader.getInstance(getActivity());
    response = loader.getAppLists();
    if (response == null) {
      getDialog().findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
      // No data and a failed load: tell the user and close instead of waiting forever.
      if (loader.hasLoadFailed()) {
        Toast.makeText(getActivity(), R.string.internet_error, Toast.LENGTH_SHORT).show();
        dismiss();
      }
    } else {
      getDialog().findViewById(R.id.loadingView).setVisibility(View.GONE);
      for (ClientRequest.AppList appList : response.getAppListsList()) {
        adapter.add(appList.title);
      }
    }
  }
}
