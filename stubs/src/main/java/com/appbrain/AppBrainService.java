// Stand-in for the ad network SDK's com.appbrain.AppBrainService (the SDK is not served): the alarm that
// SchedulerUtil sets wakes the SDK's update ping.
package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.UpdatePinger;

public class AppBrainService extends Service {
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    UpdatePinger.getInstance().scheduleUpdate();
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
