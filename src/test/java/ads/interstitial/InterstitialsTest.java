/*
 * Checks when the exit interstitial may be shown, under Robolectric. Each test stores
 * "interstitial_exit" as "none" and clears "last_interstitial" in the default preferences, then
 * asks Interstitials for the exit interstitial and shows it. The outcome therefore rests on those
 * preferences and on the static session times in ActivityDelegate that setUp fills in.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import app.core.ExitInterstitialCallback;
import app.core2.ActivityDelegate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Interstitials.creators is static and so outlives a test; resetting it keeps tests from
        // sharing it.
        Interstitials.creators = null;
        // A session that started five minutes ago, last used a minute ago.
        long now = System.currentTimeMillis();
        // Both fields are static, so each test starts from the same times unless it overwrites
        // them.
        ActivityDelegate.sessionStart = now - 5 * 60_000;
        ActivityDelegate.lastActivity = now - 60_000;
    }

    /** Setting "none": the exit interstitial shows nothing and closes the screen; within the pause no second one. */
    @Test
    public void exitInterstitialNoneAndPauseBetweenAds() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("interstitial_exit", "none").remove("last_interstitial").commit();
        Interstitials.Interstitial exit = Interstitials.getInterstitial(activity, Interstitials.InterstitialLocation.EXIT);
        assertNotNull(exit);
        // The first showing returns true, and the ExitInterstitialCallback finishes the activity
        // because nothing is shown.
        assertTrue(Interstitials.showInterstitial(activity, exit, new ExitInterstitialCallback(activity)));
        assertTrue(activity.isFinishing());

        List<Boolean> closed = new ArrayList<>();
        // Asked straight after the first one, inside the pause, so showInterstitial returns false
        // and the callback gets false exactly once.
        Interstitials.Interstitial next = Interstitials.getInterstitial(activity, Interstitials.InterstitialLocation.EXIT);
        assertFalse(Interstitials.showInterstitial(activity, next, closed::add));
        assertEquals(List.of(false), closed);
    }

    /** A fresh session (the app was just opened) gets no exit interstitial, even after the pause. */
    @Test
    public void noInterstitialAtTheStartOfASession() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("interstitial_exit", "none").remove("last_interstitial").commit();
        // Zeroing both static times stands for a session that has just begun; with
        // "last_interstitial" cleared, only the session start can block the ad.
        ActivityDelegate.sessionStart = 0;
        ActivityDelegate.lastActivity = 0;
        List<Boolean> closed = new ArrayList<>();
        Interstitials.Interstitial exit = Interstitials.getInterstitial(activity, Interstitials.InterstitialLocation.EXIT);
        assertFalse(Interstitials.showInterstitial(activity, exit, closed::add));
        assertEquals(List.of(false), closed);
    }
}
