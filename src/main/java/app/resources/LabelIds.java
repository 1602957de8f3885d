package app.resources;

import com.appspot.swisscodemonkeys.apps.R;

/** Label patterns of the login methods; %s is the method's name. */
public final class LabelIds {
  /**
   * Alias of R.string.signup_with. Renaming the string breaks this line.
   */
  public static final int signup_with = R.string.signup_with;
  public static final int login_with = R.string.login_with;
  public static final int login_or_signup_with = R.string.login_or_signup_with;
}
