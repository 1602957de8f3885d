package i.f.b.b.j;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.ui.PressStateDrawable;

/**
 * The app's own drawable helper, merged by the shrinker under this name.
 */
public final class g_2 {

  /**
   * A background that darkens when pressed: a gradient from topColor to bottomColor with a border
   * of borderWidth pixels in borderColor and corners of cornerRadius pixels.
   */
  public static Drawable a(int topColor, int bottomColor, int borderColor, int borderWidth,
      float cornerRadius) {
    PressStateDrawable drawable = new PressStateDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        new int[] {topColor, bottomColor});
    drawable.setStroke(borderWidth, borderColor);
    drawable.setCornerRadius(cornerRadius);
    return drawable;
  }
}
