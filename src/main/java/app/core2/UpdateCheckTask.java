/*
 * Performs one update check. run fetches the per-app XML over HTTP, copies its key-value pairs
 * into the default SharedPreferences and runs the pending update listeners. It then picks the
 * entry for this package, stores the outcome on the UpdateChecker and posts handleResult to the
 * main thread. handleResult records when the check happened and then shows a dialog for a newer
 * version or posts a notification, each gated by an id stored in preferences. Finally it clears
 * UpdateChecker.updateRunning under updateLock.
 */
package app.core2;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import app.resources2.StringIds;

public class UpdateCheckTask implements Runnable {
  public final UpdateChecker manager;

  public UpdateCheckTask(UpdateChecker manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    Runnable handleResult = new Runnable() {
      @Override
      public void run() {
        // Record the time of this check.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(manager.context);
        SharedPreferences.Editor edit = preferences.edit();
        // The two timestamps are kept apart, so a failed check never overwrites the time of the
        // last good one.
        if (manager.lastCheckFailed) {
          edit.putLong("lastFailedCheck", System.currentTimeMillis());
        } else {
          edit.putLong("lastUpdateCheck", System.currentTimeMillis());
        }

        AppBrainPrefs.applyEditor(edit);

        // Set the updateRunning status to false.
        if (manager.lastCheckFailed) {
          try {
            UpdateChecker.updateLock.lock();
            UpdateChecker.updateRunning = false;
          } finally {
            UpdateChecker.updateLock.unlock();
          }
          // Returning here skips the reset at the end, so this branch clears updateRunning itself.
          // It also keeps the null updateInfo of a failed check from being read.
          return;
        }

        if (manager.showDialog) {
          UpdateChecker.UpdateInfo info = manager.updateInfo;
          int updateId = info.updateId;

          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(manager.context);
          // Each updateId pops up once. With lastPopup 3, updateId 4 shows the dialog and stores
          // 4, while a repeat of 4 or a missing id (0) shows nothing. The id is stored before the
          // dialog is shown.
          if (updateId > prefs.getInt("lastPopup", 0)) {
            SharedPreferences.Editor editPrefs = prefs.edit();
            editPrefs.putInt("lastPopup", updateId);
            AppBrainPrefs.applyEditor(editPrefs);

            String url = info.updateUrl;
            DialogInterface.OnClickListener listener = new UpdateClickListener(manager, url);
            String positive = (info.positiveButton == null) ? "Update" : info.positiveButton;
            String negative = (info.negativeButton == null) ? "Cancel" : info.negativeButton;
            String title = (info.notificationTitle == null) ? "New version available"
                : info.notificationTitle;

            // The negative button has no listener, so it only dismisses the dialog.
            new AlertDialog.Builder(manager.context)
                .setMessage(info.text)
                .setTitle(title)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, null)
                .create().show();
          }
        } else {
          // This branch runs whenever no dialog is due, including when the app is already current,
          // so a new notificationId still produces a notification.
          UpdateChecker.UpdateInfo info = manager.updateInfo;

          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(manager.context);
          int lastNotificationId = prefs.getInt("lastNotification", 0);
          if (info.notificationId > lastNotificationId) {
            // Fallback small icon when the context is not a SettingsHost.
            int prefsVersion = android.R.drawable.stat_notify_error;
            if (manager.context instanceof SettingsHost) {
              prefsVersion = ((SettingsHost) manager.context).getPrefsVersion();
            }

            int notificationId = info.notificationId;
            String title = info.notificationTitle;
            String description = info.text;
            String url = info.updateUrl;

            SharedPreferences notificationPrefs =
                PreferenceManager.getDefaultSharedPreferences(manager.context);
            lastNotificationId = notificationPrefs.getInt("lastNotification", 0);
            if (notificationId > lastNotificationId) {
              NotificationManager notManager = (NotificationManager) manager.context
                  .getSystemService(Context.NOTIFICATION_SERVICE);
              PlatformSupport ps = PlatformSupport.getInstance();
              String channelId = "appbrain_channel";
              // The channel is created before the builder refers to channelId.
              ps.createNotificationChannel(
                  manager.context,
                  channelId,
                  manager.context.getString(StringIds.notification_channel_default_name),
                  manager.context.getString(StringIds.notification_channel_default_desc),
                  NotificationManager.IMPORTANCE_LOW);
              Intent updatePage = UpdateChecker.buildIntent(manager.context, url);
              // Android 12 and later require a mutability flag on a PendingIntent; this one is
              // immutable.
              PendingIntent intent =
                  PendingIntent.getActivity(manager.context, 0, updatePage, PendingIntent.FLAG_IMMUTABLE);
              Notification notification = PlatformSupport.getInstance().createNotificationBuilder(manager.context,
                  channelId)
                  .setContentTitle(title)
                  .setContentText(description)
                  .setSmallIcon(prefsVersion)
                  .setContentIntent(intent)
                  .setWhen(System.currentTimeMillis())
                  .build();
              // Auto-cancel removes the notification when it is tapped. Clearing DEFAULT_VIBRATE
              // keeps any other defaults but drops vibration.
              notification.flags |= Notification.FLAG_AUTO_CANCEL;
              notification.defaults &= ~Notification.DEFAULT_VIBRATE;
              // The fixed id of 0 means each new notification replaces the previous one.
              notManager.notify(0, notification);

              // Keep track of the last notification
              SharedPreferences.Editor prefsEditor = notificationPrefs.edit();
              prefsEditor.putInt("lastNotification", notificationId);
              AppBrainPrefs.applyEditor(prefsEditor);
            }
          }
        }

        // Set the updateRunning status to false.
        try {
          UpdateChecker.updateLock.lock();
          UpdateChecker.updateRunning = false;
        } finally {
          UpdateChecker.updateLock.unlock();
        }
      }
    };

    List<UpdateChecker.UpdateInfo> updateInfo = new ArrayList<UpdateChecker.UpdateInfo>();
    boolean showDialog = false;
    // failed stays true unless the fetch succeeded and the response had an entry for this package.
    // A successful fetch without such an entry is still recorded as a failed check.
    boolean failed = true;
    boolean succeeded = false;

    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // The handler matches local names, which a parser reports only when namespace-aware (the
      // default on Android, not on the JVM).
      factory.setNamespaceAware(true);
      SAXParser parser = factory.newSAXParser();
      XMLReader xr = parser.getXMLReader();
      // Do not resolve external entities in the server response.
      try {
        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (SAXException ignored) {
      }
      UpdateChecker.UpdateXmlHandler handler = new UpdateChecker.UpdateXmlHandler();
      xr.setContentHandler(handler);

      String appId = AppProperties.getInstance().appId;
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(manager.context);
      // The id of the last notification shown is sent as nid with the request.
      int notificationId = preferences.getInt("lastNotification", 0);

      StringBuilder builder = new StringBuilder();
      for (Map.Entry<String, String> entry : AppHelpers.serverLinkParams().entrySet()) {
        // Values from serverLinkParams are appended as given, without URL encoding.
        builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
      }
      String url = String.format(Locale.US, "%s/%s.xml?silent=1&nid=%d%s", UpdateChecker.server, appId,
          notificationId, builder.toString());
      HttpClient.HttpResponse response = HttpClient.getInstance().get(url);
      // Any status other than 200 leaves succeeded false.
      if (response.statusCode == 200) {
        // A parse error throws before addAll, so a partly parsed response contributes no update
        // entries.
        xr.parse(new InputSource(new ByteArrayInputStream(response.body)));
        updateInfo.addAll(handler.infos);

        // Parse keyvalue tags
        SharedPreferences.Editor editor = preferences.edit();
        boolean configChanged = false;
        for (String key : handler.keyValues.keySet()) {
          editor.putString(key, handler.keyValues.get(key));
          // Every key is written to preferences, but only scmpconf and scmset stamp
          // configChangedAt.
          if (key.equals("scmpconf") || key.equals("scmset")) {
            configChanged = true;
          }
        }
        AppBrainPrefs.applyEditor(editor);
        if (configChanged) {
          AppHelpers.configChangedAt = System.currentTimeMillis();
        }
        try {
          UpdateChecker.updateLock.lock();
          // Listeners run on this worker thread while updateLock is held, before the result is
          // posted. They run after every 200 response, whether or not this package is listed.
          for (Runnable r : UpdateChecker.pendingRunnables) {
            r.run();
          }
        } finally {
          UpdateChecker.updateLock.unlock();
        }
        succeeded = true;
      }
    } catch (Exception e) {
      // ignore
    }

    UpdateChecker.UpdateInfo updateInfoForThisApp = null;
    for (UpdateChecker.UpdateInfo ui : updateInfo) {
      // If several entries name this package, the last one wins.
      if (ui.packageName.equals(manager.context.getPackageName())) {
        updateInfoForThisApp = ui;
      }
    }
    if (updateInfoForThisApp != null) {
      AppProperties conf = AppProperties.getInstance();
      // A dialog is due only when the installed versionCode is below the server's currentVersion.
      if (conf.versionCode < updateInfoForThisApp.currentVersion) {
        showDialog = true;
      }
      failed = !succeeded;
    }
    manager.lastCheckFailed = failed;
    manager.updateInfo = updateInfoForThisApp;
    manager.showDialog = showDialog;
    // The fields are set before posting, so handleResult on the main thread sees this check's
    // outcome.
    manager.handler.post(handleResult);
  }
}
