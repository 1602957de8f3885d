package ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.interstitial.AppPromotions;
import app.core.IconPromoProvider;
import com.zalnonex.login.LoginTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScmViewTest {
    /** The banner reads its provider ("scmpconf") and settings ("scmset") and shows the provider's view. */
    @Test
    public void loadsTheConfiguredProviderView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("scmpconf", "{\"type\":\"SCMFeat\",\"freqcap\":\"0\"}")
                .putString("scmset", "{\"refresh\":60,\"height\":50}")
                .putString("scm_promotions", "{\"apps\":[{\"pkg\":\"scm/notinstalled\",\"name\":\"Promoted app\"}]}")
                .commit();
        AppPromotions.getInstance().refresh();
        IconPromoProvider.register();
        ScmView.providerCache.clear();
        ScmView.settingsCache.clear();
        IconPromoProvider.lastShownAt = 0;

        ScmView scmView = new ScmView(activity, null, 0, "scmpconf", "scmset");
        activity.setContentView(scmView);
        LoginTest.waitFor(() -> scmView.getChildCount() > 0);
        assertEquals(1, scmView.getChildCount());
        assertNotNull(scmView.currentView);
        assertTrue(ScmView.providerCache.get("scmpconf") instanceof IconPromoProvider);
        assertEquals(60000L, scmView.settings.refreshMillis);
        assertTrue(findText(scmView, "Promoted app"));
    }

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
