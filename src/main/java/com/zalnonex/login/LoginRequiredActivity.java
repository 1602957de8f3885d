package com.zalnonex.login;

import android.content.Intent;
import android.os.Bundle;

import cmn.SCMActivity;

/**
 * A uniform and extendable {@link LoginRequiredCallbacks} implementation for activities. Extend
 * this if you need an activity that requires the user to be logged in.
 * 
 */
public abstract class LoginRequiredActivity extends SCMActivity implements LoginRequiredCallbacks {
  private static final String logTag = LoginRequiredActivity.class.getSimpleName();
  private LoginRequiredDelegate loginDelegate;

  /**
   * Override this if you want to perform more actions before checking login.
   */
  protected void beforeLoginCheck() {
  }

  @Override
  public void onLoggedIn() {
  }

  @Override
  public void onLoggedOut() {
  }

  /**
   * All results go only to the delegate; super.onActivityResult is not called.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    loginDelegate.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Final so subclasses hook in through beforeLoginCheck, which runs before the delegate is
   * created and checks login.
   */
  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    beforeLoginCheck();

    loginDelegate = new LoginRequiredDelegate(this);
    loginDelegate.onCreate(savedInstanceState);
  }

  @Override
  protected final void onResume() {
    // The delegate runs after super.onResume on every resume, so login is checked again when
    // returning to the screen.
    super.onResume();
    loginDelegate.onResume();
  }
}
