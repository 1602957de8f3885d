package app.core2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Provides tools for density independent scale transformations.
 */
public class DensityUtils {

  /**
   * Stays 1.0 until initDensity runs, so earlier conversions do not scale.
   */
  public static float density = 1.0f;

  /**
   * Converts pixels to density independent pixels.
   * When scaling the value to a smaller value this method avoids returning 0
   * by returning 1 or -1 instead.
   *
   * @param px Number of pixels to convert to density independent pixels.
   * @return A number of density independent pixels.
   * @see DensityUtils#dpToPx
   */
  public static int pxToDp(final float px) {

    // Example: 1 px at density 3 rounds to 0, and the check below turns that into 1.
    int actualVal = Math.round(px / density);

    // Do not return zero!
    if (actualVal == 0) {
      // Only an input of exactly zero returns zero.
      return px > 0 ? 1 : (px < 0 ? -1 : 0);
    }

    return actualVal;
  }

  /**
   * Converts density independent pixels to pixels.
   * When scaling the value to a smaller value this method avoids returning 0
   * by returning 1 or -1 instead.
   *
   * @param dp DIP to convert to pixels.
   * @return A number of pixels.
   * @see DensityUtils#pxToDp
   */
  public static int dpToPx(final float dp) {
    int actualVal = Math.round(density * dp);

    if (actualVal == 0) {
      return dp > 0 ? 1 : (dp < 0 ? -1 : 0);
    }

    return actualVal;
  }

  /**
   * Initialize target density.
   * @param context The initialized context.
   */
  public static void initDensity(final Context context) {
    Resources res = context.getResources();
    // Without resources the old density is kept.
    if (res != null) {
      DisplayMetrics metrics = res.getDisplayMetrics();
      density = metrics.density;
    }
  }
}
