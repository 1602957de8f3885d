/*
 * Login screen with social sign-in buttons. onCreate finds the social and dev-mode fragments and
 * can replace the welcome text from an intent extra, and each resume recomputes which buttons
 * show. The base class supplies the shared login state; readPrevMethods forces its type to BOTH,
 * and updateOptionsVisibility hands that state to the fragments.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core2.Debug;

import app.resources.Layouts;
import app.resources.ViewIds;

import com.zalnonex.login.DevModeLoginFragment;
import com.zalnonex.login.SocialLoginFragment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SocialLoginActivity extends BaseLoginActivity {
  public SocialLoginFragment socialFragment;
  public DevModeLoginFragment devModeFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.socialFragment = (SocialLoginFragment)
        getSupportFragmentManager().findFragmentById(ViewIds.sociallogin);
    this.devModeFragment = (DevModeLoginFragment)
        getSupportFragmentManager().findFragmentById(ViewIds.devmodelogin);
    // A missing extra gives 0, which keeps the layout's default text; any non-zero value is used
    // as a string resource id.
    int resId = getIntent().getIntExtra("welcomeResource", 0);
    if (resId != 0) {
      TextView text = (TextView) findViewById(ViewIds.login_welcome_text);
      text.setText(resId);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateOptionsVisibility();
  }

  @Override
  public void initLayout() {
    setContentView(Layouts.activity_sociallogin);
  }

  @Override
  public void readPrevMethods() {
    // Always use BOTH.
    super.readPrevMethods();
    // Assigned after the base read, so it overrides any type that read restored.
    this.state.type = LoginType.BOTH;
  }

  @Override
  public void updateOptionsVisibility() {
    super.updateOptionsVisibility();
    this.socialFragment.authMode = this.state;
    LoginManager loginManager = LoginManager.getInstance();
    LoginType type = this.socialFragment.authMode.type;
    if (loginManager == null) throw null;

    Set<String> scopes;
    // For BOTH, the LOGIN and SIGNUP sets are merged; with the default Config both are the same
    // three codes, so the union is that set.
    if (type == LoginType.BOTH) {
      HashSet<String> both = new HashSet();
      both.addAll(loginManager.scopesByType.get(LoginType.LOGIN));
      both.addAll(loginManager.scopesByType.get(LoginType.SIGNUP));
      scopes = Collections.unmodifiableSet(both);
    } else {
      scopes = loginManager.scopesByType.get(type);
    }

    // && binds tighter than ||, so a button shows if showAll is on and its scope is allowed, or if
    // it was used before, even when its scope is absent. For example, showAll false with
    // prevMethods {"t"} shows only Twitter.
    boolean displayFB = this.socialFragment.authMode.showAll && scopes.contains("f") 
        || this.socialFragment.authMode.prevMethods.contains("f");
    this.socialFragment.facebookLogin.button.setVisibility(
        displayFB ? View.VISIBLE : View.GONE);
    this.socialFragment.facebookLogin.setAuthMode(this.socialFragment.authMode);
    boolean displayTwitter = this.socialFragment.authMode.showAll
        && scopes.contains("t")
        || this.socialFragment.authMode.prevMethods.contains("t");
    this.socialFragment.twitterLogin.button.setVisibility(
        displayTwitter ? View.VISIBLE : View.GONE);
    this.socialFragment.twitterLogin.setAuthMode(this.socialFragment.authMode);
    boolean displayGoogle = (this.socialFragment.authMode.showAll
        && scopes.contains("g_o"))
        || this.socialFragment.authMode.prevMethods.contains("g_o");
    this.socialFragment.googleLogin.button.setVisibility(
        displayGoogle ? View.VISIBLE : View.GONE);
    this.socialFragment.googleLogin.setAuthMode(this.socialFragment.authMode);

    // The dev-mode fragment gets the same state, but its wrapper is hidden regardless of the
    // dev-mode check.
    this.devModeFragment.authMode = this.state;
    Debug.isDevMode();
    this.devModeFragment.wrapperView.setVisibility(View.GONE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
