/*
 * Looks up the screen size for API 13 and up by filling the point through Display.getSize instead
 * of the older width and height getters.
 */
package app.core2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

@TargetApi(13)
public class PlatformApi13 extends PlatformApi11 {
  @Override
  public Point getScreenSize(Context context) {
    WindowManager wm =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display d = wm == null ? null : wm.getDefaultDisplay();
    Point p = new Point();
    // With no window manager or display, the point stays at 0 by 0.
    if (d != null) {
      d.getSize(p);
    }
    return p;
  }
}
