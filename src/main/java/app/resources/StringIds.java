/*
 * Gathers the login screens' string resource ids in one class, each constant taking the matching
 * id from the generated R, so code in this package can refer to them without importing R.
 */
package app.resources;

import com.appspot.swisscodemonkeys.apps.R;

/** String resources of the login screens. */
public final class StringIds {
  public static final int retriable_login_error = R.string.retriable_login_error;
  public static final int method_email_password = R.string.method_email_password;
  public static final int forgot_password = R.string.forgot_password;
  public static final int submit_login = R.string.submit_login;
  public static final int submit_signup = R.string.submit_signup;
  public static final int no_password_account_toast = R.string.no_password_account_toast;
  public static final int change_password_message = R.string.change_password_message;
  public static final int click_to_signup = R.string.click_to_signup;
  public static final int click_to_login = R.string.click_to_login;
}
