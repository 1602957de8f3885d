package app.core;

import app.core2.Debug;
import app.core2.HttpFetcher;
import app.core2.PrefEditor;
import app.core2.StreamUtil;
import app.core2.Utils;
import base.context.AppContext;
import lib.text.util.builder.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is used to download a url and then store the result in a file.
 */
public class UrlFileCache {

  public final String fileName;
  public final String prefKey;
  public final AtomicBoolean inProgress = new AtomicBoolean(false);
  public final String overrideUrl;
  public final String extraParam;

  /**
   * The default constructor.
   */
  public UrlFileCache(String fileName, String prefKey, String extraParam, String overrideParam) {
    this.fileName = fileName;
    this.prefKey = prefKey;
    this.extraParam = extraParam;
    if (!Debug.isEnabled()) {
      overrideUrl = null;
    } else {
      overrideUrl = null;
    }
  }

  /**
   * Store a byte array to a file.
   */
  public final synchronized void writeFile(File outputFile, byte[] buffer) {
    // Null or over 10 MiB (10485760 bytes) counts as a failed download. The stale file is removed
    // rather than kept.
    if (buffer == null || buffer.length > 10 * 1024 * 1024) {
      // Attempt to delete the localUS file, because something has gone wrong.
      if (outputFile.exists() && !outputFile.delete()) {
        Utils.warning("Couldn't delete file");
      }
      return;
    }

    File parentDir = outputFile.getParentFile();
    if (!parentDir.isDirectory()) {
      if (!parentDir.mkdirs()) {
        Utils.warning("Couldn't create directory");
        return;
      }
    }

    FileOutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(outputFile);
      outputStream.write(buffer);
    } catch (IOException e) {
      Utils.warning("writing localUS", e);
    }
    // The stream is closed on both paths; a partly written file may stay after an IOException.
    StreamUtil.closeQuietly(outputStream);
  }

  /**
   * Read the contents of the file into a byte array. Returns null in case it couldn't be read.
   */
  public synchronized byte[] readFile() {
    File f = new File(AppContext.Holder.get().getFilesDir(), fileName);
    if (!f.isFile()) {
      return null;
    }

    // The cast truncates files over Integer.MAX_VALUE bytes. A short read is treated as a failure,
    // and the method returns null.
    int fileSize = (int) f.length();
    byte[] buffer = new byte[fileSize];
    byte[] result = null;

    FileInputStream fi = null;
    try {
      fi = new FileInputStream(f);
      if (fi.read(buffer) != fileSize) {
        throw new IOException();
      }
      result = buffer;
    } catch (IOException e) {
      Utils.warning("reading LocalUS", e);
    }
    StreamUtil.closeQuietly(fi);
    return result;
  }

  /**
   * Download the file from the remote URL and store it.
   */
  public void refresh() {
    // Only one refresh runs at a time; a call made while another is in progress returns at once.
    // Every exit path below must clear inProgress, or refreshes stop for good.
    if (!inProgress.compareAndSet(false, true)) {
      return;
    }

    // Get the currently set URL
    AsyncTask2 appSettings = AsyncTask2.Holder.instance;
    String remoteUrl = appSettings.getString(prefKey, null);
    if (remoteUrl != null && overrideUrl != null) {
      remoteUrl = overrideUrl;
    }
    // The prefStore value under the same key records the URL whose file is installed. It is
    // compared with the wanted URL from getString.
    String installedUrl = appSettings.prefStore().getString(prefKey, (String) null);
    File outputFile = new File(AppContext.Holder.get().getFilesDir(), fileName);
    byte[] buffer;
    if (remoteUrl == null) {
      // The URL is null, so the file should be deleted
      if (installedUrl != null) {
        PrefEditor editor = new PrefEditor(appSettings.prefStore());
        editor.remove(prefKey);
        editor.apply();
      }
      if (outputFile.exists() && !outputFile.delete()) {
        Utils.warning("Couldn't delete file");
      }

      // Return early since we don't want to write to a file
      inProgress.set(false);
      return;
    } else if (!remoteUrl.equals(installedUrl) || !outputFile.isFile()) {
      // Append the extra parameter to the URL
      StringBuilder url = Strings.newBuilder(remoteUrl);
      if (extraParam != null) {
        // For example, "x?a=1" becomes "x?a=1&" plus the parameter, and "x" becomes "x?" plus the
        // parameter.
        url.append(remoteUrl.contains("?") ? '&' : '?');
        url.append(extraParam);
      }

      // Download the file
      buffer = null;
      try {
        HttpFetcher.Response connection = HttpFetcher.getInstance().get(url.toString());
        if (connection != null) {
          buffer = connection.body;
        }
      } catch (IOException io) {
      }
    } else {
      // No need to proceed
      inProgress.set(false);
      return;
    }

    // The wanted URL is read again after the download. If it changed meanwhile, the result is
    // dropped and refresh runs again, so a stale download is never recorded under the newer URL.
    String remoteUrlInPreferences = appSettings.getString(prefKey, null);
    if (remoteUrlInPreferences != null && overrideUrl != null) {
      remoteUrlInPreferences = overrideUrl;
    }

    if (remoteUrl.equals(remoteUrlInPreferences)) {
      // A failed download gives a null buffer. That deletes the file, yet the URL is still
      // recorded as installed.
      writeFile(outputFile, buffer);

      PrefEditor editor = new PrefEditor(appSettings.prefStore());
      editor.putString(prefKey, remoteUrl);
      editor.apply();
      inProgress.set(false);
    } else {
      inProgress.set(false);
      refresh();
    }
  }
}
