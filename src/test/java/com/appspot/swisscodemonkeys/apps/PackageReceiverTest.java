/*
 * Drives the app's package-change handling end to end under Robolectric against the stub server
 * that ServerRule starts. The test marks the active network as validated and registers a fake
 * installed package. It then broadcasts package-added and uses LoginTest.waitFor to poll for three
 * things: the app's database row, the scm.UPDATE_APPS broadcast and the install events recorded by
 * the server. Finally it deletes the package, broadcasts the removal and waits for the uninstall
 * events under the same key.
 */
package com.appspot.swisscodemonkeys.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import app.cache.model.AppItem;
import app.data.AppSyncManager;
import app.lists.TestAppCacheProvider;

import com.zalnonex.login.LoginTest;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {
  /**
   * Starts the stub server for the test; the test later reads backend.events, a map from a key to
   * the list of event names the app sent under it.
   */
  @Rule public ServerRule server = new ServerRule();

  /**
   * The package-added broadcast, to the receiver as the Application registers it, runs
   * PackageEventWorker (once the network is up), which adds the app's row and tells the screens. The
   * install, then the uninstall, reach the event server (from this receiver and the hot-apps one).
   */
  @Test
  public void packageAddedUpdatesAppsRow() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Clears the static field so that getInstance below builds a new manager instead of returning
    // one left over in it.
    AppSyncManager.instance = null;
    ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
    NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
    // Gives the active network the validated capability, so it counts as up for the worker.
    shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
    // Registers a fake package with 200 and pom.xml as its file; the asserts below expect 200 as
    // minVersion and that file's length as apkSize.
    TestAppCacheProvider.install("org.example.pocketnotes", null, 200, new File("pom.xml"));

    context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.pocketnotes")));
    AppSyncManager syncManager = AppSyncManager.getInstance(context);
    // The row is written off the main thread, so it is polled until it appears, for at most 15 s.
    LoginTest.waitFor(() -> syncManager.appDao.findByPackage("org.example.pocketnotes") != null);
    AppItem app = syncManager.appDao.findByPackage("org.example.pocketnotes");
    assertEquals(200, app.minVersion);
    assertEquals(new File("pom.xml").length(), app.apkSize);
    LoginTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(intent -> "scm.UPDATE_APPS".equals(intent.getAction())));
    Map<String, List<String>> events = server.server.backend.events;
    // containsKey is checked first because get returns null until the first event under HOT_APPS
    // has been stored.
    LoginTest.waitFor(() -> events.containsKey("HOT_APPS") && events.get("HOT_APPS")
        .containsAll(Arrays.asList("APPBRAIN_INSTALL", "RENVAREN_MEASURED_INSTALL")));
    // Deleting the package first means the package manager no longer reports it when the removal
    // broadcast is handled.
    shadowOf(context.getPackageManager()).deletePackage("org.example.pocketnotes");
    context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.pocketnotes")));
    // No containsKey check is needed here: the key was already seen present above.
    LoginTest.waitFor(() -> events.get("HOT_APPS").containsAll(Arrays.asList("APPBRAIN_UNINSTALL", "RENVAREN_UNINSTALL")));
  }
}
