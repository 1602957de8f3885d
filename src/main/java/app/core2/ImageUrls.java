package app.core2;

/**
 * Image server URLs for a given size, e.g. "=s256-c" for a 256 pixel square crop.
 */
public final class ImageUrls {

  public enum Mode {
    CROP_SQUARE("-c");

    public final String suffix;

    Mode(String suffix) {
      this.suffix = suffix;
    }
  }

  public static String get(String url, int size, Mode mode) {
    // For example, get(u, 256, CROP_SQUARE) gives u + "=s256-c". Neither url nor size is checked.
    return url + "=s" + size + mode.suffix;
  }
}
