/*
 * Runs the app sync against the test server. setUp saves one installed package into the local apps
 * table. The test then signs in, runs a sync and checks the fields read back from the server and
 * the server's own copy. Last, it sets a block type locally and waits until that reaches the
 * server.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.cache.model.AppItem;
import app.lists.TestAppCacheProvider;

import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockType;
import com.zalnonex.login.LoginTest;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppSyncTest {
  @Rule
  public ServerRule server = new ServerRule();

  Context context;

  /** Pocket Notes (version code 200) is installed; the apps screen saves the packages to the apps table. */
  @Before
  public void setUp() throws Exception {
    // Both singletons are cleared so that each test builds them for this test's Application.
    AppSyncManager.instance = null;
    BlockTypeCache.instance = null;
    context = RuntimeEnvironment.getApplication();
    // Any existing file will do as the APK path; the package is what the save reads.
    TestAppCacheProvider.install("org.example.pocketnotes", null, 200, new File("pom.xml"));
    BackgroundTaskManager manager = new BackgroundTaskManager(context);
    manager.task = new ListSaveTask(manager, context.getPackageManager().getInstalledPackages(0));
    // The test waits until the task field goes back to null, which marks that the list has been
    // saved.
    manager.task.execute();
    LoginTest.waitFor(() -> manager.task == null);
  }

  /** A sync stores what the server knows of the app (latest version); a block set in the app reaches the server. */
  @Test
  public void syncUpdatesAppsTable() throws Exception {
    LoginTest.signedIn(server, "eve@example.org", "secret1");

    BackgroundService.requestSync(context);
    // An empty set of active syncs means the requested sync has finished.
    LoginTest.waitFor(BackgroundService.activeSyncs::isEmpty);
    AppItem app = AppSyncManager.getInstance(context).appDao.findByPackage("org.example.pocketnotes");
    // These values come from the server's record for the package, not from the installed package.
    assertEquals(200, app.minVersion);
    assertEquals(231, app.requiredSdkVersion);
    assertEquals("2.3.1", app.versionString);
    // The server stores synced apps under the package name with a "p_" prefix.
    assertEquals(200, server.server.backend.syncedApps.find("p_org.example.pocketnotes").getInt("version"));

    BlockTypeCache.getInstance(context).setBlockType("org.example.pocketnotes", BlockType.FILTERED);
    // The block type is pushed to the server in the background, so the test polls for it.
    LoginTest.waitFor(() -> server.server.backend.syncedBlocks.find("org.example.pocketnotes") != null);
    JSONObject block = server.server.backend.syncedBlocks.find("org.example.pocketnotes");
    assertEquals(BlockType.FILTERED.getNumber(), block.getInt("b"));
    assertEquals(BlockType.FILTERED, BlockTypeCache.getInstance(context).getBlockType("org.example.pocketnotes"));
  }
}
