package app.core;

import android.util.Log;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;

import app.core2.Utils;

import java.io.Serializable;

/**
 * Options for showing an interstitial.
 */
public class AdRequest implements Serializable {
    public final String customAnalytics;
    /**
     * The type of the interstitial
     */
    public final InterstitialBuilder.Type type;
    /**
     * The theme that the interstitial will have
     */
    public final InterstitialBuilder.Theme theme;
    /**
     * The screen type of the interstitial
     */
    public final InterstitialBuilder.ScreenType screenType;
    /**
     * Ad id for the ad unit that will be shown
     */
    public final AdId adSpec;

    /**
     * Returns null for an id that is not for interstitials, logging to the SDK log and to Logcat.
     * A null id passes through unchanged.
     */
    public static AdId validateAdId(AdId adId2) {
        if (adId2 != null && !adId2.forInterstitial) {
            String msg = "Ad id '" + adId2 + "' is not an interstitial id. Using no ad id instead.";
            Utils.logWarningMessage(msg);
            Log.e("AppBrain", msg);
            return null;
        }
        return adId2;
    }

    public AdRequest() {
        this(null);
    }

    /**
     * A null builder means the default InterstitialBuilder values.
     */
    public AdRequest(InterstitialBuilder opt_options) {
        if (opt_options == null) {
            opt_options = new InterstitialBuilder();
        }
        InterstitialBuilder options = opt_options;

        customAnalytics = options.customAnalytics;
        type = options.type;
        theme = options.theme;
        screenType = options.screenType;

        // Stored unchecked; getAdId does the validation.
        adSpec = options.adId;
    }

    /**
     * Copies every option except customAnalytics, which is replaced by the given value.
     */
    public AdRequest(AdRequest options, String customAnalytics) {
        this.customAnalytics = customAnalytics;
        type = options.type;
        theme = options.theme;
        screenType = options.screenType;
        adSpec = options.adSpec;
    }

    /**
     * @return The ad id if it is an interstitial id, otherwise null
     */
    public AdId getAdId() {
        // Validated on every call, so an unsuitable id logs its warning each time.
        return validateAdId(adSpec);
    }

    @Override
    public String toString() {
        return "InterstitialOptions{" +
                "customAnalytics='" + customAnalytics + '\'' +
                ", type=" + type +
                ", theme=" + theme +
                ", screenType=" + screenType +
                ", adId=" + adSpec +
                '}';
    }
}
