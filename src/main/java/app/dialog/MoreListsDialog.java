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

import d.b.k.v;
import d.l.a.j_2;
import d.q.a.a;
import d.y.d0;

/**
 * Dialog listing app lists from AppListsLoader; it refreshes whenever the loader broadcasts
 * DONE_ACTION.
 */
public class MoreListsDialog extends v {
  public ClientRequest.AppListsResponse response;
  public ArrayAdapter<String> adapter;

  public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      refreshList();
    }
  };

  public static void show(j_2 fm) {
    LoginManager loginManager = LoginManager.getInstance();
    if (!loginManager.hasValidAccount()) {
      loginManager.startLogin(null, null);
    } else {
      new MoreListsDialog().a(fm, "bla");
    }
  }

  @Override public Dialog f(Bundle savedInstanceState) {
    // Failure state is cleared only on first creation, so a recreated dialog keeps an earlier
    // failure.
    if (savedInstanceState == null) {
      AppListsLoader.getInstance(g()).clearLoadFailed();
    }

    ListDialogHolder h = d0.a((Context) g(), a(R.string.more_lists));
    adapter = new ArrayAdapter<String>(g(), R.layout.dialog_list_item, R.id.titleView);
    response = null;
    h.list.setAdapter(adapter);
    h.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // response is replaced on each refresh; rows come from the same response, so positions
        // match appLists.
        InstallListFragment.start(g(), response.appLists.get(position));
        MoreListsDialog.this.a(false, false);
      }
    });

    return h.builder.a();
  }

  /**
   * Unregisters before super so no refresh reaches a dialog that is being torn down.
   */
  @Override public void D() {
    a.a(g()).a(refreshReceiver);
    super.D();
  }

  @Override public void E() {
    super.E();
    // Refreshes once before registering, covering lists that finished loading while the dialog was
    // not listening.
    refreshList();
    a.a(g()).a(refreshReceiver,
        new IntentFilter(AppListsLoader.DONE_ACTION));
  }

  public final void refreshList() {
    adapter.clear();
    AppListsLoader loader = AppListsLoader.getInstance(g());
    response = loader.getAppLists();
    if (response == null) {
      h0.findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
      if (loader.hasLoadFailed()) {
        Toast.makeText(g(), R.string.internet_error, Toast.LENGTH_SHORT).show();
        // With no data and a failed load, the dialog shows a toast and closes instead of waiting
        // forever.
        a(false, false);
      }
    } else {
      h0.findViewById(R.id.loadingView).setVisibility(View.GONE);
      for (ClientRequest.AppList appList : response.appLists) {
        adapter.add(appList.title);
      }
    }
  }
}
