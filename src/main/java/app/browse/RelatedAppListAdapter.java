/*
 * Renders each app in the inherited items list as a shared app row with its title, bound state and
 * icon.
 */
package app.browse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appspot.swisscodemonkeys.apps.R;

import app.lists.AppViewHolder;

import app.core2.AppHelpers;

/**
 * Shows a list of apps.
 */
public class RelatedAppListAdapter extends AppListAdapter {
  public RelatedAppListAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View root = convertView;
    // Only missing rows are inflated; a recycled row keeps its holder in the view tag and is
    // rebound to the item at this position.
    if (root == null) {
      root = AppViewHolder.newView(context);
    }

    AppViewHolder.Holder vh = (AppViewHolder.Holder) root.getTag();
    vh.app = items.get(position);
    vh.title.setText(vh.app.title);
    AppViewHolder.bind(context, vh);
    AppHelpers.loadAppIcon(vh.icon, vh.app.iconUrl, vh.app.packageName, R.drawable.app);

    return root;
  }
}
