/*
 * Provides a placeholder interstitial for locations configured as "none" or with an unrecognized
 * value, so callers still receive a usable object.
 */
package ads.interstitial;

import android.app.Activity;

import ads.interstitial.Interstitials.Interstitial;
import ads.interstitial.Interstitials.InterstitialCreator;
import ads.interstitial.Interstitials.InterstitialLocation;

public final class NoInterstitialCreator implements InterstitialCreator {
    @Override
    public Interstitial create(Activity activity, InterstitialLocation location) {
        return new Interstitial(location) {
            {
                // The initializer makes the ad READY right away, so showInterstitial can mark it
                // SHOWN and record the time.
                onLoaded();
            }
            @Override
            public void load() {
                onLoaded();
            }

            @Override
            public void show() {
                // Nothing is displayed; the close listener just gets true at once.
                notifyClosed();
            }
        };
    }
}
