// Stand-in for the ad network SDK's interface of its ad dialogs: the offerwall and ad list adapters
// (missing with the SDK).
package api;

import android.content.Context;
import android.widget.ListAdapter;

public interface DialogProvider {
  void showDialog(Context context);

  AdDialog createDialog(Context context, ListAdapter adapter, AdDialog.Listener listener,
      int backButtonId, int okButtonId, int cancelButtonId);
}
