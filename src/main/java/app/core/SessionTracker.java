/*
 * Tracks foreground session time from activity resume and pause callbacks. A session is active
 * while any activity is resumed, and a resume within 30 minutes of the last pause continues the
 * same session. Elapsed time is added to both the current session and a running total, which a
 * background executor saves under "sest_totta". fillSessionData copies the session start time, the
 * elapsed time and the saved total into a ClientInfo builder.
 */
package app.core;

import android.app.Activity;
import android.os.SystemClock;
import android.text.format.DateUtils;

import app.core2.AsyncTask2;
import app.core2.PrefEditor;
import app.core2.PrefStore;
import app.core2.PrefUtils;
import app.core2.TaskQueue;
import app.events.EventType;
import app.proto.ClientInfo;

import java.util.HashSet;
import java.util.Set;

public class SessionTracker {
  /**
   * Because this is a set, resuming the same activity twice counts once.
   */
  public final Set<Activity> activeActivities = new HashSet<Activity>();
  public final TaskQueue sessionGate = new TaskQueue(true);

  public volatile boolean enabled;
  /**
   * -1 means the total has not been loaded yet; updateSessionTime loads it from preferences on
   * first use.
   */
  public volatile long totalSessionTime = -1;
  /**
   * Both times are elapsedRealtime values, and -1 means none is recorded.
   */
  public long lastResumeTime = -1;
  public long lastPauseTime = -1;
  /**
   * Wall-clock milliseconds from System.currentTimeMillis, where 0 means no session has started.
   */
  public long sessionStartTime;
  public long sessionElapsed;

  public synchronized void fillSessionData(ClientInfo.Builder pref) {
    if (!enabled) {
      return;
    }
    long now = SystemClock.elapsedRealtime();
    if (hasActiveActivities()) {
      // Adds the time since the last resume, so the report includes the stretch still in progress.
      updateSessionTime(now);
    } else {
      if (isSessionTimedOut(now)) {
        sessionStartTime = 0;
        sessionElapsed = 0;
      }
    }
    // Each field is written together with its presence bit
    long startTime = sessionStartTime;
    pref.copyOnWrite();
    ClientInfo startInfo = pref.instance;
    startInfo.bitField |= 0x400;
    startInfo.sessionStartTime = startTime;
    long elapsed = sessionElapsed;
    pref.copyOnWrite();
    ClientInfo elapsedInfo = pref.instance;
    elapsedInfo.bitField |= 0x800;
    elapsedInfo.sessionElapsed = elapsed;
    // Reads the total from stored preferences, not from the totalSessionTime field.
    long total = PrefsManager.Holder.INSTANCE.getStore().readLong("sest_totta", 0L);
    pref.copyOnWrite();
    ClientInfo totalInfo = pref.instance;
    totalInfo.bitField |= 0x1000;
    totalInfo.totalSessionTime = total;
  }

  public final synchronized void onActivityResumed(Activity activity) {
    boolean wasActive = hasActiveActivities();
    activeActivities.add(activity);
    if (!wasActive) {
      long now = SystemClock.elapsedRealtime();
      // For example, with a pause at 1,000,000 and a resume at 2,900,000, the check is 1,000,000 <
      // 1,100,000, so a new session starts; a resume at 2,700,000 keeps the old one.
      if (sessionStartTime == 0 || isSessionTimedOut(now)) {
        sessionStartTime = System.currentTimeMillis();
        sessionElapsed = 0;
      }
      DebugLog.LogEntry logEntry = DebugLog.newEntry(EventType.UI, "sess_start");
      logEntry.addMessage("Resumed " + activity.getClass().getSimpleName());
      logEntry.submit();
      lastResumeTime = now;
      lastPauseTime = -1;
    }
  }

  /**
   * The callers in this class hold the lock. With a resume at 5,000 and now at 8,000, both
   * counters gain 3,000, and the next call counts from 8,000.
   */
  public final void updateSessionTime(long now) {
    long elapsed = now - lastResumeTime;
    sessionElapsed += elapsed;
    if (totalSessionTime < 0) {
      totalSessionTime =
          PrefsManager.Holder.INSTANCE.getStore().readLong("sest_totta", 0L);
    }
    totalSessionTime += elapsed;
    // The runnable reads the volatile total when it runs, so it saves the latest value.
    Runnable r = new Runnable() {
      @Override
      public void run() {
        PrefStore store = PrefsManager.Holder.INSTANCE.getStore();
        PrefEditor pe = new PrefEditor(store);
        pe.putLong("sest_totta", totalSessionTime);
        PrefUtils.applyEditor(pe);
      }
    };
    AsyncTask2.EXECUTOR.execute(r);
    lastResumeTime = now;
  }

  public final synchronized void onActivityPaused(Activity activity) {
    boolean wasActive = hasActiveActivities();
    activeActivities.remove(activity);
    if (wasActive && !hasActiveActivities()) {
      DebugLog.LogEntry logEntry = DebugLog.newEntry(EventType.DEBUG, "sess_end");
      logEntry.addMessage("Paused " + activity.getClass().getSimpleName());
      logEntry.submit();
      long now = SystemClock.elapsedRealtime();
      updateSessionTime(now);
      // Clearing the resume time and recording the pause lets isSessionTimedOut measure from this
      // pause.
      lastResumeTime = -1;
      lastPauseTime = now;
    }
  }

  public final boolean hasActiveActivities() {
    return !activeActivities.isEmpty();
  }

  public final boolean isSessionTimedOut(long now) {
    // While lastPauseTime is -1 no pause is recorded, so the session cannot time out.
    return lastPauseTime != -1 && (lastPauseTime < now - DateUtils.MINUTE_IN_MILLIS * 30);
  }
}
