// Stand-in for the ad network SDK's mediated interstitial (missing with the SDK): there are no ad
// networks to mediate in this build, so every load reports no fill, on the main thread.
package app.core.mediation;

import android.app.Activity;

import app.core2.UiUtils;
import com.appbrain.AdId;
import lib.ads.AdListener;

public class MediationAdapter {
  public final AdListener listener;
  public boolean destroyed;

  public MediationAdapter(AdListener listener) {
    this.listener = listener;
  }

  public static MediationAdapter create(Activity activity, AdId adId, AdListener listener) {
    return new MediationAdapter(listener);
  }

  public void load() {
    UiUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (!destroyed) {
          listener.onAdFailedToLoad(AdListener.AdError.NO_FILL);
        }
      }
    });
  }

  public void destroy() {
    destroyed = true;
  }
}
