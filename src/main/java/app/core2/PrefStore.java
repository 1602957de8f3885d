/*
 * Keeps string and long preferences in memory and persists them to a private binary file, one
 * store per name through a shared registry. On open the file is read if present; otherwise an
 * existing SharedPreferences XML of the same name is imported and scheduled for writing. Editors
 * bump writeCount and post a WriteTask, which runs writeTask on the pool; flush compares
 * writeCount with lastWrittenCount to decide whether a snapshot must be written. The file holds
 * string key and value pairs, a marker key, then key and int64 pairs, and the marker again.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Similar interface to SharedPreferences, with additional support to do a bulk write to a file. Is
 * backed up by a file, but can read shared preferences on first startup.
 */
public class PrefStore {

  /**
   * Registry keyed by preference name; getInstance guards it with its own lock so each name is
   * opened only once.
   */
  public final static HashMap<String, PrefStore> stores = new HashMap<>();
  public final File file;
  public final Map<String, String> strings = new HashMap<>();
  public final Map<String, Long> longs = new HashMap<>();

  /**
   * True while a WriteTask is posted but has not run; WriteTask clears it so later changes can
   * schedule again.
   */
  public final AtomicBoolean pendingWrite = new AtomicBoolean();
  public final AtomicInteger writeCount = new AtomicInteger(0);
  /**
   * Starts at -1 so the first flush writes even when no change was counted.
   */
  public final AtomicInteger lastWrittenCount = new AtomicInteger(-1);

  public Runnable writeTask = new Runnable() {
    @Override
    public void run() {
      try {
        flush(file);
      } catch (Exception e) {
        Utils.logWarning("Couldn't write to " + file, e);
      }
    }
  };

  public PrefStore(File file) {
    this.file = file;
  }

  public final synchronized void importFrom(SharedPreferences sharedPreferences) {
    // Integers, longs and booleans all go into the long map, booleans as 1 or 0; other types such
    // as floats or string sets are logged and dropped.
    for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
      Object value = entry.getValue();
      if (value instanceof String) {
        strings.put(entry.getKey(), (String) value);
      } else if (value instanceof Integer) {
        longs.put(entry.getKey(), (long) (Integer) value);
      } else if (value instanceof Long) {
        longs.put(entry.getKey(), (Long) value);
      } else if (value instanceof Boolean) {
        longs.put(entry.getKey(), (Boolean) value ? 1L : 0L);
      } else {
        Utils.logWarningMessage(
            "Unhandled value type: " + " " + entry.getKey() + " " + value + " " + value.getClass());
      }
    }
    // Scheduling a write saves the import to the .dat file, so later opens read that file instead
    // of importing again.
    writeCount.incrementAndGet();
    if (pendingWrite.compareAndSet(false, true)) {
      UiUtils.MAIN_HANDLER.postDelayed(new WriteTask(this), 100);
    }
  }

  public static void makeWritable(File f) {
    if (f.exists() && !f.canWrite()) {
      Debug.check();
      Utils.logWarningMessage("making file " + f + " writable.");
      f.setWritable(true);
    }
  }

  public static PrefStore getInstance(String name, Context context) {
    synchronized (stores) {
      PrefStore store = stores.get(name);
      if (null == store) {
        store = open(name, context);
        stores.put(name, store);
      }
      return store;
    }
  }

  public static PrefStore open(String name, Context context) {
    // The store file is files/ab/<name>.dat; the SharedPreferences XML is only looked for when
    // that file is missing.
    File directory = new File(context.getFilesDir(), "ab");
    directory.mkdirs();
    File file = new File(directory, name + ".dat");
    PrefStore result = new PrefStore(file);
    if (file.exists()) {
      result.load();
    } else {
      String dataDir = context.getFilesDir().getParent();
      File prefsDir = new File(dataDir, "shared_prefs");
      String prefsFileName = name + ".xml";
      if (new File(prefsDir, prefsFileName).exists()) {
        result.importFrom(context.getSharedPreferences(name, Context.MODE_PRIVATE));
      }
    }
    return result;
  }

  /**
   * Loads the preferences from disk.
   */
  public final void load() {
    InputStream fileInputStream = null;
    try {
      fileInputStream = new BufferedInputStream(new FileInputStream(file), 32768);
      CodedInputStream reader = CodedInputStream.newInstance(fileInputStream);
      // The lock spans the whole parse, so synchronized readers wait until it ends; each section
      // stops at the marker key, and a file cut short throws.
      synchronized (this) {
        while (true) {
          String key = reader.readString();
          if ("~~%%!!".equals(key)) {
            break;
          }
          String value = reader.readString();
          strings.put(key, value);
        }
        while (true) {
          String key = reader.readString();
          if ("~~%%!!".equals(key)) {
            break;
          }
          long value = reader.readInt64();
          longs.put(key, value);
        }
      }
      fileInputStream.close();
    } catch (Exception e) {
      Utils.logWarning("Error reading from " + file, e);
      // Only remove file if the data format was invalid. If the error was an IO error, e.g.
      // no more space, not a good idea to remove the file.
      if (e instanceof InvalidProtocolBufferException) {
        try {
          file.delete();
        } catch (Exception e2) {
          // Ignore
        }
      }
    }
  }

  public synchronized int getInt(String key, int defaultValue) {
    Long value = longs.get(key);
    // Values are stored as long; intValue keeps only the low 32 bits.
    return value == null ? defaultValue : value.intValue();
  }

  public synchronized long getLong(String key, long defaultValue) {
    Long value = longs.get(key);
    return value == null ? defaultValue : value;
  }

  public synchronized String getString(String key, String defaultValue) {
    String value = strings.get(key);
    return value == null ? defaultValue : value;
  }

  public synchronized boolean contains(String key) {
    return strings.containsKey(key) || longs.containsKey(key);
  }

  /**
   * If necessary, writes the current state of the data to disk.
   */
  public final void flush(File file) throws IOException {
    // Locking on lastWrittenCount keeps flushes one at a time without holding the store lock, so
    // edits can continue during file I/O.
    synchronized (lastWrittenCount) {
      // Read before the snapshot, so an apply landing after it raises the count and the next flush
      // writes again. E.g. count 3, last 2: writes and records 3; a repeat flush at 3 skips.
      int writeCount = this.writeCount.get();
      if (writeCount > lastWrittenCount.get()) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream(32768);
        CodedOutputStream writer = CodedOutputStream.newInstance(bo, 128);
        Map<String, String> stringsCopy;
        Map<String, Long> longsCopy;
        synchronized (this) {
          stringsCopy = new HashMap<>(strings);
          longsCopy = new HashMap<>(longs);
        }
        for (Map.Entry<String, String> entry : stringsCopy.entrySet()) {
          writer.writeStringNoTag(entry.getKey());
          writer.writeStringNoTag(entry.getValue());
        }
        writer.writeStringNoTag("~~%%!!");
        for (Map.Entry<String, Long> entry : longsCopy.entrySet()) {
          writer.writeStringNoTag(entry.getKey());
          writer.writeInt64NoTag(entry.getValue());
        }
        writer.writeStringNoTag("~~%%!!");
        writer.flush();
        bo.close();
        byte[] result = bo.toByteArray();
        // Write to a temp file first, then rename it over the target.
        File tmpFile = new File(file.getPath() + ".tmp");
        writeBytes(tmpFile, result);
        makeWritable(file);
        // If the rename fails, the target is deleted and the rename retried; if that also fails,
        // the bytes are written straight to the target.
        if (!tmpFile.renameTo(file)) {
          Debug.check();
          Utils.logWarningMessage("rename " + tmpFile + " to " + file + " failed.");
          if (!file.delete()) {
            Utils.logWarningMessage("unable to delete file " + file);
          }
          boolean renamed = false;
          if (!tmpFile.exists()) {
            Utils.logWarningMessage("temp file is gone after failed rename " + tmpFile);
          } else if (tmpFile.renameTo(file)) {
            Utils.logWarningMessage("rename succeeded after deleting target file");
            renamed = true;
          }
          if (!renamed) {
            Utils.logWarningMessage("writing file directly");
            writeBytes(file, result);
          }
        }
        // Recorded only after the data reached disk; an exception leaves the old count so the next
        // flush retries.
        lastWrittenCount.set(writeCount);
      }
    }
  }

  public static void writeBytes(File file, byte[] bytes) throws IOException {
    // Needed for both the temp file and the target, because opening a FileOutputStream on a
    // read-only existing file fails.
    makeWritable(file);
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(file);
      fileOutputStream.write(bytes);
    } finally {
      StreamUtil.closeQuietly(fileOutputStream);
    }
  }
}
