// Stand-in for the ad network SDK's com.appbrain.InterstitialBuilder (the SDK is not served): preload
// reports no fill to the listener, on the main thread; nothing is ever shown. Manager stands in for the
// SDK's internal interstitial manager (app/core/InterstitialManager, issue 14), which shows nothing.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.PlacementConfig;

public final class InterstitialBuilder {
  public static final class Manager {
    public boolean show(Context context, PlacementConfig placement, double sampleRate, Object source) {
      return false;
    }
  }

  public final Manager manager = new Manager();
  private InterstitialListener listener;

  public static InterstitialBuilder create() {
    return new InterstitialBuilder();
  }

  public InterstitialBuilder setAnalyticsName(String name) {
    return this;
  }

  public InterstitialBuilder setListener(InterstitialListener listener) {
    this.listener = listener;
    return this;
  }

  public InterstitialBuilder setAdId(AdId adId) {
    return this;
  }

  public InterstitialBuilder preload(Context context) {
    final InterstitialListener l = listener;
    if (l != null) {
      new Handler(Looper.getMainLooper()).post(
          () -> l.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL));
    }
    return this;
  }

  public boolean show(Context context) {
    return false;
  }
}
