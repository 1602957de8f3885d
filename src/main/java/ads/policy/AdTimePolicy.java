package ads.policy;

import app.core.InterstitialManager2;
import app.core.OverlayHelper;

import app.core2.AppBrainPrefs;

/**
 * This class determines when ads should be enabled and disabled.
 */
public final class AdTimePolicy {

    /**
     * The singleton instance of this class.
     */
    public static final AdTimePolicy INSTANCE = new AdTimePolicy();

    public long expiryTime = -1;

    /**
     * Returns true if ads are currently enabled.
     */
    public boolean isEnabled() {
        // -1 and 1 both mean ads on, 0 means off; any other value is a timestamp in milliseconds
        // after which ads turn back on.
        if (expiryTime == -1) return true;
        if (expiryTime == 1) return true;
        if (expiryTime == 0) return false;
        // Ads stay off until the current time passes expiryTime; exactly at expiryTime they are
        // still off.
        return System.currentTimeMillis() <= expiryTime ? false : true;
    }
    
    public static boolean init() {
        // The stored value defaults to 1, so a missing "ads_time" entry leaves ads enabled.
        INSTANCE.expiryTime = AppBrainPrefs.instance.getSdkPrefs().getLong("ads_time", 1L);
        boolean isEnabled = INSTANCE.isEnabled();
        // Both consumers get the result computed once at init, so they do not follow a timestamp
        // that expires later until init runs again.
        InterstitialManager2.getInstance().enabled = isEnabled;
        OverlayHelper.enabled = isEnabled;
        return isEnabled;
    }
}
