package app.resources;

import com.appspot.swisscodemonkeys.apps.R;

/** Layout of the social login screen. */
public final class Layouts {
  /**
   * Alias of R.layout.activity_sociallogin. Renaming the layout breaks this line.
   */
  public static final int activity_sociallogin = R.layout.activity_sociallogin;
}
