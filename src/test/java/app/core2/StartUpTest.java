package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /** The Application base loads the "ab" stores and starts Experiments with the stored bits. */
    @Test
    public void applicationStartLoadsPrefsAndExperiments() throws Exception {
        // Work queued for after the start-up runs once the stores are loaded.
        CountDownLatch ready = new CountDownLatch(1);
        // The runnable is held until the stores have loaded, so the latch counts down only after
        // start-up.
        AppBrainPrefs.getInstance().runOnMainThread(ready::countDown);
        // A bounded wait, so a start-up that never finishes fails the test instead of hanging it.
        assertTrue(ready.await(10, TimeUnit.SECONDS));
        assertEquals(AppBrainPrefs.InitState.INITIALIZED, AppBrainPrefs.getInstance().initState);
        PrefStore sdkPrefs = AppBrainPrefs.getInstance().getSdkPrefs();
        assertTrue(sdkPrefs.contains("expbits"));
        // The line above proves the key is present, so the default 0 plays no part here.
        assertEquals(sdkPrefs.getLong("expbits", 0), Experiments.getExperimentBits());
    }
}
