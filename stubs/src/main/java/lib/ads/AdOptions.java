// Stand-in for the ad network SDK's name of its interstitial options (missing with the SDK): the
// same thing as the public com.appbrain.InterstitialBuilder; the tag is its analytics name.
package lib.ads;

import com.appbrain.InterstitialBuilder;

public class AdOptions extends InterstitialBuilder {
  public void setTag(String tag) {
    setAnalyticsName(tag);
  }
}
