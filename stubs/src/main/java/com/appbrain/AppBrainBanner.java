// Stand-in for the ad network SDK's banner view com.appbrain.AppBrainBanner (the SDK is not served): an
// empty view; requestAd loads nothing.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {
  public enum BannerSize {
    RESPONSIVE, MATCH_PARENT
  }

  public AppBrainBanner(Context context) {
    super(context);
  }

  public void setAdId(AdId adId) {
  }

  public void setSize(BannerSize horizontal, BannerSize vertical) {
  }

  public void requestAd() {
  }
}
