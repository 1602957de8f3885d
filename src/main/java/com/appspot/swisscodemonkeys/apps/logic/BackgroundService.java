package com.appspot.swisscodemonkeys.apps.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.core2.BackgroundTask;
import app.core2.ErrorReporter;
import app.data.AppSyncManager;
import app.login.LoginManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Syncs with the server off the main thread: the apps table (AppSyncManager.syncLocalApps), then
 * the block types (syncBlocks). A sync asked for while one runs is run again after it. Each change
 * is told with the broadcast "scm.SYNC_EVENT"; the last one carries the result (0 done, -1 a new
 * login is needed, -2 failed).
 */
public class BackgroundService {
  public static final String SYNC_EVENT = "scm.SYNC_EVENT";

  /** The syncs running; the screens show progress while it is not empty. */
  public static final Set<String> activeSyncs = Collections.synchronizedSet(new HashSet<String>());

  /**
   * Set by every request and cleared by takeRequest. Read and written only while holding the
   * activeSyncs lock.
   */
  static boolean again;

  /** At start-up and after a local change: syncs when the account is valid. */
  public static void start(Context context) {
    if (LoginManager.getInstance().hasValidAccount()) {
      requestSync(context);
    }
  }

  public static void requestSync(Context context) {
    final Context appContext = context.getApplicationContext();
    synchronized (activeSyncs) {
      // Set before the check, so a request made during a running sync makes that sync loop once
      // more instead of starting a second one.
      again = true;
      if (!activeSyncs.add("sync")) {
        return;
      }
    }
    // The first broadcast has no "result": it only tells that a sync began.
    appContext.sendBroadcast(new Intent(SYNC_EVENT));
    BackgroundTask.threadPool.execute(new Runnable() {
      @Override
      public void run() {
        // Stays -2 if no round runs.
        int result = -2;
        try {
          while (takeRequest()) {
            AppSyncManager syncManager = AppSyncManager.getInstance(appContext);
            result = syncManager.syncLocalApps(appContext);
            // The block types sync only after the apps sync returned 0. Only the last round's
            // result is broadcast.
            if (result == 0) {
              result = syncManager.syncBlocks(appContext);
            }
          }
        } catch (RuntimeException e) {
          ErrorReporter.report(e, null);
          result = -2;
          // Removing the entry lets a later request start a new sync; again is left as it was.
          activeSyncs.remove("sync");
        }
        appContext.sendBroadcast(new Intent(SYNC_EVENT).putExtra("result", result));
      }
    });
  }

  /** Whether another round is asked for; if not, the sync ends here. */
  static boolean takeRequest() {
    synchronized (activeSyncs) {
      // Checking again and removing the entry under the lock requestSync uses means a request
      // cannot slip in between and be lost.
      if (!again) {
        activeSyncs.remove("sync");
        return false;
      }
      again = false;
      return true;
    }
  }

  /** Receives "scm.SYNC_EVENT" and hands it to the handler's thread. */
  public abstract static class SyncResultReceiver extends BroadcastReceiver {
    public final Handler handler;

    public SyncResultReceiver(Handler handler) {
      this.handler = handler;
    }

    /** A sync ended with this result. */
    public abstract void onSyncResult(int resultCode);

    /** After every event: activeSyncs may have changed. */
    public abstract void onSyncDone();

    @Override
    public void onReceive(Context context, final Intent intent) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          // Only a sync's final broadcast has "result"; the start broadcast only triggers
          // onSyncDone.
          if (intent.hasExtra("result")) {
            onSyncResult(intent.getIntExtra("result", -2));
          }
          onSyncDone();
        }
      });
    }
  }
}
