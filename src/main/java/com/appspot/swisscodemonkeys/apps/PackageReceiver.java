package com.appspot.swisscodemonkeys.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appspot.swisscodemonkeys.apps.logic.PackageEventWorker;

import app.data.AppSyncManager;
import app.data.PackageEvent;
import renvaren.tracking.RenvaRenTracker;
import util.ErrorReporter;
import app.core2.Utils;

import d.c0.e_2;
import d.c0.k_2;
import d.c0.q_2;
import d.c0.t.f_2;
import d.c0.t.i_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PackageReceiver extends BroadcastReceiver {
  /**
   * Updates the sync database, reports installs and uninstalls, then broadcasts "scm.UPDATE_APPS"
   * so UIs refresh. A failed database update is reported but does not stop the rest.
   */
  public static void handlePackageChange(Context context, PackageEvent event) {
    try {
      AppSyncManager.getInstance(context).updatePackage(event.packageName);
    } catch (Throwable t) {
      ErrorReporter.report(t, "caught without crashing!");
    }

    if (event.type == PackageEvent.PackageEventType.INSTALL) {
      RenvaRenTracker.getInstance().reportInstall(event.packageName, true);
    } else if (event.type == PackageEvent.PackageEventType.UNINSTALL) {
      RenvaRenTracker.getInstance().reportUninstall(event.packageName, true);
    }
    context.sendBroadcast(new Intent("scm.UPDATE_APPS"));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Utils.isPackageIntent(intent)) {
      // While a package is being replaced, only the PACKAGE_REPLACED broadcast
      // is handled.
      if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
          || Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
        // Anything that is neither added nor removed, such as a replace, becomes OTHER.
        PackageEvent.PackageEventType type = Utils.isPackageAdded(intent)
            ? PackageEvent.PackageEventType.INSTALL
            : (Utils.isPackageRemoved(intent)
            ? PackageEvent.PackageEventType.UNINSTALL
            : PackageEvent.PackageEventType.OTHER);
        PackageEvent event = new PackageEvent(Utils.packageNameOf(intent), type);

        // Hand the event over to PackageEventWorker as one-time work.
        HashMap<String, Object> map = new HashMap<>();
        // Only the package name and the enum name are passed, since work input holds simple
        // values; the worker rebuilds the event from them.
        map.put("package", event.packageName);
        map.put("type", event.type.name());
        e_2 data = new e_2(map);
        e_2.a(data);
        d.c0.r_2.a builder = (k_2.a) new k_2.a(PackageEventWorker.class)
            .a(PackageEventWorker.constraints);
        builder.c.e = data;
        d.c0.r_2 workRequest = builder.a();
        k_2 request = (k_2) workRequest;
        q_2 workManager = q_2.a();
        List<k_2> requests = Collections.singletonList(request);
        i_2 workManagerImpl = (i_2) workManager;
        if (requests.isEmpty()) {
          throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        // Enqueued with the KEEP policy.
        new f_2(workManagerImpl, null, d.c0.g_2.KEEP, requests, null).a();
      }
    }
  }
}
