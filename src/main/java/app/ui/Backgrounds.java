package app.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The app's own drawable helper.
 */
public final class Backgrounds {

  /**
   * A background that darkens when pressed: a gradient from topColor to bottomColor with a border
   * of borderWidth pixels in borderColor and corners of cornerRadius pixels.
   */
  public static Drawable pressable(int topColor, int bottomColor, int borderColor, int borderWidth,
      float cornerRadius) {
    // The colours run in array order, topColor at the top.
    PressStateDrawable drawable = new PressStateDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        new int[] {topColor, bottomColor});
    // setStroke takes the width before the colour, the reverse of this method's parameters.
    drawable.setStroke(borderWidth, borderColor);
    drawable.setCornerRadius(cornerRadius);
    return drawable;
  }
}
