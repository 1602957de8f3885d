/*
 * Implements DialogProvider. showDialog finds the hosting Activity and asks AdPresenter to show
 * its dialog with no callback, and createDialog turns three layout view IDs and a listener into a
 * DialogConfig. It then returns an AdListAdapter when no ListAdapter is given, or a Downloader
 * wrapping the given adapter.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;

import app.core2.UiUtils;

import api.AdDialog;
import api.DialogCallback;
import api.DialogProvider;

public class DialogFactory implements DialogProvider {

  public static final DialogFactory instance = new DialogFactory();

  @Override
  public void showDialog(Context context) {
    Activity activity = UiUtils.getActivity(context);
    AdPresenter.showDialog(activity, (DialogCallback) null);
  }

  @Override
  public AdDialog createDialog(
      Context context, ListAdapter adapter, AdDialog.Listener listener,
      int backButtonId, int okButtonId, int cancelButtonId) {
    // The IDs are stored under other names: backButtonId becomes iconId, okButtonId becomes
    // titleId and cancelButtonId becomes bodyId. Only the first two must be non-zero.
    DialogConfig options = new DialogConfig();
    options.listener = listener;
    options.iconId = backButtonId;
    options.titleId = okButtonId;
    options.bodyId = cancelButtonId;
    if (backButtonId == 0) {
      throw new IllegalArgumentException("Layout view ID iconId is missing");
    }
    if (okButtonId == 0) {
      throw new IllegalArgumentException("Layout view ID titleId is missing");
    }

    // The UI-thread check comes after the ID checks, so a missing ID is reported first.
    UiUtils.ensureUiThread();
    Activity activity = UiUtils.getActivity(context);

    return (adapter == null)
        ? new AdListAdapter(activity, options)
        : new Downloader(activity, adapter, options);
  }
}
