// Stand-in for the ad network SDK's AdMob adapter com.appbrain.mediation.AdMobAppBrainBannerAdapter (the
// SDK is not served): the banner size it picks for a screen, here always the standard 320x50.
package com.appbrain.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public final class AdMobAppBrainBannerAdapter {
  public static AdSize calcAdSize(Context context) {
    return new AdSize(320, 50);
  }
}
