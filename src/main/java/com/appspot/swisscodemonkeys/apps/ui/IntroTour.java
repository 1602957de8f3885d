/*
 * Sign-in screen that closes at once with a toast when an account is already valid; otherwise it
 * shows the intro layout with login buttons and a skip button. Tapping a login button records an
 * analytics event carrying the seconds since the screen last started, then closes the screen; skip
 * closes it without tracking.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.R;

import app.market.client.common.HostActivity;
import app.login.LoginManager;

import ads.view.Analytics;

/**
 * Asks the user to sign in, unless already logged in; the user may skip this.
 */
public class IntroTour extends HostActivity {

  /**
   * Reset in onStart, so the reported duration restarts each time the screen becomes visible
   * again.
   */
  public long startTime;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (LoginManager.getInstance().hasValidAccount()) {
      Toast.makeText(this, R.string.logged_in, Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    setTitle(getString(R.string.app_name_short) + " " + getString(R.string.button_sign_in));
    setContentView(R.layout.intro);

    TextView t = (TextView) findViewById(R.id.signInLabel);
    t.setText(t.getText() + ":");
    LoginButtonsView lv = (LoginButtonsView) findViewById(R.id.loginView);
    lv.setListener(new Runnable() {
      @Override
      public void run() {
        // Whole seconds, truncated: 12500 ms elapsed is reported as 12.
        Analytics.trackEvent("tour", "signin", "",
            (int) ((System.currentTimeMillis() - startTime) / 1000));
        IntroTour.this.finish();
      }
    });
    findViewById(R.id.skipButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        IntroTour.this.finish();
      }
    });

  }

  @Override
  public void onStart() {
    super.onStart();
    startTime = System.currentTimeMillis();
  }

}
