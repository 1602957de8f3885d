// Stand-in for the ad network SDK's adapter that puts ads between the rows of an app's list (missing with
// the SDK): there are no ads, so it shows the app's rows.
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import api.AdDialog;

public class Downloader extends BaseAdapter implements AdDialog {
  public final ListAdapter adapter;

  public Downloader(Activity activity, ListAdapter adapter, DialogConfig options) {
    this.adapter = adapter;
  }

  @Override
  public int getCount() {
    return adapter.getCount();
  }

  @Override
  public Object getItem(int position) {
    return adapter.getItem(position);
  }

  @Override
  public long getItemId(int position) {
    return adapter.getItemId(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return adapter.getView(position, convertView, parent);
  }

  @Override
  public int getItemType(int position) {
    return adapter.getItemViewType(position);
  }

  @Override
  public ListAdapter getWrappedAdapter() {
    return adapter;
  }
}
