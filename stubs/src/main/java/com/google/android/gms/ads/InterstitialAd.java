// Stand-in for AdMob's com.google.android.gms.ads.InterstitialAd, the pre-v20 API (play-services-ads is
// not served): loadAd reports no fill to the listener, on the main thread; show shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
  private AdListener listener;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    final AdListener l = listener;
    if (l != null) {
      new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
  }

  public void show() {
  }
}
