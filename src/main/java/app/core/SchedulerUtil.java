/*
 * Schedules the next wakeup of the background service. Below API level 24, or when the server
 * config sets forcealm to 1, it sets an AlarmManager alarm for AppBrainService; otherwise it
 * schedules a JobScheduler job for AppBrainJobService. Both paths first cancel what they scheduled
 * before, and a negative wait cancels without rescheduling. When scheduling a job fails, the job
 * path retries with other settings, and each request and failure is written to DebugLog.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

import app.context.AppContext;

import app.core2.PackageUtil;
import app.core2.Utils;

import app.events.EventType;

/**
 * Schedules wakeups of the service, either through the {@link AlarmManager} or through the
 * {@link JobScheduler}.
 */
public final class SchedulerUtil {

  @TargetApi(21)
  public static Exception scheduleJob(
      JobScheduler jobScheduler, long waitMillis,
      boolean granularity) {

    Context context = AppContext.getContext();
    JobInfo.Builder builder;
    try {
      // Uses the configured job ID when it is set and non-zero, otherwise a fixed default ID.
      Integer jobId = JobSettings.getInstance().jobId;
      int id = (jobId != null && jobId != 0) ? jobId : 1205629301;
      builder = new JobInfo.Builder(id, new ComponentName(context, AppBrainJobService.class));
      // granularity is passed to setPersisted, so true asks for the job to survive a reboot.
      builder.setPersisted(granularity);
      builder.setMinimumLatency(waitMillis);
    } catch (Exception e) {
      DebugLog.newEntry(EventType.PROBLEM, "schedule").addMessage(e.getMessage()).submit();
      return e;
    }
    double x = waitMillis;
    // The deadline allows 10% plus one second past the minimum latency; for example, a wait of
    // 60000 ms gives a deadline of 67000 ms.
    long maxWait = (long) (x * 1.1 + 1000);
    try {
      builder.setOverrideDeadline(maxWait);
      int result = jobScheduler.schedule(builder.build());
      // A non-success result is turned into an exception so it goes through the same logging and
      // return path.
      if (result != JobScheduler.RESULT_SUCCESS) {
        throw new IllegalStateException("JobScheduler failed: " + result);
      }
      return null;
    } catch (Exception e) {
      DebugLog.newEntry(EventType.PROBLEM, "schedule").addMessage(e.getMessage()).submit();
      return e;
    }
  }

  public static boolean useAlarmScheduling() {
    return Build.VERSION.SDK_INT < 24
        || ServerConfig.Holder.INSTANCE.getInt("forcealm", 0) == 1;
  }

  /** Asks the platform service to wake us up in the specified time. */
  public static void scheduleWakeup(long waitTime) {
    if (useAlarmScheduling()) {
      scheduleAlarm(waitTime);
    } else {
      scheduleJobInterval(waitTime);
    }
  }

  /** Asks the {@link AlarmManager} to wake us up in the specified time. */
  public static void scheduleAlarm(long waitTime) {
    DebugLog.newEntry(EventType.DEBUG, "alarm_sched").addMessage("interval: " + waitTime).submit();

    Context context = AppContext.getContext();
    PendingIntent pendingIntent =
        PendingIntent.getService(context, 0, new Intent(context, AppBrainService.class), 0);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Cancelling first means the new alarm replaces any earlier one, and a negative waitTime
    // leaves none set.
    alarmManager.cancel(pendingIntent);
    if (waitTime >= 0) {
      // ELAPSED_REALTIME alarms do not wake the device, so this one can be delivered late while
      // the device is asleep.
      alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
          + waitTime, pendingIntent);
    }
  }

  @TargetApi(21)
  public static void scheduleJobInterval(long waitTime) {

    DebugLog.newEntry(EventType.DEBUG, "job_sched").addMessage("interval: " + waitTime).submit();

    Context context = AppContext.getContext();
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
      ComponentName componentName = jobInfo.getService();
      // Jobs are matched by service class name, so other jobs of the app are left alone.
      if (TextUtils.equals(componentName.getClassName(), AppBrainJobService.class.getName())) {
        // Cancel all previously started AppBrain jobs
        jobScheduler.cancel(jobInfo.getId());
      }
    }
    if (waitTime < 0) {
      // Special value for don't repeat
      return;
    }
    // The job is only persisted when the RECEIVE_BOOT_COMPLETED permission is granted.
    boolean longerPeriod = PackageUtil.getPackageManager2().checkPermission(
        "android.permission.RECEIVE_BOOT_COMPLETED", context.getPackageName())
        == PackageManager.PERMISSION_GRANTED;
    // Attempts run in this order: as requested, then without persisting; then, only for a wait of
    // 0 or over seven days, the same two with the wait changed to 1 ms or exactly seven days. The
    // last error is logged as a warning.
    Exception e = scheduleJob(jobScheduler, waitTime, longerPeriod);
    if (e == null) {
      return;
    }
    if (longerPeriod) {
      // Retry without persisting the job.
      e = scheduleJob(jobScheduler, waitTime, false);
      if (e == null) {
        return;
      }
    }
    // For example, a wait of 10 days (864000000 ms) is retried as 604800000 ms.
    if (waitTime == 0 || waitTime > 7 * 86400000L) {
      waitTime = (waitTime == 0) ? 1 : (7 * 86400000L);
      e = scheduleJob(jobScheduler, waitTime, longerPeriod);
      if (e == null) {
        Utils.logWarningMessage("Scheduling job succeeded, but interval had to be changed to "
            + waitTime);
        return;
      }
      if (longerPeriod) {
        e = scheduleJob(jobScheduler, waitTime, false);
        if (e == null) {
          Utils.logWarningMessage("Scheduling job succeeded, but interval had to be changed to "
              + waitTime);
          return;
        }
      }
    }
    Utils.logWarning("scheduleJob", e);
  }
}
