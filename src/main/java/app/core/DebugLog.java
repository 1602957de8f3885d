/*
 * Keeps an append-only debug log of protobuf AppEvent records in the app's cache directory and
 * uploads it to a stats server in the background. Callers build an entry with newEntry, chain
 * addMessage, addIds or putCounter, and call submit; appendEntry then serializes the event on the
 * single "abl" handler thread, which also opens or resumes the log through openLog. Entries are
 * recorded only while logEnabled is true; openLog sets it for a fixed set of package names, and a
 * read or write failure clears it. When the log passes 40000 bytes or is over an hour old,
 * uploadPendingLog renames it aside and sends it from the shared thread pool, waiting 30 seconds
 * longer for each pending attempt.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import app.core2.AdBrain;
import app.core2.BackgroundTask;
import app.core2.ErrorReporter;
import app.core2.Debug;
import app.core2.HttpRequestConfig;
import app.core2.PackageUtil;
import app.core2.Utils;
import app.events.AppDetails;
import app.events.AppEvent;
import app.events.EventType;
import app.events.RequestType;
import app.events.TimingMetric;

import app.context.AppContext;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import net.ApiException;
import net.api.ApiClient;
import app.model.EventInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/** Class for logging debug events to a file. */
public class DebugLog {
  /**
   * initialized is set once openLog gets past its null-context check, so later calls from
   * appendEntry (addEvent true) skip reopening; listenerInstalled keeps installLogListener from
   * wrapping the logger twice.
   */
  public static volatile boolean initialized = false;
  public static volatile boolean listenerInstalled = false;
  /**
   * Gate for every LogEntry: while it is false the constructor creates no builder, so every
   * chained call and submit does nothing.
   */
  public static volatile boolean logEnabled = false;

  /** The file where debug logs are stored. */
  public static File logFile;
  /**
   * Upload copy of the log. uploadPendingLog renames logFile to this name before reading it, so
   * new entries go to a fresh logFile.
   */
  public static File pendingLogFile;
  /**
   * Wall-clock time the current log began, or the first record's start time when a log is resumed;
   * appendEntry uploads once this is more than an hour old.
   */
  public static volatile long lastLogTime;
  /**
   * Upload attempts since the last success; a successful send resets it to 0.
   */
  public static long uploadCount;
  public static long lastUploadTime;

  /** A thread for doing debug logging. */
  public static HandlerThread handlerThread;

  /**
   * Created together with handlerThread on first use; every file write is posted here, so writes
   * to logFile run one at a time on one thread.
   */
  public static Handler handler;


  /**
   * Passes each message on to the previous Utils.logger, then records it as a precondition event
   * whose type follows the level's ordinal (0 fatal, 1 warn, 2 debug); any other ordinal leaves
   * the type null.
   */
  public static class PreconditionLogListener implements Utils.Logger {
    public PreconditionLogListener(Utils.Logger delegate) {
      this.delegate = delegate;
    }

    public Utils.Logger delegate;

    @Override
    public void log2(Utils.LogLevel level, String message) {
      if (delegate != null) {
        delegate.log2(level, message);
      }
      EventType type = null;
      switch (level.ordinal()) {
        case 0:
          type = EventType.PRECONDITION_FATAL;
          break;
        case 1:
          type = EventType.PRECONDITION_WARN;
          break;
        case 2:
          type = EventType.PRECONDITION_DEBUG;
          break;
      }
      DebugLog.newEntry(type, "precondition").addMessage(message).submit();
    }
  }

  /**
   * Turns on the package list's timing entries (PackageUtil logs them while a callback is set) and
   * records package manager errors.
   */
  public static class PackageLog implements PackageUtil.ErrorCallback, ErrorSink {
    @Override
    public void onError(Throwable e) {
      logError("packagemanager", e);
    }
  }

  public static synchronized void installLogListener() {
    if (!listenerInstalled) {
      listenerInstalled = true;
      Utils.logger = new PreconditionLogListener(Utils.logger);
      PackageUtil.errorCallback = new PackageLog();
    }
  }


  /**
   * Returns without counting an attempt unless a log file is set up, AdBrain.instance exists and
   * AdPresenter reports ready.
   */
  public static synchronized void uploadPendingLog() {
    if (logFile == null || AdBrain.instance == null || !AdPresenter.isReady()) {
      return;
    }
    // The wait grows linearly: with uploadCount 3, the next attempt is allowed only 90000 ms after
    // lastUploadTime.
    long backoff = uploadCount * 30000;
    if (SystemClock.elapsedRealtime() < lastUploadTime + backoff) {
      return;
    }
    lastUploadTime = SystemClock.elapsedRealtime();
    uploadCount++;

    try {
      // The log is moved aside for the upload; every further attempt waits another 30 seconds
      logFile.renameTo(pendingLogFile);
      // The result of renameTo is ignored, so lastLogTime is reset even when the rename fails,
      // which restarts the one-hour age check.
      lastLogTime = System.currentTimeMillis();
    } catch (Exception e1) {
    }
    try {
      // If nothing was moved aside and no earlier pending file is left, there is nothing to send,
      // but the attempt still counts toward the wait.
      if (!pendingLogFile.exists()) {
        return;
      }
      FileInputStream fis = new FileInputStream(pendingLogFile);
      final ByteString data = ByteString.readFrom(fis);
      fis.close();

      // The send runs on BackgroundTask.threadPool, so this method returns while the upload is
      // still in progress; the pending file is deleted only after send returns without throwing.
      Runnable task = new Runnable() {
        @Override
        public void run() {
          try {
            String serverUrls = "https://tracker-b.example,https://tracker-c.example";

            HttpRequestConfig.ServerUrlsBuilder rs = HttpRequestConfig.newBuilder(serverUrls);

            rs.key2 = "server_debuglog";
            rs.defaultValue = "/api/stats?action=";

            rs.limit = 8112;
            rs.enabled = true;

            HttpRequestConfig request = rs.build();

            ApiClient serverApi = new ApiClient(request);

            AppDetails.AppDetailsBuilder builder = AppDetails.newBuilder();
            builder.setPayload(data);
            EventInfoFactory eventInfoFactory = new EventInfoFactory(true);
            eventInfoFactory.withDeviceInfo = true;
            // The payload is the raw log bytes, sent with event info that includes device details.
            EventInfo eventInfo = eventInfoFactory.build(false, null);
            builder.setEventInfo(eventInfo);

            serverApi.send(builder.build(), "dlreq", RequestType.DEBUG_LOG);
            pendingLogFile.delete();
            // If we succeeded, we reset the backoff and counts
            lastUploadTime = 0;
            uploadCount = 0;

          } catch (IOException e) {
            e.printStackTrace();
          } catch (ApiException e) {
            e.printStackTrace();
          }

        }
      };
      BackgroundTask.threadPool.execute(task);
    } catch (Exception e1) {
      // A read failure drops the pending log and turns logging off until openLog enables it again.
      ErrorReporter.report(e1, "Exception reading log file");
      pendingLogFile.delete();
      logEnabled = false;
    }
  }

  /**
   * One event under construction. The builder is null when logging is off or after submit, which
   * makes every method a no-op.
   */
  public static class LogEntry {
    public AppEvent.AppEventBuilder builder;

    /**
     * Each thread holds at most one open entry in currentEntry. If an earlier entry on this thread
     * was never submitted, its message gets " -- forgotten log()" added and that entry is
     * submitted before this one takes its place.
     */
    private LogEntry(EventType type, String name) {
      if (logEnabled) {
        builder = AppEvent.newBuilder();
        long realTime = SystemClock.elapsedRealtime();
        long utcTime = System.currentTimeMillis();
        builder.setStartTime(utcTime);
        builder.setEndTime(realTime);
        builder.setEventType(type);
        builder.setName(name);
        LogEntry oldEntry = currentEntry.get();
        Debug.check();
        if (oldEntry != null) {
          // This should not happen, but let's try to handle it gracefully
          AppEvent.AppEventBuilder oldBuilder = oldEntry.builder;
          String message = oldEntry.builder.getPackageName() + " -- forgotten log()";
          oldBuilder.setPackageName(message);
          oldEntry.submit();
        }
        currentEntry.set(this);
      }
    }

    /**
     * Hands the builder to appendEntry and clears it, so a second submit does nothing, and frees
     * this thread's slot in currentEntry.
     */
    public void submit() {
      if (builder != null) {
        appendEntry(builder);
        builder = null;
        currentEntry.remove();
      }
    }

    /**
     * The message is stored in the event's packageName field.
     */
    public LogEntry addMessage(String message) {
      if (builder != null) {
        builder.setPackageName(message);
      }
      return this;
    }

    public LogEntry addIds(Iterable<Long> ids) {
      if (builder != null && ids != null) {
        builder.addAllTimestamps(ids);
      }
      return this;
    }

    /**
     * Counters are keyed by the metric's number, so putting the same metric twice keeps the later
     * duration.
     */
    public LogEntry putCounter(final TimingMetric counterId, int duration) {
      if (builder != null) {
        int number = counterId.number;
        builder.putCounters(number, duration);
      }
      return this;
    }

  }

  public static ThreadLocal<LogEntry> currentEntry = new ThreadLocal<>();

  public static LogEntry newEntry(EventType type, String name) {
    return new LogEntry(type, name);
  }

  public static void startHandlerThread() {
    if (handler == null) {
      handlerThread = new HandlerThread("abl");
      handlerThread.start();
      handler = new Handler(handlerThread.getLooper());
    }
  }

  /**
   * Only the builder is captured here. Building, serializing and appending happen later on the
   * handler thread, after openLog(true, ...) has made sure the log was opened once.
   */
  public static synchronized void appendEntry(final AppEvent.AppEventBuilder builder) {
    startHandlerThread();
    // Only log on a separate thread
    handler.post(new Runnable() {
      @Override
      public void run() {
        openLog(true, "from_send");
        if (logEnabled) {
          try {
            AppEvent event = (AppEvent) builder.build();
            if (event.counters.size() > 0) {
              String result = event.toString() + "\n"
                  + String.valueOf(Collections.unmodifiableMap(event.counters));
            } else {
              event.toString();
            }
            byte[] data = event.toByteArray();

            // Records are appended one after another in this framed form; openLog parses only the
            // first record, to recover the log's start time.
            FileOutputStream fos = new FileOutputStream(logFile, true);
            CodedOutputStream cos = CodedOutputStream.newInstance(fos);
            int length = data.length;
            // Tag of field 1 (length-delimited), then the length, then the bytes
            cos.writeUInt32NoTag(10);
            cos.writeUInt32NoTag(length);
            cos.writeRawBytes(data, 0, length);
            cos.flush();
            fos.close();
            // Upload if we have a log older than 1 hour, or it is bigger than 40 kB
            if (System.currentTimeMillis() - lastLogTime > 60 * 60 * 1000
                || logFile.length() > 40000) {
              uploadPendingLog();
            }
          } catch (Exception e1) {
            // Any write failure deletes the log and stops logging.
            ErrorReporter.report(e1, "Exception during logging");
            logFile.delete();
            logEnabled = false;
            return;
          }
        }
      }
    });
  }

  /**
   * Acts only while logging is off: it installs the listeners, then opens the log on the handler
   * thread with addEvent false, which may start a new log labelled with the message.
   */
  public static synchronized void logEvent(final String message) {
    if (logEnabled) {
      return;
    }
    installLogListener();
    startHandlerThread();
    handler.post(new Runnable() {
      @Override
      public void run() {
        openLog(false, message);
      }
    });
  }

  /**
   * With addEvent true (from appendEntry) it does nothing once initialized; with addEvent false it
   * always runs, but starts a new log only if none could be resumed.
   */
  public static void openLog(boolean addEvent, final String message) {
    if (addEvent && initialized) {
      return;
    }
    final Context context = AppContext.context;
    if (context == null) {
      return;
    }
    initialized = true;
    String pkg = context.getPackageName();
    if ("com.example.colortwister".equals(pkg) || "com.example.promotest".equals(pkg)
        || "com.example.square".equals(pkg) || "com.example.pipes".equals(pkg)
        || "com.example.camerafx".equals(pkg)) {
      // Debug logging is only done in these apps
    } else {
      return;
    }
    // Both files are kept in the cache directory.
    if (logFile == null) {
      logFile = new File(context.getCacheDir(), "ab_dl");
      pendingLogFile = new File(context.getCacheDir(), "ab_dls");
    }
    if (logFile.exists()) {
      FileInputStream inputStream = null;
      try {
        // Continue a log left behind by an earlier run
        inputStream = new FileInputStream(logFile);
        CodedInputStream in = CodedInputStream.newInstance(inputStream);
        // Only the first record is read, and its startTime is taken as the start of the log.
        in.readTag();
        byte[] data = in.readByteArray();
        AppEvent oldStartEvent = AppEvent.parseFrom(data);
        lastLogTime = oldStartEvent.startTime;
        logEnabled = true;
        newEntry(EventType.DEBUG, "reopen_log")
            .addMessage(message)
            .putCounter(TimingMetric.BUILD_TIME, 20200504)
            .submit();
      } catch (Exception ignored) {
        // clean up, start over
        logFile.delete();
      } finally {
        try {
          if (inputStream != null) {
            inputStream.close();
          }
        } catch (IOException ignore) {
        }
      }
    }
    // A new log is started only for an explicit logEvent call; appendEntry alone never starts one,
    // though it can resume an existing log.
    if (!logEnabled && !addEvent) {
      lastLogTime = System.currentTimeMillis();
      logEnabled = true;
      newEntry(EventType.DEBUG, "new_log")
          .addMessage(message)
          .putCounter(TimingMetric.BUILD_TIME, 20200504)
          .submit();
    }
  }

  /**
   * Records only the throwable's message, not its stack trace.
   */
  public static void logError(String message, Throwable e) {
    newEntry(EventType.PROBLEM, message).addMessage(e.getMessage()).submit();
  }

}
