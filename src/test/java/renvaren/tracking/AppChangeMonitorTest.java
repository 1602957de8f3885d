package renvaren.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.installs.db.AppInfoRow;
import app.lists.TestAppCacheProvider;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppChangeMonitorTest {
    /** A new app with an installer is an install; a stored installed app that is gone an uninstall. */
    @Test
    public void changeSetFindsInstallsAndUninstalls() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestAppCacheProvider.install("com.example.fresh", null, 0, null);
        // Gives the new package an installer, so it counts as an install.
        context.getPackageManager().setInstallerPackageName("com.example.fresh", "com.android.vending");

        AppChangeMonitor monitor = AppChangeMonitor.instance;
        // Room refuses the main thread, so the monitor runs on a worker as in the program.
        List<AppInfoRow> installed = Executors.newSingleThreadExecutor().submit(() -> {
            // A stored row marks as installed a package the package manager does not have, so the
            // change set must turn it into an uninstall.
            monitor.getDao().insertApps(Arrays.asList(new AppInfoRow("com.example.gone", "com.android.vending", true)));
            AppChangeMonitor.ChangeSet changes = monitor.computeChangeSet();
            monitor.applyChangeSet(changes);
            // The read runs on the same worker thread, because Room refuses the main thread.
            return monitor.getDao().getAppsByInstalled(true);
        }).get();

        // Exactly one installed row: the gone app's row has switched to not installed.
        assertEquals(1, installed.size());
        assertEquals(new AppInfoRow("com.example.fresh", "com.android.vending", true), installed.get(0));
        // A new worker thread again, because Room refuses the main thread.
        List<AppInfoRow> removed = Executors.newSingleThreadExecutor()
                .submit(() -> monitor.getDao().getAppsByInstalled(false)).get();
        // Rows that earlier tests of this process left in the shared database may be there too.
        assertTrue(removed.contains(new AppInfoRow("com.example.gone", "com.android.vending", false)));
    }
}
