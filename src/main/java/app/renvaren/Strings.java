package app.renvaren;

import com.appspot.swisscodemonkeys.apps.R;

/** Strings of the app-suggestion notification. */
public final class Strings {
  /**
   * Alias of R.string.notif_title. Renaming the resource breaks this line when compiling.
   */
  public static final int notif_title = R.string.notif_title;
}
