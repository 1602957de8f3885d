/*
 * Runs a package event as background work: doWork rebuilds a PackageEvent from the worker's input
 * Data and passes it, with the application context, to PackageReceiver.handlePackageChange. If any
 * step throws, the result is Retry; otherwise it is Success. A constraint set that requires a
 * connected network is built once, when the class loads.
 */
package com.appspot.swisscodemonkeys.apps.logic;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.appspot.swisscodemonkeys.apps.PackageReceiver;

import app.data.PackageEvent;

public final class PackageEventWorker extends Worker {
  public static final PackageEventWorker Companion = null;

  /**
   * Work constraints requiring a connected network.
   */
  public static final Constraints workConstraints;

  public PackageEventWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public Result doWork() {
    try {
      Context c = getApplicationContext();
      Data inputData = getInputData();
      PackageEvent event = PackageEvent.fromData(inputData);
      PackageReceiver.handlePackageChange(c, event);
    }
    catch (Exception e1) {
      // Every exception lands here, including one from decoding malformed input, so the same input
      // is tried again later rather than dropped.
      return new Result.Retry();
    }

    return new Result.Success();
  }

  static {
    // Built in the static initializer, so one Constraints instance requiring NetworkType.CONNECTED
    // is shared by all readers of workConstraints.
    Constraints.Builder builder = new Constraints.Builder();
    builder.setRequiredNetworkType(NetworkType.CONNECTED);
    Constraints constraints = builder.build();
    workConstraints = constraints;
  }
}
