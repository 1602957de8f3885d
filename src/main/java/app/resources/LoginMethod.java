package app.resources;

import com.appspot.swisscodemonkeys.apps.R;

/** Colours of the login method labels. */
public final class LoginMethod {
  /**
   * The field name drops the login_method_ prefix of the colour resource.
   */
  public static final int email_pwd = R.color.login_method_email_pwd;
}
