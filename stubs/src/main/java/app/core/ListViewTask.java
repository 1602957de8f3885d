// Stand-in for the ad network SDK's load of the ads of a list (missing with the SDK): the
// stand-in server has no ads, so the list of ads is empty.
package app.core;

import android.app.Activity;

import app.core2.Callback;
import proto.model.AdPlacement;

import java.util.Collections;

public class ListViewTask implements Runnable {
  public final AdPlacement placement;
  public final String name;
  public final Activity activity;
  public final Callback callback;

  public ListViewTask(AdPlacement placement, String name, Activity activity, Callback callback) {
    this.placement = placement;
    this.name = name;
    this.activity = activity;
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run() {
    callback.onResult(Collections.emptyList());
  }
}
