// Stand-in for the ad network SDK's dispatch of ad events to the app (missing with the SDK):
// the app registers no listener, so nothing hears them.
package app.core;

import android.app.Activity;

public final class AdEventDispatcher {
  public enum Event {
    AD_CLICKED
  }

  public static void dispatch(Activity activity, Event event) {
  }
}
