package app.core;

import android.os.SystemClock;

import app.core2.AppBrainPrefs;
import app.core2.AsyncTask2;

import java.net.InetAddress;

/**
 * Resolves the comma-separated host names stored under "pdn" in the background. This is repeated
 * when the list changes or after 8 minutes.
 */
public class DnsPrefetcher implements Runnable {
  public final Widgets state;

  @Override
  public void run() {
    final String pdn = AppBrainPrefs.instance.getIntPrefs()
        .getString("pdn", (String) null);
    // Resolves only when the list differs from the last one or more than 8 minutes (480000 ms)
    // have passed. The state is updated before the lookups start, so a run during that window does
    // not queue them again.
    if (pdn != null
        && (!pdn.equals(state.host) || SystemClock.elapsedRealtime() > state.timestamp + 8 * 60000)) {
      state.host = pdn;
      state.timestamp = SystemClock.elapsedRealtime();
      Runnable task = new Runnable() {
        @Override
        public void run() {
          // The results are discarded. Each name is tried on its own, so one failure does not stop
          // the others.
          for (String ip : pdn.split(",")) {
            try {
              //noinspection ResultOfMethodCallIgnored
              InetAddress.getByName(ip);
            } catch (Throwable t) {
              // Ignore.
            }
          }
        }
      };
      AsyncTask2.executor.execute(task);
    }
  }

  public DnsPrefetcher(Widgets state) {
    this.state = state;
  }

}
