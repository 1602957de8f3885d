/*
 * Keeps background work scheduled: with alarm scheduling it sets an alarm with argument 0, and
 * otherwise it schedules an interval job only when no pending job targets AppBrainJobService.
 */
package app.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.text.TextUtils;

import com.appbrain.AppBrainJobService;

import app.context.AppContext;

public class PendingJobChecker implements Runnable {
    @Override
    public void run() {
        if (SchedulerUtil.useAlarmScheduling()) {
            SchedulerUtil.scheduleAlarm(0L);
        } else {
            JobScheduler scheduler =
                    (JobScheduler) AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Returns at the first match so no second job is scheduled.
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                if (TextUtils.equals(job.getService().getClassName(), AppBrainJobService.class.getName())) {
                    return;
                }
            }
            SchedulerUtil.scheduleJobInterval(0L);
        }
    }
}
