// Stand-in for the ad network SDK's com.appbrain.InterstitialListener (the SDK is not served).
package com.appbrain;

public interface InterstitialListener {
  enum InterstitialError {
    NO_FILL, ERROR
  }

  void onPresented();

  void onAdLoaded();

  void onAdFailedToLoad(InterstitialError error);

  void onDismissed(boolean wasClicked);

  void onClick();
}
