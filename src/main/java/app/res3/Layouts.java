package app.res3;

import com.appspot.swisscodemonkeys.apps.R;

/** Layouts of the share chooser's rows. */
public final class Layouts {
  /**
   * Alias of R.layout.share_item. Renaming the layout breaks this line.
   */
  public static final int share_item = R.layout.share_item;
}
