// Stand-in for the ad network SDK's call that opens its offerwall of more apps (missing with the SDK,
// issue 14): shows nothing.
package app.core;

import android.app.Activity;

import ads.launch.LaunchOptions;

public final class PromotionLauncher {
  public static void show(Activity activity, LaunchOptions options) {
  }
}
