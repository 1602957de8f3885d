package app.core2;

import android.preference.PreferenceManager;

import app.context.AppContext;

/**
 * The answers of the crash screen (cmn.ExCatchActivity) to the traces that TraceFiles keeps. The
 * upload address of the reports is not known: a sent trace goes to ErrorReporter.
 */
public final class CrashReporter {

  /** Keeps the answer the user asked to remember: send (true) or don't send (false). */
  public static void setRemembered(boolean send) {
    PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit()
        .putBoolean("excatch_remembered", true).putBoolean("excatch_send", send).apply();
  }

  public static void ignore() {
    BackgroundTask.threadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          TraceFiles.deleteAllTraces();
        } catch (Exception e) {
          Utils.logDebug("deleting traces", e);
        }
      }
    });
  }

  public static void send() {
    BackgroundTask.threadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          for (TraceFiles.TraceFile tf : TraceFiles.readTraceFiles()) {
            StringBuilder text = new StringBuilder();
            for (byte b : tf.data) {
              text.append((char) (0xFF ^ (b & 0xFF)));
            }
            ErrorReporter.report(text.toString());
            TraceFiles.deleteTrace(tf);
          }
        } catch (Exception e) {
          Utils.logDebug("sending traces", e);
        }
      }
    });
  }
}
