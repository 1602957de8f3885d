// Stand-in for the ad network SDK's public com.appbrain.InterstitialBuilder (the SDK is not served): it
// holds the options and hands preload and show to the SDK's interstitial manager
// (app/core/InterstitialManager), whose listener calls it passes on to the InterstitialListener.
package com.appbrain;

import android.content.Context;

import app.core.AdRequest;
import app.core.InterstitialManager;
import app.core.PlacementConfig;
import lib.ads.AdListener;

/**
 * Keeps interstitial options and hands preload and show to its manager, each time first swapping
 * in a fresh AdRequest of the current options; manager callbacks reach the listener only while one
 * is set.
 */
public class InterstitialBuilder {
  public enum Type {
    DEFAULT, APP_WALL
  }

  public enum Theme {
    DEFAULT, DARK, LIGHT
  }

  public enum ScreenType {
    DEFAULT, FULLSCREEN, DIALOG
  }

  public String customAnalytics;
  public Type type;
  public Theme theme;
  public ScreenType screenType;
  public AdId adId;
  public InterstitialListener listener;

  public final InterstitialManager manager = new InterstitialManager(new AdRequest(this),
      PlacementConfig.Factory.instance.create("intldint", 0, "intldsam", 1.0), new AdListener() {
        @Override
        public void onAdLoaded() {
          if (listener != null) {
            listener.onAdLoaded();
          }
        }

        @Override
        public void onAdFailedToLoad(AdError error) {
          if (listener != null) {
            listener.onAdFailedToLoad(InterstitialListener.InterstitialError.valueOf(error.name()));
          }
        }

        @Override
        public void onAdDismissed(boolean completed) {
          if (listener != null) {
            listener.onDismissed(completed);
          }
        }

        @Override
        public void onAdPresented() {
          if (listener != null) {
            listener.onPresented();
          }
        }

        @Override
        public void onAdClicked() {
          if (listener != null) {
            listener.onClick();
          }
        }
      }, null, true);

  public static InterstitialBuilder create() {
    return new InterstitialBuilder();
  }

  public InterstitialBuilder setAnalyticsName(String name) {
    customAnalytics = name;
    return this;
  }

  public InterstitialBuilder setListener(InterstitialListener listener) {
    this.listener = listener;
    return this;
  }

  public InterstitialBuilder setAdId(AdId adId) {
    this.adId = adId;
    return this;
  }

  public InterstitialBuilder preload(Context context) {
    manager.request = new AdRequest(this);
    manager.preloadFor(context);
    return this;
  }

  public boolean show(Context context) {
    manager.request = new AdRequest(this);
    return manager.show(context, null, 1.0, null);
  }
}
