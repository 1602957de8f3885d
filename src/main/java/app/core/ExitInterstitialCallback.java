/*
 * Finishes the given activity once the interstitial closes, whether or not an ad was shown.
 */
package app.core;

import android.app.Activity;

import ads.interstitial.Interstitials;

public final class ExitInterstitialCallback implements Interstitials.CloseListener {
  private final Activity activity;

  public ExitInterstitialCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClosed(boolean didShowAd) {
    activity.finish();
  }
}
