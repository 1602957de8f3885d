/*
 * Drives ScmView in Robolectric with the stub server answering the update ping, and checks the
 * promotions that the ping delivers. Once the ping has stored "scm_promotions" in the default
 * shared preferences, the test refreshes AppPromotions and registers IconPromoProvider. It then
 * empties ScmView's static provider and settings caches and the provider's lastShownAt, so that
 * the new view has to resolve both again. The test checks the banner's content and refresh
 * interval, then its pause, resume and release with the host activity.
 */
package ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.interstitial.AppPromotions;
import app.core.IconPromoProvider;
import app.core2.UpdateCheckTest;
import app.core2.UpdateChecker;
import app.lists.TestAppCacheProvider;
import com.zalnonex.login.LoginTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ScmViewTest {
    /**
     * As a JUnit rule it is set up again for each test; it serves the backend that answers the
     * ping and the banner's requests.
     */
    @Rule public ServerRule server = new ServerRule();

    /**
     * The update ping hands on the banner's provider ("scmpconf"), settings ("scmset") and promotions; the
     * banner shows the provider's view with a promoted app that is not installed.
     */
    @Test
    public void showsThePingsPromotions() throws Exception {
        // An installed Trail Map is what the final assertFalse relies on: the banner must skip
        // promoted apps that are already installed.
        TestAppCacheProvider.install("org.example.trailmap", "Trail Map", 1, null);
        // The flag is static and can survive other tests, so it is cleared before the activity is
        // built.
        UpdateChecker.updateRunning = false;
        ActivityController<UpdateCheckTest.Screen> screen = Robolectric.buildActivity(UpdateCheckTest.Screen.class).setup();
        UpdateCheckTest.Screen activity = screen.get();
        // The ping's result is observed only through this preference key; the promotion refresh
        // below depends on it being there.
        LoginTest.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(activity).contains("scm_promotions"));
        AppPromotions.getInstance().refresh();
        IconPromoProvider.register();
        // Both caches are static, so entries left by other tests would otherwise answer the
        // lookups that this view should make itself.
        ScmView.providerCache.clear();
        ScmView.settingsCache.clear();
        IconPromoProvider.lastShownAt = 0;

        // The view caches its provider under "scmpconf" and reads its settings under "scmset", as
        // the asserts below check.
        ScmView scmView = new ScmView(activity, null, 0, "scmpconf", "scmset");
        activity.setContentView(scmView);
        LoginTest.waitFor(() -> scmView.getChildCount() > 0);
        assertEquals(1, scmView.getChildCount());
        assertTrue(ScmView.providerCache.get("scmpconf") instanceof IconPromoProvider);
        // 60000 ms is one minute, taken from the settings that the ping handed on.
        assertEquals(60000L, scmView.settings.refreshMillis);
        assertTrue(findText(scmView, "Weather Deck"));
        assertFalse(findText(scmView, "Trail Map"));

        // While on screen the banner pauses and resumes with its activity; once removed, the activity lets it go.
        screen.pause();
        assertTrue(scmView.paused);
        screen.resume();
        assertFalse(scmView.paused);
        activity.setContentView(new View(activity));
        // Replacing the content view detaches the banner, and the activity delegate must then drop
        // it from its listeners.
        assertFalse(activity.delegate.listeners.contains(scmView));
    }

    /**
     * Depth-first search that returns at the first TextView whose text equals the given string,
     * compared through contentEquals so spanned text also matches; other leaves yield false.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
