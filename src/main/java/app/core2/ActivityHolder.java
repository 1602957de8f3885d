/*
 * Pairs an Activity with a request code, which its only constructor fixes at -1.
 */
package app.core2;

import android.app.Activity;

public class ActivityHolder {
  public final Activity activity;
  public final int requestCode;

  public ActivityHolder(Activity a) {
    activity = a;
    requestCode = -1;
  }
}
