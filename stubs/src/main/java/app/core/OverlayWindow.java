// Stand-in for the ad network SDK's overlay window (missing with the SDK); the stand-in settings
// never allow an overlay, so it is never shown.
package app.core;

import android.content.Context;

public class OverlayWindow {
  public OverlayWindow(String name, Context context) {
  }
}
