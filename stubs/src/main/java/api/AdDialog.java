// Stand-in for the ad network SDK's list adapter with ads between the rows (missing with the SDK);
// ui.widget.ItemViewTypes names the same interface.
package api;

import android.widget.ListAdapter;

public interface AdDialog extends ListAdapter {
  interface Listener {
  }

  int getItemType(int position);

  ListAdapter getWrappedAdapter();
}
