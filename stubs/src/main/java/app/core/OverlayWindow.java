// Stand-in for the ad network SDK's overlay window (missing with the SDK, issue 14); the stand-in settings
// never allow an overlay, so it is never shown.
package app.core;

import android.content.Context;

public class OverlayWindow {
  public final String name;
  public final Context context;

  public OverlayWindow(String name, Context context) {
    this.name = name;
    this.context = context;
  }
}
