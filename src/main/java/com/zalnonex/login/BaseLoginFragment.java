/*
 * Base for login fragments. In d it checks that the host is a BaseLoginActivity and caches
 * LoginManager and its fragment registry. startBrowserLogin opens BrowserLoginActivity with the
 * chosen method and extra parameters.
 */
package com.zalnonex.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import scm.registry.FragmentRegistry;

public abstract class BaseLoginFragment extends Fragment {
  protected LoginManager loginManager;
  protected FragmentRegistry fragmentRegistry;

  protected final void startBrowserLogin(String method) {
    // Sends an empty string as the extra parameters.
    startBrowserLogin(method, "");
  }

  protected final void startBrowserLogin(String method, String extraParams) {
    final Intent i = new Intent(C, BrowserLoginActivity.class);
    i.putExtra("method", method);
    i.putExtra("extra_params", extraParams);
    startActivity(i);
  }

  @Override
  public void d(Bundle savedInstanceState) {
    super.d(savedInstanceState);

    // An IllegalStateException is thrown for any other host, before the manager fields are set.
    if (!(C instanceof BaseLoginActivity)) {
      throw new IllegalStateException(getClass().getSimpleName()
          + " needs to be in a BaseLoginActivity.");
    }

    loginManager = LoginManager.getInstance();
    fragmentRegistry = loginManager.fragmentRegistry;
  }
}
