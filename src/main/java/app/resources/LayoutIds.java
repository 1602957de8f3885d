/*
 * Gathers the login screens' layout resource ids in one class, each constant taking the matching
 * id from the generated R.
 */
package app.resources;

import com.appspot.swisscodemonkeys.apps.R;

/** Layouts of the login screens. */
public final class LayoutIds {
  public static final int activity_changepassword = R.layout.activity_changepassword;
  public static final int fragment_passwordlogin = R.layout.fragment_passwordlogin;
  public static final int fragment_devmodelogin = R.layout.fragment_devmodelogin;
  public static final int activity_browser_login = R.layout.activity_browser_login;
  public static final int activity_password_and_social_login = R.layout.activity_password_and_social_login;
}
