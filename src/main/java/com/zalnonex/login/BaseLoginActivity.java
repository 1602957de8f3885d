/*
 * Base login screen: subclasses supply the layout, and onCreate wires the skip button and main
 * panel and reads the login options from the intent. Every onResume runs finishIfLoggedIn, which
 * either leaves the screen or starts a follow-up activity with request code 1. That request's
 * result finishes this screen with the same result code, cancelling the login first when it was
 * RESULT_CANCELED. All activity results are also passed to each fragment.
 */
package com.zalnonex.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cmn.SCMFragmentActivity;

import com.appspot.swisscodemonkeys.login.Ids;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Base class for a login screen.
 * <p>
 * The {@link LoginManager} will be used for login actions.
 */
public abstract class BaseLoginActivity extends SCMFragmentActivity {
  private static final String logTag = BaseLoginActivity.class.getSimpleName();
  private LoginManager loginManager;

  private View skipButton;
  private View mainPanel;

  /**
   * Extra for {@link #readLoginOptions()}.
   */
  public static String prevLoginMethodsExtra = "extraPrevLoginMethods";

  /**
   * Returns true when the screen is leaving or handing off. When logged in it sets RESULT_OK,
   * starts the optional "login_success_intent" and finishes. Otherwise, if a follow-up is needed,
   * it starts LoginManager's followUpActivity. In any other case it returns false.
   */
  final boolean finishIfLoggedIn() {
    boolean loggedIn = false;

    if (loginManager.isLoggedIn()) {
      setResult(RESULT_OK);
      if (getIntent().hasExtra("login_success_intent")) {
        startActivity((Intent) getIntent().getParcelableExtra("login_success_intent"));
      }
      finish();
      loggedIn = true;
    } else if (loginManager.needsFollowUp()) {
      // Request code 1 is the value onActivityResult checks to end this screen.
      startActivityForResult(new Intent(this, LoginManager.getInstance().followUpActivity), 1);
      loggedIn = true;
    }

    return loggedIn;
  }

  protected final LoginOptions loginOptions = new LoginOptions();

  protected abstract void setContentLayout();

  /**
   * Reads the login options from the intent.
   */
  protected void readLoginOptions() {
    final ArrayList<String> loginMethodsExtra = getIntent().getStringArrayListExtra(
        prevLoginMethodsExtra);
    // A missing extra yields an empty set, and duplicate method names collapse in the HashSet.
    loginOptions.previousMethods = loginMethodsExtra == null
        ? Collections.<String> emptySet() : new HashSet<String>(loginMethodsExtra);
    // With no previous methods, all methods are shown; for example, an extra of ["f"] makes
    // showAllMethods false.
    loginOptions.showAllMethods = loginOptions.previousMethods.isEmpty();
  }

  /**
   * Passes activity results down to the fragments.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    new StringBuilder("oar: ").append(requestCode).append(" ").append(resultCode).append(" ")
        .append(data);

    // Pass down results to the fragments.
    for (Fragment fragment : (List<Fragment>) b_3.e()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }

    // Only the follow-up request started by finishIfLoggedIn ends the screen here.
    if (requestCode == 1) {
      if (resultCode == RESULT_CANCELED) {
        LoginManager.getInstance().cancelLogin();
      }
      setResult(resultCode);
      finish();
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before the findViewById calls below, or those views would not be
    // found.
    setContentLayout();
    loginManager = LoginManager.getInstance();

    skipButton = findViewById(Ids.skipButton);
    skipButton.setOnClickListener(new LoginToggleListener(this));

    mainPanel = findViewById(Ids.mainPanel);

    // Read login options from intent
    readLoginOptions();
  }

  @Override
  protected void onResume() {
    // The check runs before super.onResume, so a logged-in user leaves without using the screen.
    finishIfLoggedIn();
    super.onResume();
  }

  /**
   * Updates the view according to the login options.
   */
  protected void updateViews() {
    // The skip button and main panel appear only when the screen is limited to previously used
    // methods.
    skipButton.setVisibility(loginOptions.showAllMethods ? View.GONE : View.VISIBLE);
    mainPanel.setVisibility(loginOptions.showAllMethods ? View.GONE : View.VISIBLE);
  }
}
