// Stand-in for the ad network SDK's public call that opens its offerwall of more apps (missing with the
// SDK): shows the SDK's offerwall (AdPresenter, OfferWallDialogFragment) with the options' source
// as its label.
package app.core;

import android.app.Activity;

import ads.launch.LaunchOptions;
import com.appbrain.InterstitialBuilder;
import model.protocol.OfferWallSource;

public final class PromotionLauncher {
  public static void show(Activity activity, LaunchOptions options) {
    AdRequest request = new AdRequest(InterstitialBuilder.create().setAnalyticsName(options.source));
    AdPresenter.present(activity, false, request, null, null, 1.0, OfferWallSource.DIRECT);
  }
}
