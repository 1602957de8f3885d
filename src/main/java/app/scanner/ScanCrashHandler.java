package app.scanner;

import android.database.CursorWindow;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.preference.PreferenceManager;

import app.context.AppContext;

import app.core2.Utils;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Logs database related crashes and enlarges the cursor window after a cursor allocation crash.
 */
public class ScanCrashHandler implements Thread.UncaughtExceptionHandler {

	public final Thread.UncaughtExceptionHandler previousHandler;

	public ScanCrashHandler(Thread.UncaughtExceptionHandler existingHandler) {
		previousHandler = existingHandler;
	}

	/**
	 * Installs an uncaught exception handler which catches errors related to failure to allocate a
	 * CursorWindow.
	 */
	public static void install() {
		Thread.UncaughtExceptionHandler existingHandler =
				Thread.getDefaultUncaughtExceptionHandler();
		// Avoids wrapping itself again when init is called more than once, which would chain
		// handlers.
		if (existingHandler instanceof ScanCrashHandler) {
			// Crash handler already installed.
			return;
		}
		Thread.setDefaultUncaughtExceptionHandler(new ScanCrashHandler(existingHandler));
		boolean savedExceptionExists = PreferenceManager.getDefaultSharedPreferences(
				AppContext.get()).getLong("cursor_exception", 0) != 0;
		if (savedExceptionExists) {
			try {
				// Sets CursorWindow's static window size by reflection to 1 MiB, but only after a
				// cursor crash has been recorded. Any failure is logged and startup continues.
				Field f = CursorWindow.class.getDeclaredField("sCursorWindowSize");
				f.setAccessible(true);
				f.set(null, 1048576);
			} catch (Exception e) {
				Utils.logDebug("fixcursor", e);
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Find the root cause.
		boolean ok = true;
		Throwable cause = ex;
		// The identity check stops on a cause that refers to itself; longer cycles are not
		// detected.
		while (true) {
			Throwable nextCause = cause.getCause();
			if (nextCause == null || cause == nextCause) {
				break;
			}
			cause = nextCause;
		}

		// Compared by class name instead of with instanceof.
		boolean cursorCrash = cause.getClass().getName()
				.equals("android.database.CursorWindowAllocationException");

		if (cause instanceof SQLiteCantOpenDatabaseException) {
			// Log the files of the database directory with their sizes and permissions.
			try {
				StringBuilder str = new StringBuilder();
				File[] files = AppContext.get().getDatabasePath("detector_db")
						.getParentFile().listFiles();
				if (files != null) {
					for (File file: files) {
						str.append(file.getAbsolutePath()).append(" ")
								.append(file.length() / 1024).append("kb ")
								.append(file.canRead() ? "r" : "-")
								.append(file.canWrite() ? "w" : "-")
								.append(file.canExecute() ? "x" : "-")
								.append("\n");
					}
				} else {
					str.append("no files\n");
				}
				Utils.logWarningMessage("appscanner sqlcantopen " + str.toString());
			} catch (Exception e) {
				Utils.logWarning("appscanner sqlcant2", e);
			}
		} else if (cursorCrash) {
			// Remember the cursor crash so that the cursor window is enlarged on next startup.
			Utils.logWarning("appscanner uncaught", ex);
			PreferenceManager.getDefaultSharedPreferences(AppContext.get())
					.edit().putLong("cursor_exception", System.currentTimeMillis())
					.apply();
			// The previous handler is not called for this crash.
			ok = false;
		}

		// Other crashes, including the logged database-open failure, go to the previous handler.
		// previousHandler must not be null, because no null check is made before the call.
		if (ok) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
