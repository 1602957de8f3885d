/*
 * Builds the messaging service under Robolectric, turns its push flag on and hands it a data
 * message naming two apps, with icon URLs on the stub server. The delivery runs on its own thread
 * and is awaited. The notification with id 1 and no tag is then read from the shadow
 * NotificationManager and its text checked.
 */
package com.appspot.swisscodemonkeys.libhotapps.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import app.push.GcmRegistrar;
import com.zalnonex.login.LoginTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class RenvarenMessagingServiceTest {
  @Rule public ServerRule server = new ServerRule();

  /** A "renvaren" data message shows the two-app notification. */
  @Test
  public void renvarenMessageShowsNotification() throws Exception {
    RenvarenMessagingService service = Robolectric.setupService(RenvarenMessagingService.class);
    // Sets the same gcm_enabled key that the preference switch in PushHandlersTest uses, and
    // commits it at once.
    GcmRegistrar.getInstance(service).prefs.edit().putBoolean("gcm_enabled", true).commit();
    Bundle data = new Bundle();
    data.putString("msg_type", "renvaren");
    data.putString("one_title", "First app");
    // The icon URLs point at the local stub server, so any icon fetch stays within the test.
    data.putString("one_icon_url", server.server.httpUrl() + "/icon/one.png");
    data.putString("two_title", "Second app");
    data.putString("two_icon_url", server.server.httpUrl() + "/icon/two.png");
    // the messaging service delivers on a worker thread
    Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
    delivery.start();
    // waitFor keeps idling the main looper while the thread is alive, so any work it posts there
    // can run.
    LoginTest.waitFor(() -> !delivery.isAlive());
    NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification note = shadowOf(nm).getNotification(null, 1);
    // The text joins both titles and adds a fixed ending.
    assertEquals("First app, Second app and many more.",
        note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }
}
