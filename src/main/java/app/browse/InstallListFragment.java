/*
 * Shows the app titles of one named server list. start puts the list's name into the arguments of
 * a single-fragment activity. onCreateView returns an empty ListView at once and fills it when a
 * background fetch by that name finishes. A failed fetch leaves the list empty and shows a network
 * error toast. Tapping a row opens that app's page.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppList;
import com.appspot.swisscodemonkeys.apps.ui.SingleFragmentActivity;

import java.util.List;

import app.cache.model.AppItem;
import app.core2.BackgroundTask;
import app.data.AppSyncManager;

/** The apps of one of the server's lists (MoreListsDialog), fetched by the list's name. */
public class InstallListFragment extends AppFragment {

  public static void start(Context context, AppList list) {
    Bundle args = new Bundle();
    args.putString("list", list.name);
    context.startActivity(SingleFragmentActivity.createIntent(context, InstallListFragment.class, args));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    final ListView listView = new ListView(getActivity());
    final String name = getArguments().getString("list");
    final Context context = getActivity().getApplicationContext();
    new BackgroundTask<Void, Void, List<AppItem>>() {
      @Override
      public List<AppItem> doInBackground2(Void... params) {
        try {
          return AppSyncManager.getInstance(context).fetchApps(name).apps;
        } catch (Exception e) {
          // Any failure becomes null, which onPostExecute treats as a network error.
          return null;
        }
      }

      @Override
      public void onPostExecute(final List<AppItem> apps) {
        if (apps == null) {
          Toast.makeText(context, R.string.internet_error, Toast.LENGTH_SHORT).show();
          return;
        }
        ArrayAdapter<String> adapter =
            new ArrayAdapter<String>(context, R.layout.dialog_list_item, R.id.titleView);
        for (AppItem app : apps) {
          adapter.add(app.title);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows were added in the order of apps, so the tapped position indexes the same app.
            AppPageFragment.startAppPage(getActivity(), R.id.appcontainer, apps.get(position));
          }
        });
      }
    }.execute();
    return listView;
  }
}
