/*
 * Turns package install, removal and replacement broadcasts into queued background work. onReceive
 * classifies the intent, packs the package name and the event type name into WorkManager input
 * data and enqueues a one-time PackageEventWorker request under the worker's constraints.
 * handlePackageChange is a separate static entry point that applies one event: it updates the
 * stored package data, reports installs and uninstalls to the tracker, then broadcasts
 * "scm.UPDATE_APPS".
 */
package com.appspot.swisscodemonkeys.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appspot.swisscodemonkeys.apps.logic.PackageEventWorker;

import app.data.AppSyncManager;
import app.data.PackageEvent;
import renvaren.tracking.RenvaRenTracker;
import app.core2.ErrorReporter;
import app.core2.Utils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PackageReceiver extends BroadcastReceiver {
  public static void handlePackageChange(Context context, PackageEvent event) {
    // A failure while updating the stored package is reported and swallowed, so tracker reporting
    // and the update broadcast still happen.
    try {
      AppSyncManager.getInstance(context).updatePackage(event.packageName);
    } catch (Throwable t) {
      ErrorReporter.report(t, "caught without crashing!");
    }

    // OTHER events skip the tracker but still send the broadcast.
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
        // Added is checked before removed; an intent that is neither becomes OTHER.
        PackageEvent.PackageEventType type = Utils.isPackageAdded(intent)
            ? PackageEvent.PackageEventType.INSTALL
            : (Utils.isPackageRemoved(intent)
            ? PackageEvent.PackageEventType.UNINSTALL
            : PackageEvent.PackageEventType.OTHER);
        PackageEvent event = new PackageEvent(Utils.packageNameOf(intent), type);

        // Hand the event over to PackageEventWorker as one-time work.
        HashMap<String, Object> map = new HashMap<>();
        // The keys "package" and "type" carry the package name and the enum name as a string, so
        // the reading side must use the same keys.
        map.put("package", event.packageName);
        map.put("type", event.type.name());
        Data data = new Data(map);
        Data.toByteArrayInternal(data);
        WorkRequest.Builder builder = (OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(PackageEventWorker.class)
            .setConstraints(PackageEventWorker.workConstraints);
        builder.setInputData(data);
        WorkRequest workRequest = builder.build();
        OneTimeWorkRequest request = (OneTimeWorkRequest) workRequest;
        WorkManager workManager = WorkManager.getInstance();
        List<OneTimeWorkRequest> requests = Collections.singletonList(request);
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) workManager;
        if (requests.isEmpty()) {
          throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        // Enqueued as a single unnamed continuation with ExistingWorkPolicy.KEEP.
        new WorkContinuationImpl(workManagerImpl, null, ExistingWorkPolicy.KEEP, requests, null).enqueue();
      }
    }
  }
}
