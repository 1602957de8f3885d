package app.core2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Internal helper class, holding useful functions and sanity checks.
 */
public final class Utils {
  public static Logger logger;

  /**
   * Despite its name, this only dumps the stack.
   */
  public static void reset() {
    Debug.dumpStack();
  }

  /**
   * Reports a fatal message and throws an {@link IllegalStateException} if the check failed.
   */
  public static boolean ensure(boolean checkValues, String brokenState) {
    // Logs at fatal level before throwing, so the message reaches the logger even if the exception
    // is caught.
    if (!checkValues) {
      dispatchLog(LogLevel.FATAL, brokenState);
      IllegalStateException exception = new IllegalStateException(brokenState);
      Debug.breakIfDebugging();
      throw exception;
    }
    return checkValues;
  }

  /**
   * Passes a debug message to the logger.
   *
   * @param comment Extra text describing the problem.
   * @param e Exception describing the problem.
   */
  public static void logDebug(String comment, Throwable e) {
    // Without a comment the message is just the exception chain; otherwise it is the comment, a
    // space, and the chain.
    String finalComment = (comment == null || comment.length() == 0)
        ? describe(e)
        : new StringBuilder(comment).append(" ").append(describe(e)).toString();
    // With a comment, a new exception is built but not used.
    if (!TextUtils.isEmpty(comment)) {
      // Create stack trace without throwing the exception, to get line number
      // of correct call
      new IllegalStateException(finalComment);
    }
    dispatchLog(Utils.LogLevel.DEBUG, finalComment);
    Debug.dumpStack();
  }

  /**
   * Passes a warning message to the logger and reports the exception.
   *
   * @param comment Extra text describing the problem.
   * @param e Exception causing the error report to be sent.
   */
  public static void logWarning(String comment, Throwable e) {
    String finalComment = (comment == null || comment.length() == 0)
        ? describe(e)
        : new StringBuilder(comment).append(" ").append(describe(e)).toString();
    // With a comment, the reported exception is replaced by one carrying the full message and this
    // call's stack, so the original is reported only through its text.
    if (!TextUtils.isEmpty(comment)) {
      // Create stack trace without throwing the exception, to get line number
      // of correct call
      e = new IllegalStateException(finalComment);
    }
    dispatchLog(Utils.LogLevel.WARN, finalComment);
    Debug.dumpStack();
    // Warnings are always reported, unlike debug messages.
    ErrorReporter.report(e, "Preconditions warning");
  }

  /**
   * Logs a warning with an {@link IllegalStateException} carrying the message.
   */
  public static void logWarningMessage(String message) {
    // The empty comment keeps the given exception as the one reported.
    logWarning("", new IllegalStateException(message));
  }

  /**
   * Logs a debug message with an {@link IllegalStateException} carrying the message.
   */
  public static void logDebugMessage(String message) {
    logDebug("", new IllegalStateException(message));
  }

  /**
   * Return true if this is a package added intent that is not part of a replace.
   */
  public static boolean isPackageAdded(Intent i) {
    String action = i.getAction();
    // Both add and remove checks exclude broadcasts sent during an app update, which arrive with
    // EXTRA_REPLACING set.
    return Intent.ACTION_PACKAGE_ADDED.equals(action)
        && !i.getBooleanExtra(Intent.EXTRA_REPLACING, false);
  }

  /**
   * Return true if this is a package removed intent that is not part of a replace.
   */
  public static boolean isPackageRemoved(Intent i) {
    String action = i.getAction();
    return Intent.ACTION_PACKAGE_REMOVED.equals(action)
        && !i.getBooleanExtra(Intent.EXTRA_REPLACING, false);
  }

  public static boolean isPackageIntent(Intent i) {
    if (i.getData() == null) {
      return false;
    } else {
      String pack = i.getData().toString();
      // A package intent has data starting with "package:".
      return pack.startsWith("package:");
    }
  }

  /**
   * Returns the package name of a package intent, or null otherwise.
   */
  public static String packageNameOf(Intent i) {
    if (isPackageIntent(i) && i.getData() != null) {
      // For example, "package:com.example" yields "com.example".
      return i.getData().toString().substring("package:".length());
    }

    return null;
  }

  public enum LogLevel {
    FATAL, WARN, DEBUG
  }

  public interface Logger {
    void log2(LogLevel level, String message);
  }

  /**
   * Joins the exception and each cause with " < ", outermost first.
   */
  public static String describe(Throwable e) {
    StringBuilder b = new StringBuilder();
    b.append(e.toString());
    while (e.getCause() != null) {
      e = e.getCause();
      b.append(" < ");
      b.append(e.toString());
    }
    return b.toString();
  }

  public static void dispatchLog(LogLevel level, String errorReport) {
    Logger l = logger;
    if (l != null) {
      // Don't let exceptions thrown by the logger cause our calling code to fail.
      try {
        // Logger failures are swallowed, so logging can never break the calling code.
        l.log2(level, errorReport);
      } catch (Throwable ignored) {
      }
    }
  }

  /**
   * Register a package added/removed receiver.
   */
  public static void registerPackageReceiver(Context context, BroadcastReceiver packageReceiver) {
    // Registers only on API level 26 and above; on older releases nothing is registered.
    if (Build.VERSION.SDK_INT >= 26) {
      IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
      packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
      packageFilter.addCategory(Intent.CATEGORY_DEFAULT);
      packageFilter.addDataScheme("package");
      context.registerReceiver(packageReceiver, packageFilter);
    }
  }

  /**
   * Copies all bytes from the input stream to the output stream. If {@code closeOnError} is true,
   * both streams are closed afterwards, also when an exception is thrown.
   *
   * @param in The stream to read from.
   * @param out The stream to write to.
   * @param closeOnError If true, the streams are closed when done.
   *
   * @return The number of bytes copied.
   *
   * @throws IOException If there is a problem reading or writing.
   */
  @Deprecated
  public static long copyStream(InputStream in, OutputStream out, boolean closeOnError) throws IOException {
    // Copies in 1024-byte chunks until end of stream; the count is a long so large streams do not
    // overflow.
    byte[] readBuffer = new byte[1024];
    long bytesRead = 0;
    try {
      while (true) {
        int read = in.read(readBuffer, 0, readBuffer.length);
        if (read == -1) {
          break;
        }
        bytesRead += read;
        out.write(readBuffer, 0, read);
      }
    } finally {
      // Despite the name, the streams are closed after success as well as after an error; close
      // failures are ignored.
      if (closeOnError) {
        if (in != null) {
          try {
            in.close();
          } catch (IOException ignored) {
          }
        }

        if (out != null) {
          try {
            out.close();
          } catch (IOException ignored) {
          }
        }
      }
    }

    return bytesRead;
  }
}
