/*
 * Holds the state that one update check shares between its worker and the main thread:
 * UpdateCheckTask fills lastCheckFailed, updateInfo and showDialog, then posts to handler on the
 * main looper. The static members are process-wide. updateLock guards pendingRunnables and
 * updateRunning, and the runnables run after each successful fetch. UpdateXmlHandler turns the
 * server's XML into UpdateInfo entries and key-value pairs.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Checks the server for updates of this app and keeps the listeners to run
 * after a successful check.
 */
public class UpdateChecker {
  public static final HttpRequestConfig server;

  static {
    HttpRequestConfig.ServerUrlsBuilder builder = HttpRequestConfig.newBuilder("https://ping.zalnonex.com");
    builder.debugPort = 8081;
    builder.key2 = "server_ping";
    server = builder.build();
  }

  public static final ReentrantLock updateLock = new ReentrantLock();

  public static final List<Runnable> pendingRunnables = new ArrayList<>();

  public static volatile boolean updateRunning = false;

  /**
   * Volatile because the task writes these fields before posting and handleResult reads them on
   * the main thread.
   */
  public volatile boolean lastCheckFailed;
  public volatile UpdateInfo updateInfo;
  public volatile boolean showDialog;

  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Context context;

  public UpdateChecker(Context context) {
    this.context = context;
  }

  public static class UpdateInfo {
    public String packageName;
    public int currentVersion;
    public String updateUrl;
    public String text;
    public int notificationId;
    public int updateId;

    public String notificationTitle;
    public String positiveButton;
    public String negativeButton;
  }

  public static void addOnUpdateListener(Runnable r) {
    try {
      updateLock.lock();
      // Duplicates by equals are ignored, so a runnable added twice runs once per check.
      if (!pendingRunnables.contains(r)) {
        pendingRunnables.add(r);
      }
    } finally {
      updateLock.unlock();
    }
  }

  public static void removeOnUpdateListener(Runnable r) {
    try {
      updateLock.lock();
      pendingRunnables.remove(r);
    } finally {
      updateLock.unlock();
    }
  }

  public static Intent buildIntent(Context context, String url) {
    Intent i;
    if (url.startsWith("intent://")) {
      String className = url.substring("intent://".length());
      try {
        return new Intent(context, Class.forName(className));
      } catch (ClassNotFoundException e) {
        // Fall back to the web site.
        i = new Intent(Intent.ACTION_VIEW);
        url = "https://www.appbrain.com";
      }
    } else {
      i = new Intent(Intent.ACTION_VIEW);
    }
    i.setData(Uri.parse(url));
    return i;
  }

  public static class UpdateXmlHandler extends DefaultHandler {
    public List<UpdateInfo> infos = new ArrayList<UpdateInfo>();
    public Map<String, String> keyValues = new HashMap<String, String>();

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
      if (localName.equals("info")) {
        String packageName = attributes.getValue("package");
        UpdateInfo ui = new UpdateInfo();
        ui.packageName = packageName;
        // currentVersion is required. A missing or non-numeric value throws NumberFormatException,
        // which aborts the whole parse and makes UpdateCheckTask treat the check as failed.
        ui.currentVersion = Integer.parseInt(attributes.getValue("currentVersion"));
        ui.text = attributes.getValue("text");
        ui.updateUrl = attributes.getValue("update");
        String notificationId = attributes.getValue("notificationId");
        // Missing ids default to 0, which never passes the greater-than checks against stored ids,
        // since those start at 0.
        ui.notificationId = (notificationId == null) ? 0 : Integer.parseInt(notificationId);
        String updateId = attributes.getValue("updateId");
        ui.updateId = (updateId == null) ? 0 : Integer.parseInt(updateId);
        ui.notificationTitle = attributes.getValue("notificationTitle");
        ui.positiveButton = attributes.getValue("positiveButton");
        ui.negativeButton = attributes.getValue("negativeButton");
        infos.add(ui);
      }
      if (localName.equals("keyvalue")) {
        String key = attributes.getValue("key");
        String value = attributes.getValue("value");
        // A repeated key keeps the last value seen.
        keyValues.put(key, value);
      }
    }
  }
}
