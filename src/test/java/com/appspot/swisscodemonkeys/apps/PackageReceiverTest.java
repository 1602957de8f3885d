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
import app.core2.Utils;
import app.data.AppSyncManager;
import app.lists.TestAppCacheProvider;

import com.zalnonex.login.LoginTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {
  /**
   * The package-added broadcast, to the receiver as the Application registers it, runs
   * PackageEventWorker (once the network is up), which adds the app's row and tells the screens.
   */
  @Test
  public void packageAddedUpdatesAppsRow() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    AppSyncManager.instance = null;
    ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
    NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
    shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
    TestAppCacheProvider.install("org.example.pocketnotes", null, 200, new File("pom.xml"));

    Utils.registerPackageReceiver(context, new PackageReceiver());
    context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.pocketnotes")));
    AppSyncManager syncManager = AppSyncManager.getInstance(context);
    LoginTest.waitFor(() -> syncManager.appDao.findByPackage("org.example.pocketnotes") != null);
    AppItem app = syncManager.appDao.findByPackage("org.example.pocketnotes");
    assertEquals(200, app.minVersion);
    assertEquals(new File("pom.xml").length(), app.apkSize);
    LoginTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(intent -> "scm.UPDATE_APPS".equals(intent.getAction())));
  }
}
