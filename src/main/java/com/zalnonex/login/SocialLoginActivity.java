/*
 * The default login screen, holding a social fragment and a dev-mode fragment with the login
 * method fixed to BOTH. On each resume, updateViews shows every method when there are no previous
 * methods, and otherwise only those whose code is in the previous set. The dev login also needs
 * dev mode.
 */
package com.zalnonex.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.login.Ids;
import com.appspot.swisscodemonkeys.login.Layouts;

/**
 * Social login screen as the default.
 */
public class SocialLoginActivity extends BaseLoginActivity {
  private static final String logTag = SocialLoginActivity.class.getSimpleName();
  private SocialLoginFragment socialFragment;
  private DevModeLoginFragment devModeFragment;

  @Override
  protected void readLoginOptions() {
    super.readLoginOptions();

    // Set after the base reads the intent, so it overrides whatever the base left in loginMethod.
    loginOptions.loginMethod = LoginMethod.BOTH;
  }

  @Override
  protected void setContentLayout() {
    setContentView(Layouts.socialLogin);
  }

  @Override
  protected void updateViews() {
    super.updateViews();

    // Both fragments share this activity's LoginOptions object rather than holding their own.
    socialFragment.loginOptions = loginOptions;

    // For example, previous methods {"t"} leave only the Twitter login visible.
    final boolean facebookEnabled = loginOptions.showAllMethods
        || loginOptions.previousMethods.contains("f");
    socialFragment.facebookLogin.view.setVisibility(facebookEnabled ? View.VISIBLE : View.GONE);
    socialFragment.facebookLogin.applyOptions(socialFragment.loginOptions);

    final boolean twitterEnabled = loginOptions.showAllMethods
        || loginOptions.previousMethods.contains("t");
    socialFragment.twitterLogin.view.setVisibility(twitterEnabled ? View.VISIBLE : View.GONE);
    socialFragment.twitterLogin.applyOptions(socialFragment.loginOptions);

    final boolean googleEnabled = loginOptions.showAllMethods
        || loginOptions.previousMethods.contains("g_o");
    socialFragment.googleLogin.view.setVisibility(googleEnabled ? View.VISIBLE : View.GONE);
    socialFragment.googleLogin.applyOptions(socialFragment.loginOptions);

    // Dev login.
    devModeFragment.loginOptions = loginOptions;
    // Dev login needs dev mode and also either all methods shown or "dev" among the previous
    // methods.
    final boolean devModeEnabled = DevModeChecker.isDevMode(devModeFragment.C)
        && (devModeFragment.loginOptions.showAllMethods
            || devModeFragment.loginOptions.previousMethods.contains("dev"));
    devModeFragment.loginView.setVisibility(devModeEnabled ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The lookups follow super.onCreate, which has already set the layout holding these fragments.
    socialFragment = (SocialLoginFragment) b_3.a(Ids.socialLoginFragment);
    devModeFragment = (DevModeLoginFragment) b_3.a(Ids.devModeLoginFragment);

    // 0 means the extra is absent, so the layout's own welcome text stays.
    final int welcomeResourceId = getIntent().getIntExtra("welcomeResource", 0);
    if (welcomeResourceId != 0) {
      ((TextView) findViewById(Ids.welcomeText)).setText(welcomeResourceId);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs after the base's finishIfLoggedIn check, even when that check has finished the
    // activity.
    updateViews();
  }
}
