/*
 * Receives Firebase Cloud Messaging events. A new token triggers GcmRegistrar registration, and a
 * data message of type renvaren becomes a single notification naming two apps. The two titles come
 * directly from the message. The two icons are loaded on the UI thread by
 * NotificationHelper.loadIcons while the service thread waits on a two-count latch for up to 20
 * seconds. The notification is then built from whatever names and bitmaps the ImagePair holds.
 */
package com.appspot.swisscodemonkeys.libhotapps.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.zalnonex.TrackActivityReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.app.NotificationCompat;

import app.core2.UiUtils;

import app.renvaren.Strings;
import renvaren.notifications.NotificationHelper;
import app.push.GcmRegistrar;
import com.google.firebase.messaging.RemoteMessage;
import com.appspot.swisscodemonkeys.apps.R;
import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ads.view.Analytics;

public class RenvarenMessagingService extends FirebaseMessagingService {

  public static final String TAG = RenvarenMessagingService.class.getSimpleName();

  @Override
  public void onNewToken(String token) {
    GcmRegistrar.getInstance(this).register();
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    Map<String, String> data = message.getData();
    // Only "renvaren" messages produce a notification, and only while notifications are enabled in
    // GcmRegistrar.
    if ("renvaren".equals(data.get("msg_type"))) {
      String oneTitle = data.get("one_title");
      String oneIconUrl = data.get("one_icon_url");
      String twoTitle = data.get("two_title");
      String twoIconUrl = data.get("two_icon_url");
      NotificationHelper helper = NotificationHelper.getInstance(this);
      boolean notificationsEnabled = GcmRegistrar.getInstance(helper.context).isEnabled();
      if (notificationsEnabled) {
        NotificationHelper.ImagePair icons = new NotificationHelper.ImagePair();
        String[] names = icons.names;
        names[0] = oneTitle;
        names[1] = twoTitle;
        // One count per icon to download
        CountDownLatch latch = new CountDownLatch(2);
        // Loading runs on the UI thread while this service thread blocks on the latch in
        // waitForImages.
        UiUtils.runOnUiThread(() -> NotificationHelper.loadIcons(oneIconUrl, icons, latch, twoIconUrl));
        waitForImages(latch);
        // Runs after the wait, whether or not the latch reached zero.
        displayNotification(helper, icons.names, icons.bitmaps);
      }
    } else {
      Bundle bundle = new Bundle();
      Map<String, String> params = message.getData();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        bundle.putString(entry.getKey(), entry.getValue());
      }
    }
  }

  private void displayNotification(NotificationHelper helper, String[] appNames, Bitmap[] icons) {
    // Example: titles Foo and Bar give "Foo, Bar and many more."; a missing title appears as
    // "null" through string concatenation.
    String msg = appNames[0] + ", " + appNames[1] + " and many more.";
    NotificationCompat.Builder builder = new NotificationCompat.Builder(helper.context, "renvaren");
    builder.setContentTitle(helper.context.getText(Strings.notif_title));
    builder.setContentText(msg);
    builder.setSmallIcon(R.drawable.ic_notification);
    builder.setAutoCancel(true);
    // Only the first icon is shown, as the large icon.
    builder.setLargeIcon(icons[0]);
    // Tapping launches this app's launcher activity in a new task and clears any activities above
    // it.
    Intent trackedIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(helper.context.getPackageName());
    trackedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    trackedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    builder.setContentIntent(TrackActivityReceiver.createPendingIntent(
        helper.context, "renvaren", trackedIntent, 1));
    Notification note = builder.build();
    // Vibration is removed from the defaults, so the notification does not vibrate by default.
    note.defaults &= ~Notification.DEFAULT_VIBRATE;
    NotificationManager nm = (NotificationManager) helper.context
        .getSystemService(NOTIFICATION_SERVICE);
    // The fixed id 1 with no tag makes each new renvaren notification replace the previous one.
    nm.notify(null, 1, note);
    Analytics.trackEvent("notification", "show", "renvaren", 1L);
    ShortcutBadger.applyCount(helper.context, 3);
  }

  private void waitForImages(CountDownLatch latch) {
    try {
      // Waits at most 20 seconds; after a timeout or an interruption, the notification goes out
      // with whatever has loaded.
      latch.await(20L, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
    }
  }
}
