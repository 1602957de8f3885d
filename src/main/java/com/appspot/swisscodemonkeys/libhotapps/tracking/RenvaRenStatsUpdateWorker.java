/*
 * Runs RenvaRenTracker.checkPackageChanges as a WorkManager job once every 24 hours while the
 * device is connected to a network, and turns any exception into a failed result.
 */
package com.appspot.swisscodemonkeys.libhotapps.tracking;

import android.content.Context;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import renvaren.tracking.RenvaRenTracker;

import java.util.concurrent.TimeUnit;

/**
 * A WorkManager worker which updates the stats on installed applications using RenvaRenTracker.
 */
public class RenvaRenStatsUpdateWorker extends Worker {

  // Periodic updates are only scheduled on Android O and later.
  public static final boolean IS_OREO_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

  public RenvaRenStatsUpdateWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  @Override
  public ListenableWorker.Result doWork() {
    try {
      RenvaRenTracker.getInstance().checkPackageChanges();
      return ListenableWorker.Result.success();
    } catch (Exception x) {
      // The result is failure rather than retry, so a failed check waits for the next period.
      return ListenableWorker.Result.failure();
    }
  }

  /**
   * Built once in the static block below and shared by every periodic request; it requires any
   * connected network.
   */
  public static final Constraints CONSTRAINTS;

  static {
    Constraints.Builder builder = new Constraints.Builder();
    builder.setRequiredNetworkType(NetworkType.CONNECTED);
    CONSTRAINTS = builder.build();
  }

  static final long HOURS_24 = 24L;

  private static final String PERIODIC_STATS_UPDATE_WORKER_TAG = "daily_check";

  public static void schedulePeriodicUpdate() {
    if (!IS_OREO_OR_LATER) return;
    // Example: with HOURS_24 the job runs at most once in each 24-hour period, and only while
    // connected.
    PeriodicWorkRequest periodicWork =
        new PeriodicWorkRequest.Builder(RenvaRenStatsUpdateWorker.class, HOURS_24, TimeUnit.HOURS)
            .setConstraints(CONSTRAINTS)
            .build();
    // REPLACE under the unique name daily_check means a repeated call swaps the existing schedule
    // for the new one instead of adding a second job.
    WorkManager.getInstance()
        .enqueueUniquePeriodicWork(PERIODIC_STATS_UPDATE_WORKER_TAG, ExistingPeriodicWorkPolicy.REPLACE, periodicWork);
  }

}
