// Stand-in for the ad network SDK's ad dialogs when its services are off (missing with the SDK):
// no offerwall, and lists without ads.
package app.core;

import android.content.Context;
import android.widget.ListAdapter;

import api.AdDialog;
import api.DialogProvider;
import app.core2.UiUtils;

public class FallbackDialogFactory implements DialogProvider {
  @Override
  public void showDialog(Context context) {
  }

  @Override
  public AdDialog createDialog(Context context, ListAdapter adapter, AdDialog.Listener listener,
      int backButtonId, int okButtonId, int cancelButtonId) {
    return new Downloader(UiUtils.getActivity(context), adapter, new DialogConfig());
  }
}
