package app.core2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;

import app.context.AppContext;

/**
 * The answers of the crash screen (cmn.ExCatchActivity) to the traces that TraceFiles keeps. The
 * upload address of the reports is not known: a sent trace goes to ErrorReporter.
 */
public final class CrashReporter {

  /** Keeps the trace of an uncaught exception (TraceFiles); the handler before it then ends the app. */
  public static void install() {
    // The earlier handler is captured before it is replaced, so the trace is written first and the
    // crash then goes on to it.
    final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread thread, Throwable e) {
        // A failed write is dropped so that the crash still reaches the earlier handler.
        try {
          TraceFiles.writeTraceData(Log.getStackTraceString(e));
        } catch (IOException ignored) {
        }
        if (next != null) {
          next.uncaughtException(thread, e);
        }
      }
    });
  }

  /**
   * At start, the traces of an earlier run are sent or dropped as the user asked to remember, or
   * else offered on the crash screen.
   */
  public static void checkTraces() {
    if (!TraceFiles.hasTraceFiles()) {
      return;
    }
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    // Until an answer is remembered the user is asked, and the launch is posted to the main
    // thread.
    if (!prefs.getBoolean("excatch_remembered", false)) {
      UiUtils.MAIN_HANDLER.post(new CrashActivityLauncher());
    } else if (prefs.getBoolean("excatch_send", false)) {
      send();
    } else {
      ignore();
    }
  }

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
          // Each trace is deleted only after it was reported. An exception stops the loop and
          // leaves the rest for a later start.
          for (TraceFiles.TraceFile tf : TraceFiles.readTraceFiles()) {
            StringBuilder text = new StringBuilder();
            // Each byte is XORed with 0xFF and becomes one char.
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
