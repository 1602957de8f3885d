/*
 * Reports package installs and uninstalls to RenvaRenTracker. On an install it also stores the
 * current time under notifications_last_installed in the default shared preferences.
 */
package com.appspot.swisscodemonkeys.libhotapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.core2.Utils;

import renvaren.notifications.ContextHolder;
import renvaren.tracking.RenvaRenTracker;

public class PackageReceiver extends BroadcastReceiver {

  public static final String TAG = PackageReceiver.class.getSimpleName();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Utils.isPackageIntent(intent)) {
      String packageName = Utils.packageNameOf(intent);
      if (Utils.isPackageAdded(intent)) {
        // The shared ContextHolder is created lazily from the application context, so the
        // preference write has a context even when nothing else has set one.
        if (ContextHolder.instance == null) {
          ContextHolder.instance = new ContextHolder(context.getApplicationContext());
        }
        PreferenceManager.getDefaultSharedPreferences(ContextHolder.instance.context).edit()
            .putLong("notifications_last_installed", System.currentTimeMillis()).apply();
        RenvaRenTracker.getInstance().reportInstall(packageName, false);
      } else if (Utils.isPackageRemoved(intent)) {
        RenvaRenTracker.getInstance().reportUninstall(packageName, false);
      }
    }
  }
}
