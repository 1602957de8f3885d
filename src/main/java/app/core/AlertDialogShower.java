/*
 * Shows an alert dialog for an activity only when no dialog with the same tag is already present.
 * It does nothing if the activity is gone, and it flushes pending fragment transactions before
 * looking up the tag, which is built from the alert's suffix.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import app.core2.ActivityUtil;
import app.core2.Utils;
import lib.text.util.builder.Strings;
import proto.model.AlertInfo;

/**
 * Shows an alert dialog.
 */
public class AlertDialogShower implements Runnable {
  public final Activity activity;
  public final AlertInfo info;

  public AlertDialogShower(Activity activity, AlertInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void run() {
    if (ActivityUtil.isActivityGone(activity)) {
      return;
    }

    FragmentManager fm = activity.getFragmentManager();
    try {
      // Flushing first lets a dialog fragment that was committed but not yet executed be found by
      // the tag lookup below, so the same alert is not added twice; if flushing throws, a warning
      // is logged and nothing is shown.
      fm.executePendingTransactions();
    } catch (RuntimeException e) {
      Utils.warning("appalertdialog executept", e);
      return;
    }
    String tag = Strings.newBuilder("appbrain.internal.AppAlertDialogManager").append(info.suffix)
        .toString();
    Fragment existingFragment = fm.findFragmentByTag(tag);
    if (existingFragment == null) {
      AlertDialogs.show(fm, info);
    }
  }
}
