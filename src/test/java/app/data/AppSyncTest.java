package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;

import app.cache.model.AppItem;
import app.login.LoginManager;

import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockType;
import com.zalnonex.login.LoginTest;

import d.y.d0;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Backend;
import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppSyncTest {
  @Rule
  public ServerRule server = new ServerRule();

  Context context;
  List<PackageInfo> packages;

  /** Pocket Notes (version code 200) is installed; the apps screen saves the packages to the apps table. */
  @Before
  public void setUp() throws Exception {
    AppSyncManager.instance = null;
    BlockTypeCache.instance = null;
    context = RuntimeEnvironment.getApplication();
    PackageInfo info = new PackageInfo();
    info.packageName = "org.example.pocketnotes";
    info.versionCode = 200;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = info.packageName;
    info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
    info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = new File("pom.xml").getAbsolutePath();
    shadowOf(context.getPackageManager()).installPackage(info);
    packages = context.getPackageManager().getInstalledPackages(0);
    BackgroundTaskManager manager = new BackgroundTaskManager(context);
    manager.task = new ListSaveTask(manager, packages);
    manager.task.execute();
    LoginTest.waitFor(() -> manager.task == null);
  }

  /** A sync stores what the server knows of the app (latest version); a block set in the app reaches the server. */
  @Test
  public void syncUpdatesAppsTable() throws Exception {
    Backend.Account account = new Backend.Account(1, "eve@example.org");
    account.passwordHash = d0.b("eve@example.org", "secret1");
    account.username = "eve";
    server.server.backend.accounts.add(account);
    LoginTest.submit(LoginTest.startLogin(), "eve@example.org", "secret1");
    LoginTest.waitFor(LoginManager.getInstance()::hasValidAccount);

    BackgroundService.requestSync(context);
    LoginTest.waitFor(BackgroundService.activeSyncs::isEmpty);
    AppItem app = AppSyncManager.getInstance(context).appDao.findByPackage("org.example.pocketnotes");
    assertEquals(200, app.minVersion);
    assertEquals(231, app.requiredSdkVersion);
    assertEquals("2.3.1", app.versionString);
    assertEquals(200, server.server.backend.syncedApps.find("p_org.example.pocketnotes").getInt("version"));

    BlockTypeCache.getInstance(context).setBlockType("org.example.pocketnotes", BlockType.FILTERED);
    LoginTest.waitFor(() -> server.server.backend.syncedBlocks.find("org.example.pocketnotes") != null);
    JSONObject block = server.server.backend.syncedBlocks.find("org.example.pocketnotes");
    assertEquals(BlockType.FILTERED.getNumber(), block.getInt("b"));
    assertEquals(BlockType.FILTERED, BlockTypeCache.getInstance(context).getBlockType("org.example.pocketnotes"));
  }

  /** The recommendations and the lists, as their screens ask for them. */
  @Test
  public void recommendationsAndLists() throws Exception {
    RecommendationManager.instance = null;
    RecommendationManager recommendations = RecommendationManager.getInstance(context);
    recommendations.syncWithServer(packages);
    LoginTest.waitFor(() -> !recommendations.isWorking());
    Cursor cursor = AppSyncManager.getInstance(context).recommendationDao.db.query("recommendations",
        AppTable.columns, null, null, null, null, "ranksum");
    assertEquals(10, cursor.getCount());
    cursor.moveToFirst();
    // Related to the installed app, so first; the installed one is not recommended.
    AppItem first = AppTable.readApp(cursor, null);
    cursor.close();
    assertEquals("org.example.focustimer", first.packageName);
    assertEquals("$1.99", first.description);
    assertEquals(92, first.score);
    assertEquals(402, first.minVersion);

    AppListsLoader.instance = null;
    AppListsLoader lists = AppListsLoader.getInstance(context);
    assertNull(lists.getAppLists());
    LoginTest.waitFor(() -> lists.task == null);
    assertEquals("My workbench", lists.getAppLists().getAppListsList().get(0).title);
  }
}
