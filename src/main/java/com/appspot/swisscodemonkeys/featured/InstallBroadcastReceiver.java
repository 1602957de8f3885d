/*
 * Reacts to app install and removal broadcasts by refreshing the installed-package list and
 * calling SchedulerUtil.scheduleWakeup with 0.
 */
package com.appspot.swisscodemonkeys.featured;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.SchedulerUtil;

import app.core2.PackageUtil;
import app.core2.Utils;

public class InstallBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Utils.isPackageAdded(intent) || Utils.isPackageRemoved(intent)) {
      PackageUtil.getInstalledPackages2(0);
      SchedulerUtil.scheduleWakeup(0L);
    }
  }
}
