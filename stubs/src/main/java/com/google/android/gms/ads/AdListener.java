// Stand-in for AdMob's com.google.android.gms.ads.AdListener (play-services-ads is not served): the
// listener the app's code hands to an ad; the stand-in ads call only onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdClosed() {
  }
}
