// Stand-in for AdMob's com.google.android.gms.ads.AdSize (play-services-ads is not served).
package com.google.android.gms.ads;

public final class AdSize {
  public final int width;
  public final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
