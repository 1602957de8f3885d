package com.appspot.swisscodemonkeys.libhotapps.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.zalnonex.TrackActivityReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;

import d.h.e.i_2;

import app.core2.MainThread;

import app.renvaren.Strings;
import renvaren.notifications.NotificationHelper;
import app.push.GcmRegistrar;
import i.f.d.p.b;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ads.view.Analytics;

public class RenvarenMessagingService extends FirebaseMessagingService {

  public static final String TAG = RenvarenMessagingService.class.getSimpleName();

  /**
   * A new token triggers a full registration again.
   */
  @Override
  public void a(String token) {
    GcmRegistrar.getInstance(this).register();
  }

  @Override
  public void a(b message) {
    Map<String, String> data = message.a();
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
        NotificationHelper.PairPair icons = new NotificationHelper.PairPair();
        String[] names = icons.names;
        names[0] = oneTitle;
        names[1] = twoTitle;
        // One count per icon to download
        CountDownLatch latch = new CountDownLatch(2);
        // Icons are loaded on the main thread while this thread blocks on the latch below.
        MainThread.execute(() -> NotificationHelper.loadIcons(oneIconUrl, icons, latch, twoIconUrl));
        // Waits at most 20 seconds; after a timeout or interrupt the notification is still shown,
        // possibly with missing bitmaps.
        waitForImages(latch);
        displayNotification(helper, icons.names, icons.bitmaps);
      }
    } else {
      // Other message types are copied into a bundle that is not used further here.
      Bundle bundle = new Bundle();
      Map<String, String> params = message.a();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        bundle.putString(entry.getKey(), entry.getValue());
      }
    }
  }

  private void displayNotification(NotificationHelper helper, String[] appNames, Bitmap[] icons) {
    // Needs both app names; a missing title shows up as the text "null".
    String msg = appNames[0] + ", " + appNames[1] + " and many more.";
    i_2 builder = new i_2(helper.context, "renvaren");
    builder.b(helper.context.getText(Strings.notif_title));
    builder.a(msg);
    // The small-icon resource id is forced to 0 here.
    builder.N.icon = 0;
    builder.a(true);
    builder.a(icons[0]);
    Intent trackedIntent = new Intent(helper.context, null);
    trackedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    trackedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    builder.f = TrackActivityReceiver.createPendingIntent(
        helper.context, "renvaren", trackedIntent, 1);
    Notification note = builder.a();
    // Vibration is cleared from the defaults after building, so the notification does not vibrate.
    note.defaults &= ~Notification.DEFAULT_VIBRATE;
    NotificationManager nm = (NotificationManager) helper.context
        .getSystemService(NOTIFICATION_SERVICE);
    // A fixed tag and id mean each new notification replaces the previous one.
    nm.notify(null, 1, note);
    Analytics.trackEvent("notification", "show", "renvaren", 1L);
    n.a.a.c_2.a(helper.context, 3);
  }

  private void waitForImages(CountDownLatch latch) {
    try {
      // The interrupt is swallowed, so the caller carries on as if the wait had ended.
      latch.await(20L, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
    }
  }
}
