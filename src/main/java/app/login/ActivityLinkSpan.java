/*
 * A clickable text span that, when tapped, asks the login activity it was built with to switch its
 * mode through the static toggleMode helper.
 */
package app.login;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zalnonex.login.PasswordAndSocialLoginActivity;

public class ActivityLinkSpan extends ClickableSpan{
  private final PasswordAndSocialLoginActivity activity;
  public ActivityLinkSpan(PasswordAndSocialLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PasswordAndSocialLoginActivity.toggleMode(activity);
  }
}
