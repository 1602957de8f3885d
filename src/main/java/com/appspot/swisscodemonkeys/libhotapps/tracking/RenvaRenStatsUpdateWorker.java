package com.appspot.swisscodemonkeys.libhotapps.tracking;

import android.content.Context;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import d.c0.c_2;
import d.c0.f_2;
import d.c0.j_2;
import d.c0.m_2;
import d.c0.q_2;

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
  public ListenableWorker.a d() {
    try {
      RenvaRenTracker.getInstance().checkPackageChanges();
      // Any exception counts as failure rather than a retry.
      return new ListenableWorker.a.c_2();
    } catch (Exception x) {
      return new ListenableWorker.a.b();
    }
  }

  public static final c_2 CONSTRAINTS;

  static {
    c_2.a builder = new c_2.a();
    // Work runs only with a network connection.
    builder.c = j_2.CONNECTED;
    CONSTRAINTS = new c_2(builder);
  }

  static final long HOURS_24 = 24L;

  private static final String PERIODIC_STATS_UPDATE_WORKER_TAG = "daily_check";

  public static void schedulePeriodicUpdate() {
    // On versions before O, nothing is scheduled.
    if (!IS_OREO_OR_LATER) return;
    m_2 periodicWork =
        new m_2.a(RenvaRenStatsUpdateWorker.class, HOURS_24, TimeUnit.HOURS)
            .a(CONSTRAINTS)
            .a();
    // REPLACE under a fixed name keeps only one daily job, cancelling the earlier one.
    q_2.a()
        .a(PERIODIC_STATS_UPDATE_WORKER_TAG, f_2.REPLACE, periodicWork);
  }

}
