package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.policy.AdTimePolicy;

import base.settings.AppSettings;

import app.core2.ActivityDelegate;
import app.core2.Utils;

import resources.values.R;

import com.appbrain.AdId;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class can be used to show interstitial ads. Interstitials are fullscreen ads that the user
 * can close by pressing the back button.
 * <p/>
 * Obtain an instance by calling {@link #getInterstitial(Activity, InterstitialLocation)} and show
 * it with {@link #showInterstitial(Activity, Interstitial, CloseListener)}.
 */
public class Interstitials {

    public static Context appContext;
    /**
     * Whether showing interstitials is enabled or not. The default is enabled.
     */
    public static boolean enabled = true;
    public static long earliestUseTime = 0;
    public static void recordShown() {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                .putLong("last_interstitial", System.currentTimeMillis()).apply();
    }


    public interface InterstitialCreator {
        Interstitial create(Activity activity, InterstitialLocation location);
    }

    public static Map<InterstitialLocation, InterstitialCreator> creators;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // Only the first call builds the creators; later calls refresh only appContext.
        if (creators == null) {
            creators = new HashMap<>();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            for (InterstitialLocation location : InterstitialLocation.values()) {
                final String adConfig = context.getString(location.resId);
                // A preference "interstitial_<location>" overrides the string resource default.
                String configString = prefs.getString("interstitial_"
                        + location.name().toLowerCase(Locale.ENGLISH), adConfig);
                String message = "Instantiating " + configString + " for " + location;
                final InterstitialCreator creator;
                if (configString.equals("none")) {
                    creator = new NoInterstitialCreator();
                } else if (configString.startsWith("admob/")) {
                    // Text after "admob/" is the ad unit ID; "admob/" with nothing after it gives
                    // an empty ID, and create then returns null.
                    String adUnitId = configString.substring(6);
                    creator = new AdmobInterstitialCreator(adUnitId);
                } else if (configString.startsWith("appbrain") && configString.length() > 8) {
                    // Format: "appbrain/maybe[/adId]" or "appbrain/always[/adId]"
                    String substring = configString.substring(9);
                    boolean offerwallMode = false;
                    if (substring.startsWith("maybe")) {
                        offerwallMode = true;
                        substring = substring.substring("maybe".length());
                    } else {
                        boolean isAlways = substring.startsWith("always");
                        String errorMessage =
                                configString + " should be maybe | always";
                        if (!isAlways) {
                            Utils.logWarningMessage(errorMessage);
                        }
                        // Anything that is not "maybe" is treated as always, and its first six
                        // characters are cut off even when it is not "always".
                        substring = substring.substring("always".length());
                    }
                    AdId adId = null;
                    if (substring.startsWith("/")) {
                        adId = AdId.fromString(substring.substring(1));
                    }
                    creator = new AppBrainInterstitialCreator(offerwallMode, adId);
                } else {
                    Utils.logWarningMessage("Unrecognized interstitial config string: "
                            + configString + " (use 'none' if you don't want interstitials)");
                    creator = new NoInterstitialCreator();
                }
                creators.put(location, creator);
            }
            // These overrides are read only while the creators are first being built.
            enabled = prefs.getBoolean("ih_adenabled", enabled);
            earliestUseTime = prefs.getLong("ih_earliestuse", earliestUseTime);
        }
    }

    /**
     * Returns an interstitial for the given location, or null if interstitials are disabled or
     * no creator exists for the location.
     *
     * @param activity The activity on which the interstitial ad is shown
     * @param location identification to differentiate between interstitial locations
     * @return the interstitial data object
     */
    public static Interstitial getInterstitial(Activity activity, InterstitialLocation location) {
        init(activity);
        final InterstitialCreator creator = creators.get(location);
        boolean foundCreator = creator != null;
        String errorMessage = "No creator for location " + location;
        if (!foundCreator) {
            Utils.logWarningMessage(errorMessage);
        }
        // Don't return instances if ads are disabled
        if (!enabled || creator == null) {
            return null;
        } else {
            return creator.create(activity, location);
        }

    }

    /**
     * Shows the interstitial ad if possible.
     *
     * @param activity       The activity on which the interstitial ad is shown
     * @param interstitial   The interstitial data. This can also be null, e.g. if an ad failed to
     *                       load. Use {@link #getInterstitial(Activity, InterstitialLocation)}
     *                       to retrieve data to show an interstitial with.
     * @param closeListener  A listener called when the ad is completed (closed). If the ad was not
     *                       shown, the listener is also called.
     * @return Returns whether the ad was shown. If this is the case, the closeListener is guaranteed
     * to get called when the ad is closed. If it returns false, the closeListener has already been
     * called with false.
     */
    public static boolean showInterstitial(final Activity activity,
            final Interstitial interstitial, final CloseListener closeListener) {
        // The time policy is checked before init and before any state handling.
        if (!AdTimePolicy.INSTANCE.isEnabled()) {
    		return dismiss(closeListener);
    	}
        
        boolean shouldShow = false;
        init(activity);
        String message = "Show interstitial? Data: "
                + (interstitial == null ? "null" : interstitial.state)
                + ", maybe: " + false + ", waitForLoad: " + false + ", closeListener: "
                + (closeListener != null);
        if (activity.isFinishing()) {
            Utils.logDebugMessage("Better not show an interstitial on a finishing Activity, use a closeListener to finish the Activity after the interstitial is closed.");
        }
        if (interstitial != null) {
            // Showing the same object twice is refused; reload recycles it only if it is SHOWN.
            if (interstitial.state == InterstitialState.SHOWN
                    || interstitial.state == InterstitialState.SHOW_WHEN_READY) {
                Utils.logDebugMessage("Don't try to show the same InterstitialData more than once. "
                        + "If the show method returns true, preload new data before calling show again.");
                interstitial.reload();
                return dismiss(closeListener);
            }
        }
        // Don't show ad if ads are disabled
        if (enabled) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            final long now = System.currentTimeMillis();

            // Time of the last shown interstitial
            long lastShownTimestamp = prefs.getLong("last_interstitial", 0);
            // Clamping with min means a stored time in the future counts as now, which gives delta
            // 0 and blocks the ad.
            long lastTime = Math.min(now, lastShownTimestamp);
            ActivityDelegate.recordSessionTime();
            long lastUseTime = ActivityDelegate.sessionStart;
            long delta = now - lastTime;

            // The pause between interstitials is configured in seconds, 60 by default
            double interstitialPauseInSeconds;
            String configuredPause =
                    AppSettings.getConfig().get("interstitial_pause", null);
            try {
                // A missing or unparsable value, including null, falls back to 60 seconds.
                interstitialPauseInSeconds = Double.parseDouble(configuredPause);
            } catch (Exception e) {
                interstitialPauseInSeconds = 60;
            }
            long interstitialPauseMillis = (long) (interstitialPauseInSeconds * 1000);

            // With a 60 s pause: at least 60 s since the last ad and 30 s since the session began; a pause
            // of zero or less never shows.
            shouldShow = interstitialPauseMillis > 0 && delta >= interstitialPauseMillis
                    && now - lastUseTime >= interstitialPauseMillis / 2;
        }
        if (shouldShow) {
            // Only a READY ad is shown; LOADING or ERROR falls through to dismiss.
            if (interstitial != null && interstitial.state == InterstitialState.READY) {
                interstitial.closeListener = closeListener;
                interstitial.state = InterstitialState.SHOWN;
                // The timestamp is stored before show so the pause applies even if show fails.
                recordShown();
                interstitial.show();
                return true;
            }
            String state;
            if (interstitial != null) {
                state = String.valueOf(interstitial.state);
            } else {
                state = "null";
            }
            String errorMessage = "Not showing interstitial in state " + state;
        }
        return dismiss(closeListener);
    }

    /**
     * The listener receives false; it always returns false, so a caller can return its result
     * directly.
     */
    public static boolean dismiss(final CloseListener closeListener) {
        if (closeListener != null) {
            closeListener.onClosed(false);
        }
        return false;
    }

    public static abstract class Interstitial {
        public final InterstitialLocation location;
        public CloseListener closeListener;
        public InterstitialState state = InterstitialState.LOADING;
        public int timeoutSeconds = 60;


        public Interstitial(InterstitialLocation location) {
            super();
            this.location = location;
        }

        public void onLoaded() {
            // Resets the timeout to 60 every time a load finishes.
            timeoutSeconds = 60;
            // A pending request is carried out as soon as loading ends.
            if (state == InterstitialState.SHOW_WHEN_READY) {
                state = InterstitialState.SHOWN;
                recordShown();
                show();
            } else {
                state = InterstitialState.READY;
            }
        }

        public void notifyClosed() {
            if (closeListener != null) {
                closeListener.onClosed(true);
            }
        }


        public abstract void load();

        public abstract void show();

        public final void reload() {
            // Loading or ready ads are left alone, which prevents duplicate loads.
            if (state == InterstitialState.SHOWN || state == InterstitialState.ERROR) {
                // The old listener is dropped so a finished ad cannot call it again.
                closeListener = null;
                state = InterstitialState.LOADING;
                load();
            }
        }
    }

    public enum InterstitialState {
        LOADING, READY, ERROR,
        /**
         * If this is selected, the ad will be shown when it has finished loading.
         */
        SHOW_WHEN_READY,
        /**
         * If this is the state, it means the ad has been shown and should be recreated before the
         * next time showInterstitial is called
         */
        SHOWN
    }

    /**
     * A listener to listen to the completion of an ad.
     */
    public interface CloseListener {
        /**
         * @param shown Whether the ad actually has been shown. If it was not shown, a new one
         *              should be loaded with {@link Interstitials#getInterstitial(Activity,
         *              InterstitialLocation)}.
         */
        void onClosed(boolean shown);
    }

    public enum InterstitialLocation {
        EXIT(R.string.interstitial_exit),
        IN_APP(R.string.interstitial_in_app);

        public int resId;

        InterstitialLocation(int resId) {
            this.resId = resId;
        }
    }
}
