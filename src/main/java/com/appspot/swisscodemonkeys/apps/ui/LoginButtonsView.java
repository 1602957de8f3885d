/*
 * Horizontal row of four image buttons, each starting a login through LoginManager with a provider
 * name, or null for the email-and-password button. Every constructor builds the same buttons.
 * After each login start, the optional Runnable set through setListener runs, letting the host
 * react, as IntroTour does by closing itself.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appspot.swisscodemonkeys.apps.R;

import app.core2.DensityUtils;

import app.login.LoginManager;

/**
 * Shows a bunch of login buttons.
 */
public class LoginButtonsView extends LinearLayout {

  /**
   * Null until setListener is called; each click checks for null, so the buttons also work with no
   * listener.
   */
  public Runnable listener;

  @SuppressLint("NewApi")
  public LoginButtonsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    addLoginButtons();
  }

  public LoginButtonsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    addLoginButtons();
  }

  public LoginButtonsView(Context context) {
    super(context);
    addLoginButtons();
  }

  /**
   * Called from each constructor; calling it again would append a second set of four buttons.
   */
  public final void addLoginButtons() {
    setOrientation(LinearLayout.HORIZONTAL);
    addButton(R.drawable.button_google, R.drawable.login_google, new OnClickListener() {

      @Override
      public void onClick(View v) {
        LoginManager.getInstance().startLogin(null, "google");
        if (listener != null) {
          listener.run();
        }
      }
    });
    addButton(R.drawable.button_facebook, R.drawable.login_facebook, new OnClickListener() {

      @Override
      public void onClick(View v) {
        LoginManager.getInstance().startLogin(null, "facebook");
        if (listener != null) {
          listener.run();
        }
      }
    });
    addButton(R.drawable.button_twitter, R.drawable.login_twitter, new OnClickListener() {

      @Override
      public void onClick(View v) {
        LoginManager.getInstance().startLogin(null, "twitter");
        if (listener != null) {
          listener.run();
        }
      }
    });
    addButton(R.drawable.button_email_pwd, R.drawable.login_email_pwd, new OnClickListener() {

      @Override
      public void onClick(View v) {
        // A null provider name is passed here, unlike the named providers of the other three
        // buttons.
        LoginManager.getInstance().startLogin(null, null);
        if (listener != null) {
          listener.run();
        }
      }
    });
  }

  /**
   * The parameter listener shadows the field, so inside this method it is the click listener, not
   * the post-login Runnable.
   */
  public final void addButton(int buttonBackground, int buttonImage, OnClickListener listener) {
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Only buttons after the first get a 16 dp left margin, so there is spacing between buttons
    // but none at the row's start.
    if (getChildCount() > 0) {
      params.leftMargin = DensityUtils.dpToPx(16);
    }
    ImageView button = new ImageView(getContext());
    button.setBackgroundResource(buttonBackground);
    button.setImageResource(buttonImage);
    button.setOnClickListener(listener);
    addView(button, params);
  }

  public void setListener(Runnable listener) {
    this.listener = listener;
  }
}
