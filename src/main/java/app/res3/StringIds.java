package app.res3;

import com.appspot.swisscodemonkeys.apps.R;

/** Strings of the notification receiver. */
public final class StringIds {
  /**
   * Alias of R.string.please_update. Renaming the string breaks this line.
   */
  public static final int please_update = R.string.please_update;
  public static final int image_saved = R.string.image_saved;
}
