// Stand-in for the ad network SDK's com.appbrain.AppBrainJobService (the SDK is not served): the job that
// SchedulerUtil schedules wakes the SDK's update ping.
package com.appbrain;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.core.UpdatePinger;

public class AppBrainJobService extends JobService {
  @Override
  public boolean onStartJob(JobParameters params) {
    UpdatePinger.getInstance().scheduleUpdate();
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    return false;
  }
}
