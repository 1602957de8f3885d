/*
 * List adapter that joins child adapters end to end so they behave as one list. Every positional
 * call walks the children in order and subtracts each child's count until the position falls
 * inside one, then delegates with the local position. Each child is given its own block of view
 * type numbers so recycled views never cross children. Child change events pass through a shared
 * observer to this adapter's observers. Once the view type count has been read, adding children is
 * refused.
 */
package app.paging.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CompositeAdapter extends BaseAdapter {
  public List<ListAdapter> adapters = new ArrayList<>();

  /**
   * Set by getViewTypeCount; list views read that count when the adapter is attached, so the total
   * must not change afterward.
   */
  public boolean locked = false;
  /**
   * Registered on every child, so a change in any child is re-broadcast as a change of the whole
   * list.
   */
  public DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
      notifyDataSetInvalidated();
    }
  };

  /**
   * Throws once locked; otherwise inserts the child at index, subscribes to it, and notifies
   * observers.
   */
  public void addAdapter(int index, ListAdapter adapter) {
    if (locked) {
      throw new IllegalStateException(
          "Adapter unmodifiable, is it being changed after added to AdapterView already?");
    }

    adapters.add(index, adapter);
    adapter.registerDataSetObserver(observer);

    super.notifyDataSetChanged();
  }

  public void addView(View view, boolean enabled) {
    int index = adapters.size();
    Set<View> views = Collections.singleton(view);
    ArrayList<View> list = new ArrayList<>();
    list.addAll(views);
    addAdapter(index, new ViewListAdapter(this, list, enabled));
  }

  public void addAdapter(ListAdapter adapter) {
    addAdapter(adapters.size(), adapter);
  }

  /**
   * Returning false makes the list ask isEnabled for each position, which is then answered by the
   * owning child.
   */
  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  @Override
  public int getCount() {
    int n = 0;
    for (Object adapter1 : adapters) {
      ListAdapter adapter = (ListAdapter) adapter1;
      n += adapter.getCount();
    }
    return n;
  }

  /**
   * Example: children with 3 and 5 items; position 4 skips the first and becomes item 1 of the
   * second. Positions past the end give null.
   */
  @Override
  public Object getItem(int i) {
    for (Object adapter1 : adapters) {
      ListAdapter adapter = (ListAdapter) adapter1;
      int n = adapter.getCount();
      if (i < n) {
        return adapter.getItem(i);
      }
      i -= n;
    }
    return null;
  }

  @Override
  public long getItemId(int i) {
    for (Object adapter1 : adapters) {
      ListAdapter adapter = (ListAdapter) adapter1;
      int n = adapter.getCount();
      if (i < n) {
        return adapter.getItemId(i);
      }
      i -= n;
    }
    return 0L;
  }

  /**
   * Each child reserves getViewTypeCount()+1 numbers. With children of 2 and 3 types, the first
   * uses 0 to 2 and the second starts at 3, so its local type 1 becomes 4.
   */
  @Override
  public int getItemViewType(int pos) {
    int type = 0;
    for (Object adapter1 : adapters) {
      ListAdapter adapter = (ListAdapter) adapter1;
      int n = adapter.getCount();
      if (pos < n) {
        int viewType = adapter.getItemViewType(pos);
        // A child type of -1 is passed on unchanged rather than shifted by the offset.
        return viewType != -1 ? viewType + type : viewType;
      }
      pos -= n;
      type += adapter.getViewTypeCount() + 1;
    }
    // Reached only when pos is beyond every child; the total offset of all blocks is returned.
    return type;
  }

  @Override
  public View getView(int pos, View view, ViewGroup parent) {
    for (Object adapter1 : adapters) {
      ListAdapter adapter = (ListAdapter) adapter1;
      int count = adapter.getCount();
      if (pos < count) {
        return adapter.getView(pos, view, parent);
      }
      pos -= count;
    }

    return null;
  }

  /**
   * Sums the same per-child blocks of count+1 used in getItemViewType, so the two stay consistent,
   * and locks the adapter against further additions.
   */
  @Override
  public int getViewTypeCount() {
    locked = true;
    int types = 0;
    for (Object adapter1 : adapters) {
      ListAdapter adapter = (ListAdapter) adapter1;
      types += adapter.getViewTypeCount() + 1;
    }

    return types;
  }

  @Override
  public boolean isEmpty() {
    for (Object adapter1 : adapters) {
      ListAdapter adapter = (ListAdapter) adapter1;
      if (!adapter.isEmpty())
        return false;
    }

    return true;
  }

  @Override
  public boolean isEnabled(int pos) {
    for (Object adapter1 : adapters) {
      ListAdapter adapter = (ListAdapter) adapter1;
      int count = adapter.getCount();
      if (pos < count) {
        return adapter.isEnabled(pos);
      }
      pos -= count;
    }
    // Positions past every child are reported as disabled.
    return false;
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  @Override
  public void notifyDataSetInvalidated() {
    super.notifyDataSetInvalidated();
  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    super.registerDataSetObserver(observer);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    super.unregisterDataSetObserver(observer);
  }
}
