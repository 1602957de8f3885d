/*
 * Gathers three login string resource ids, each copied from the generated R.
 */
package app.resources;

import com.appspot.swisscodemonkeys.apps.R;

/** String resources of the login setup. */
public final class Strings {
  public static final int login_scheme = R.string.login_scheme;
  public static final int login_welcome = R.string.login_welcome;
  public static final int invalid_email = R.string.invalid_email;
}
