/*
 * Base list adapter whose rows come from the public items list; subclasses fill that list and
 * supply the row views.
 */
package app.browse;

import android.content.Context;
import android.widget.BaseAdapter;

import app.cache.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AppListAdapter extends BaseAdapter {
  public final List<AppItem> items = new ArrayList<>();
  public final Context context;

  public AppListAdapter(Context context) {
    super();
    this.context = context;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so an item's id changes whenever the list is cleared or
    // reordered.
    return position;
  }
}
