/*
 * Tells whether the active network is connected, via the application context's connectivity
 * service; no service or no active network means false. AppContext must already be set.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.context.AppContext;

/** Whether the device has a network connection. */
public final class ConnectionCheck {
  public static boolean isAvailable() {
    ConnectivityManager manager =
        (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
