// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (an outside sign-in service): the
// app keeps no Facebook session, so logging out has nothing to drop.
package com.facebook.login;

public class LoginManager {
  private static final LoginManager instance = new LoginManager();

  public static LoginManager getInstance() {
    return instance;
  }

  public void logOut() {
  }
}
