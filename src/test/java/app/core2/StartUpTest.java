package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.lists.AppCacheProvider;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /** The Application base loads the "ab" stores, starts Experiments and creates AppProperties. */
    @Test
    public void applicationStartLoadsPrefsAndProperties() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppCacheProvider);
        // Work queued for after the start-up runs once the stores are loaded.
        CountDownLatch ready = new CountDownLatch(1);
        AppBrainPrefs.getInstance().runOnMainThread(ready::countDown);
        assertTrue(ready.await(10, TimeUnit.SECONDS));
        assertEquals(AppBrainPrefs.InitState.INITIALIZED, AppBrainPrefs.getInstance().initState);
        PrefStore sdkPrefs = AppBrainPrefs.getInstance().getSdkPrefs();
        assertNotNull(sdkPrefs);
        assertNotNull(AppBrainPrefs.getInstance().getIntPrefs());
        assertTrue(sdkPrefs.contains("expbits"));
        assertEquals(sdkPrefs.getLong("expbits", 0), Experiments.getExperimentBits());
        assertEquals("apps", AppProperties.getInstance().appId);
        assertEquals(11, AppProperties.getInstance().getNewScmid().length());
    }
}
