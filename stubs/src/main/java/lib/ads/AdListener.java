// Stand-in for the ad network SDK's internal interstitial listener (missing with the SDK); the
// public com.appbrain.InterstitialBuilder forwards it to its InterstitialListener.
package lib.ads;

public interface AdListener {
  enum AdError {
    NO_FILL, ERROR
  }

  void onAdLoaded();

  void onAdFailedToLoad(AdError error);

  void onAdDismissed(boolean completed);

  void onAdPresented();

  void onAdClicked();
}
