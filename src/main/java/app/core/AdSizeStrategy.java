package app.core;

import android.view.View;

import app.core2.DensityUtils;

/**
 * A strategy on how to create a view with text for different available sizes.
 */
public abstract class AdSizeStrategy {

  /**
   * Different ways of scaling ads.
   */
  public enum AdSizeMode {
    /**
     * Default text size layout.
     */
    DEFAULT,
    /**
     * Vertically compact version.
     */
    VERTICAL,
    /**
     * Disable ads as the available space is too small to draw anything nice.
     */
    INVALID
  }

  /**
   * A created ad view together with the description used when reporting it.
   */
  public static class AdPlacement {

    /**
     * The description is used as the report id when the banner sample is recorded.
     */
    public final View view;
    public final String contentDescription;

    public AdPlacement(View view, String contentDescription) {
      this.view = view;
      this.contentDescription = contentDescription;
    }

    /**
     * onShown() and onHidden() do nothing here and exist for subclasses to override.
     */
    public void onShown() {
    }

    public void onHidden() {
    }
  }

  /**
   * Creates a layout for a particular pixel size.
   *
   * @param width  The width in pixels.
   * @param height The height in pixels.
   * @return The view containing the layout or null if no valid layout could be found.
   */
  public abstract AdPlacement createLayout(int width, int height);

  /**
   * Checks if ads should be shown and how they are best placed for the given size.
   *
   * @param width  The width in pixels.
   * @param height The height in pixels.
   * @return The ad size mode.
   */
  public AdSizeMode getSizeMode(int width, int height) {
    // A zero dimension means layout has not produced a size yet, so no ad is drawn.
    if (width == 0 || height == 0) {
      return AdSizeMode.INVALID;
    }
    // For example, 150dp by 40dp gives INVALID, 150dp by 60dp gives VERTICAL, and 300dp by 10dp
    // gives DEFAULT, because height is only checked for narrow widths.
    if (width < DensityUtils.dpToPx(200)) {
      if (width < DensityUtils.dpToPx(50) || height < DensityUtils.dpToPx(50)) {
        return AdSizeMode.INVALID;
      }
      return AdSizeMode.VERTICAL;
    }
    return AdSizeMode.DEFAULT;
  }
}
