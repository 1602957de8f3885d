/*
 * Polls the table of tracked packages, reports installs and uninstalls, and hands the next polling
 * delay to TrackingRescheduleTask together with the caller's callback. Each pass walks a copy of
 * the table and resets first-seen times that lie in the future. It moves status 0 to 1 when the
 * package key yields an id and status 1 to 2 when it no longer does, writing each change back to
 * the table. It may also launch a newly installed app. The delay is the shortest polling interval
 * among the entries, chosen by each entry's age; entries older than 26 hours are reported a last
 * time and dropped.
 */
package app.core;

import android.content.Intent;
import android.text.TextUtils;

import app.core2.ActivityUtil;
import app.core2.PackageUtil;
import lib.data.proto.ProtoMessage;
import app.events.EventType;
import app.events.TimingMetric;
import proto.model.InstallAction;
import proto.model.InstallEvent;
import proto.model.InstallInfo;

import java.util.HashSet;
import java.util.Map;

public class InstallTracker implements Runnable {
  public final InstallOwner owner;
  public final Runnable callbackToCall;

  public InstallTracker(InstallOwner owner, Runnable callback) {
    this.owner = owner;
    this.callbackToCall = callback;
  }

  @Override
  public void run() {
    InstallTable table = owner.installTable;

    // Log entry
    DebugLog.LogEntry log = DebugLog.newEntry(EventType.INSTALL_TRACKING, "start");
    log.putCounter(TimingMetric.TRACKING_MAP_SIZE, table.entries.size());
    log.submit();

    // Starting at Long.MAX_VALUE means an empty table, or one whose entries were all dropped at
    // their final check, leaves no pending check, and the pass ends with a delay of -1.
    long nextDelay = Long.MAX_VALUE;
    long now = System.currentTimeMillis();
    int installs = 0;

    // Iterate over a copy, as the map is modified inside the loop.
    for (Map.Entry<String, InstallInfo> entry : new HashSet<>(
            table.entries.entrySet())) {
      String packageName = entry.getKey();
      InstallInfo installInfo = entry.getValue();
      long age = now - installInfo.firstSeen;
      if (age < 0) {
        // The entry is from the future, update the time seen to now to avoid
        // waiting for the clock.
        ProtoMessage.Builder infoBuilder = (InstallInfo.Builder) installInfo.toBuilder();
        infoBuilder.copyOnWrite();
        InstallInfo updatedInfo = (InstallInfo) infoBuilder.instance;
        updatedInfo.bitField0 |= 2;
        updatedInfo.firstSeen = now;
        installInfo = (InstallInfo) infoBuilder.build();
        table.entries.put(packageName, installInfo);
        // An age of zero puts the entry in the fastest, 30-second polling band.
        age = 0;
      }

      int status = installInfo.status;
      InstallTable.InstallKey installKey = new InstallTable.InstallKey(packageName, null);

      // Status only moves forward here, from 0 to 1 and from 1 to 2. Entries with status 2 are
      // left unchanged until their final check.
      if (status == 0 && installKey.getId() != null) {
        // Log the installation
        ++installs;
        String days = table.describeAge(installInfo.firstSeen, age);
        InstallEvent.Builder installBuilder =
                InstallOwner.newEvent(packageName, InstallAction.INSTALL, installInfo.ref,
                        days);
        long installId = installKey.getId();
        installBuilder.copyOnWrite();
        InstallEvent installEvent = installBuilder.instance;
        // Bit 0x100 marks the id field as set on the event being sent.
        installEvent.bitField0 |= 0x100;
        installEvent.id = installId;
        InstallOwner.client.sender.send(installBuilder);

        // Update preference to new status
        InstallInfo.Builder statusBuilder = installInfo.toBuilder();
        statusBuilder.setStatus(1);
        installInfo = statusBuilder.build();
        table.entries.put(packageName, installInfo);
        AsyncTask2.Holder.instance.recordFlag("ow_inst");

        // Auto-launch applies only when the entry's flags carry "as" with the value "1".
        if (TextUtils.equals(ServerFlags.getValue(installInfo.flags, "as"), "1")) {
          // Both settings are in seconds, with defaults of 15 minutes and 60 seconds, and are
          // converted to milliseconds.
          long maxDelay = AsyncTask2.Holder.instance.getInt("asmd", 15 * 60) * 1000L;
          long minDelay = AsyncTask2.Holder.instance.getInt("asmind", 60) * 1000L;
          if (age < maxDelay) {
            // Example with the defaults: at age 20000 ms the delay is 60000 - 20000 = 40000, so
            // the launch is posted 40 s later. At age 90 s the delay is negative and the app
            // launches at once. At age 16 minutes nothing is launched.
            long launchDelay = minDelay - age;
            DebugLog.LogEntry log2 = DebugLog.newEntry(EventType.INSTALL_TRACKING, "startup");
            log2.addMessage("Start " + packageName + " after " + age + ", delay: " + launchDelay);
            log2.submit();
            if (launchDelay <= 0) {
              PackageUtil.launchApp(null, packageName, Intent.FLAG_ACTIVITY_NEW_TASK, true);
            } else {
              ActivityUtil.mainHandler.postDelayed(new LaunchTask(packageName), launchDelay);
            }
          }
        }
      } else if (status == 1 && installKey.getId() == null) {
        // Log the uninstall
        String days = table.describeAge(installInfo.firstSeen, age);
        InstallOwner.getInstance().logEvent(packageName, InstallAction.UNINSTALL, installInfo.ref,
                days, false);

        // Update preference to new status
        InstallInfo.Builder statusBuilder = installInfo.toBuilder();
        statusBuilder.setStatus(2);
        installInfo = statusBuilder.build();
        table.entries.put(packageName, installInfo);
      }

      // Set the next delay to be the minimum of the previous and the polling delay for this age
      // interval.
      long pollDelay;
      // Example: entries aged 3 minutes and 2 hours give 30 s and 30 minutes, and the minimum, 30
      // s, becomes the next delay.
      if (age < 5 * 60 * 1000) {
        pollDelay = 30 * 1000; // Check every 30 seconds
      } else if (age < 15 * 60 * 1000) {
        pollDelay = 120 * 1000; // Check every 2 minutes
      } else if (age < 60 * 60 * 1000) {
        pollDelay = 300 * 1000; // Every five minutes
      } else if (age < 26 * 3600 * 1000) {
        pollDelay = 1800 * 1000; // Check every 30 minutes
      } else {
        // Past 26 hours a final-check event is logged, saying whether the key still yields an id.
        // The entry is then removed, so it no longer affects the schedule.
        String days = table.describeAge(installInfo.firstSeen, age);
        InstallOwner.getInstance().logEvent(packageName, InstallAction.FINAL_CHECK,
                installInfo.ref, days, installKey.getId() != null);
        table.entries.remove(packageName);
        pollDelay = Long.MAX_VALUE;
      }
      nextDelay = Math.min(nextDelay, pollDelay);
    }

    if (nextDelay != Long.MAX_VALUE) {
      Long.toString(nextDelay);
    }

    // Log entry
    DebugLog.LogEntry log3 = DebugLog.newEntry(EventType.INSTALL_TRACKING, "end");
    log3.addMessage("Found " + installs + " new installs, " + nextDelay);
    log3.submit();

    // Schedule the next check, or pass -1 if no check is pending
    long delay;
    if (nextDelay == Long.MAX_VALUE) {
      delay = -1;
    } else {
      delay = nextDelay;
    }
    // The owner, the computed delay and the callback are passed together to the reschedule task.
    new TrackingRescheduleTask(owner, delay, callbackToCall).executeTask(new Void[0]);
  }
}
