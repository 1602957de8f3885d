// Stand-in for the ad network SDK's com.appbrain.AppBrainActivity (the SDK is not served): shows the SDK's
// screen (the offerwall) full screen, from the same arguments as its dialog.
package com.appbrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.core.BaseFragment;

/**
 * Shows the content state full screen, taking its arguments from the launch intent's extras,
 * passing lifecycle and back presses to it, and finishing on close.
 */
public class AppBrainActivity extends Activity implements BaseFragment.BaseFragmentArgs {
  public final BaseFragment.ContentState contentState = new BaseFragment.ContentState();

  public static void start(Activity activity, Bundle arguments) {
    activity.startActivity(new Intent(activity, AppBrainActivity.class).putExtras(arguments));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(BaseFragment.wrapView(contentState.createView(this, savedInstanceState)));
  }

  @Override
  protected void onResume() {
    super.onResume();
    contentState.resume();
  }

  @Override
  protected void onPause() {
    contentState.pause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    contentState.destroy();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    if (!contentState.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  public android.content.Context getContext() {
    return this;
  }

  @Override
  public Bundle getArguments() {
    return getIntent().getExtras();
  }

  @Override
  public boolean isFullScreen() {
    return true;
  }

  @Override
  public boolean openFullScreen() {
    return false;
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  public boolean isClosed() {
    return isFinishing();
  }
}
