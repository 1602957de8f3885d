package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import app.core2.AppBrainPrefs;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import app.detector.data.AppRow;
import app.detector.proto.ManifestNode;
import app.manifest.ManifestChecker;
import app.detector.data.DetectorDao;
import app.lists.TestAppCacheProvider;
import app.proto.DetectedItem;
import com.zalnonex.login.LoginTest;
import io.reactivex.Single;
import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppScannerTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * A requested scan reads the installed package and stores its manifest tree in the detector DB;
     * the reporter then uploads to the detector server (server_detector).
     */
    @Test
    public void scanStoresInstalledPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try { // as the program's start-up does, where no library manifest brings WorkManager's provider
            // Throws IllegalStateException once WorkManager is already started; that case is
            // ignored.
            WorkManager.initialize(context, new Configuration.Builder()
                    .setExecutor(Executors.newSingleThreadExecutor()).build());
        } catch (IllegalStateException alreadyStarted) {
        }
        // The active network is marked VALIDATED, so the scan and its uploads see a working
        // connection.
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        // Writes the detector URL straight into the int prefs' map, so the reporter uploads to the
        // local server.
        AppBrainPrefs.getInstance().getIntPrefs().strings.put("server_detector", server.server.httpUrl() + "/api/detect/");
        // The build's own resource package (manifest with uses-permission INTERNET) serves as its APK.
        PackageInfo info = TestAppCacheProvider.install("com.example.scanned", null, 7, new File("target/resources.ap_"));
        info.requestedPermissions = new String[] {"android.permission.INTERNET"};
        info.requestedPermissionsFlags = new int[] {2};
        info.signatures = new Signature[] {new Signature("0102030405")};
        // The installer package is what the scan stores as the label checked below.
        context.getPackageManager().setInstallerPackageName(info.packageName, "com.android.vending");

        AppScanner.initDefault(context);
        AppScanner scanner = AppScanner.get();
        // Runs on its own thread, because the test thread has to keep the main looper running for
        // the scan.
        Thread requester = new Thread(() -> scanner.requestScan(true));
        requester.start();
        // The scan reads the packages on the main thread, so the test keeps its looper running.
        LoginTest.waitFor(() -> !requester.isAlive() && !scanner.scanPending.get());

        DetectorDao dao = DetectorDao.getInstance();
        // Queries run on dao.scheduler; blockingGet waits for the result.
        List<AppRow> rows = Single.fromCallable(() -> dao.queryApps(DetectorDao.AppFilter.INSTALLED))
                .subscribeOn(dao.scheduler).blockingGet();
        AppRow row = null;
        for (AppRow r : rows) {
            // If the package is missing, row stays null and the next assertion throws
            // NullPointerException.
            if (r.packageName.equals("com.example.scanned")) row = r;
        }
        assertEquals(7, row.versionCode);
        // A final copy, so the lambda below can use it.
        final long hash = row.hash;
        DetectedItem item = Single.fromCallable(() -> dao.getAppInfo(hash)).subscribeOn(dao.scheduler).blockingGet();
        assertEquals("com.example.scanned", item.getApk().packageName);
        assertEquals("com.android.vending", item.getApk().label);
        assertTrue(item.getApk().features.contains("android.permission.INTERNET"));
        assertTrue(item.getApk().permissions.contains("android.permission.INTERNET"));
        ManifestNode manifest = item.getApk().children.get(0);
        assertEquals("manifest", manifest.tagName);
        // The APK is the build's own resource package, so its manifest carries this app's package
        // name.
        assertEquals("com.appspot.swisscodemonkeys.apps", new ManifestChecker().findAttribute("package", manifest.attributes));
        // Stored as checked (1) and from the Play Store (no 2).
        assertEquals(1, row.uploadFlags);

        // SyncHashesWorker, enqueued by the scan, sends the unsent hashes ("installed"), then the apps
        // the server asks for ("info"): only those that fail the manifest check (upload mask 1), such as
        // the app itself here, not the checked one.
        LoginTest.waitFor(() -> !server.server.backend.detectedPackages.isEmpty());
        assertTrue(server.server.backend.detectedPackages.containsValue("com.appspot.swisscodemonkeys.apps"));
        // detectedPackages is keyed by hash, so the scanned app was never uploaded under "info".
        assertFalse(server.server.backend.detectedPackages.containsKey(hash));
    }
}
