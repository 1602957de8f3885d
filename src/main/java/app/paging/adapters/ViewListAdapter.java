package app.paging.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Fixed views (such as group headers) as a child of a CompositeAdapter; each view is its own
 * item and its own view type.
 */
public class ViewListAdapter extends BaseAdapter {
  public final List<View> views;
  public final boolean enabled;

  public ViewListAdapter(CompositeAdapter owner, List<View> views, boolean enabled) {
    this.views = views;
    this.enabled = enabled;
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public Object getItem(int position) {
    return views.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public boolean isEnabled(int position) {
    return enabled;
  }

  @Override
  public int getItemViewType(int position) {
    // Each position is its own view type, so a recycled view is always the one stored for that
    // position.
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // At least 1, because ListView rejects a type count below one, even with no views.
    return Math.max(1, views.size());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return views.get(position);
  }
}
