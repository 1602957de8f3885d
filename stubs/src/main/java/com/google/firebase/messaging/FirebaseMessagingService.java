// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the real
// service needs Firebase's merged manifest and component registrars. Nothing delivers messages here;
// the service gets them only through these two methods.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onNewToken(String token) {
  }
}
