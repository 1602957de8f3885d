/*
 * Gets the install referrer from the Play Store referrer service and caches it in the SDK
 * preferences. The constructor's main-thread task restores a cached referrer. If none exists and
 * fewer than five attempts were made, it raises the stored attempt count and calls connect().
 * connect() binds to the service and reports a response code to a listener; code 0 reads the
 * referrer through handleServiceResponse(), which fills referrerDetails and the preferences.
 * Whenever the listener runs, it closes the connection and releases connectedLatch, which is also
 * released at once when no attempt is made.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import app.events.EventType;
import app.events.TimingMetric;

import app.api.AppContext;
import app.core2.PrefEditor;
import app.core2.PrefStore;
import app.core2.SdkCore;
import app.core2.Utils;
import app.proto.PingEventType;
import app.util.AppSettings;

import i.a.a.a.a;
import i.a.a.a.b;
import i.a.a.a.c_2;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * This class helps to get the install referrer that is passed when an app is installed by Google
 * Play with an referrer specified.
 */
public class InstallReferrerClient {

  /**
   * Small data class to hold useful data returned by the install referrer service.
   */
  public static class ReferrerDetails {

    /**
     * The referrer returned by Google Play.
     */
    public final String installReferrer;
    /**
     * The timestamp of when the referrer link was clicked.
     */
    public final int referrerClickTimestamp;
    /**
     * The timestamp of when the app install began.
     */
    public final int installBeginTimestamp;

    /**
     * Timestamps arrive as long but are narrowed to int, matching the int preferences they are
     * cached in.
     */
    public ReferrerDetails(String installReferrer, long referrerClickTimestamp,
        long installBeginTimestamp) {
      this.installReferrer = installReferrer;
      this.referrerClickTimestamp = (int) referrerClickTimestamp;
      this.installBeginTimestamp = (int) installBeginTimestamp;
    }

    @Override
    public String toString() {
      return "InstallReferrerDetails{"
          + "installReferrer='" + installReferrer + '\''
          + ", referrerClickTimestamp=" + referrerClickTimestamp
          + ", installBeginTimestamp=" + installBeginTimestamp
          + '}';
    }
  }

  /**
   * Shared instance, created lazily by getInstance().
   */
  public static InstallReferrerClient instance;

  /**
   * Written by the main-thread task and by the response handler; volatile makes each write visible
   * to other threads.
   */
  public volatile ReferrerDetails referrerDetails;
  /**
   * Persisted in the preferences, so the limit of five attempts holds across runs of the app.
   */
  public int referrerAttempts;
  /**
   * Counted down once: when the referrer is already cached, when attempts are used up, or when the
   * service listener finishes.
   */
  public final CountDownLatch connectedLatch = new CountDownLatch(1);

  public InstallReferrerClient(final Context appContext) {
    SdkCore.instance.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        PrefStore prefs = SdkCore.instance.getSdkPrefs();
        referrerAttempts = prefs.getInt("install_referrer_attempts", 0);
        String installReferrer = prefs.getString("install_referrer", null);
        // A cached referrer string, even an empty one, counts as known and prevents another
        // service call.
        if (installReferrer != null) {
          referrerDetails = new ReferrerDetails(installReferrer,
              prefs.getInt("referrer_click_timestamp", 0),
              prefs.getInt("install_begin_timestamp", 0));
        }
        // Example: a stored count of 4 makes this the fifth attempt and saves 5; a later run sees
        // 5 and only releases the latch.
        if (referrerDetails == null && referrerAttempts < 5) {
          referrerAttempts++;
          // The count is saved before connecting, so an attempt is counted even if connect()
          // throws.
          PrefEditor editor = new PrefEditor(SdkCore.instance.getSdkPrefs());
          editor.putInt("install_referrer_attempts", referrerAttempts);
          SdkCore.save(editor);
          final Context context = appContext;
          try {
            connect(context);
            // Enqueued whenever connect() returns without throwing, whatever the service later
            // reports.
            UpdatePinger.getInstance()
                .enqueue(UpdatePinger.buildEvent(PingEventType.REFERRER_DEP_PRESENT));
          } catch (Throwable e) {
            // A missing class means the referrer library is absent, which is reported as an event
            // and logged as an error; other failures are only logged at debug level.
            if (e instanceof NoClassDefFoundError || e instanceof ClassNotFoundException) {
              UpdatePinger.getInstance()
                  .enqueue(UpdatePinger.buildEvent(PingEventType.REFERRER_DEP_NOT_PRESENT));
              Log.println(Log.ERROR, "AppBrain", "Couldn't find referrer API dependency. "
                  + "Please check https://bit.ly/2LjzK2N for the correct AppBrain "
                  + "SDK setup.");
            } else {
              Utils.logDebug("conn installref", e);
            }
          }
        } else {
          connectedLatch.countDown();
        }
      }
    });
  }

  /**
   * Gets the {@link InstallReferrerClient} instance.
   *
   * @param context An Android context.
   * @return Returns the install referrer client instance.
   */
  public static synchronized InstallReferrerClient getInstance(Context context) {
    if (instance == null) {
      // The application context is kept, so the singleton doesn't hold on to the caller's context.
      instance = new InstallReferrerClient(context.getApplicationContext());
    }
    return instance;
  }

  public final void connect(final Context context) {
    // Start time for the timing metric sent after a successful fetch.
    final long startTime = SystemClock.elapsedRealtime();
    if (context == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    }
    b clientImpl = new b(context);
    final a referrerClient = clientImpl;

    final c_2 referrerStateListener =
        new c_2() {
          @Override
          public void a(int responseCode) {
            // Code 0 reads and stores the referrer and sends the timing entry, and 3 logs a
            // developer error. Other codes, such as the 1 and 2 raised below, only lead to the
            // close step.
            switch (responseCode) {
              case 0:
                try {
                  handleServiceResponse(InstallReferrerClient.this, context, referrerClient);
                  DebugLog.LogEntry entry = DebugLog.newEntry(EventType.DEBUG, "InstallReferrerFetch");
                  entry.putCounter(TimingMetric.TIME, (int) (SystemClock.elapsedRealtime() - startTime));
                  entry.submit();
                } catch (Exception e) {
                  Utils.logDebug("handle_referrer_resp", e);
                }
                break;
              case 3:
                Utils.logDebugMessage("developer error");
                break;
              default:
                break;
            }
            // Close the connection to the referrer service.
            b client = (b) referrerClient;
            // State 3 marks the client as closed, so a later connect() on it is refused.
            client.a_4 = 3;
            if (client.d_4 != null) {
              AppSettings.logVerbose("InstallReferrerClient", "Unbinding from service.");
              client.b.unbindService(client.d_4);
              client.d_4 = null;
            }
            client.c = null;
            // Released after every listener run, including failures.
            connectedLatch.countDown();
          }
        };

    // Bind to the Play Store's install referrer service.
    if (clientImpl.a()) {
      AppSettings.logVerbose("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
      referrerStateListener.a(0);
      return;
    }
    // State 1 (connecting) or 3 (closed) rejects the call with response code 3; any other state
    // starts a new bind.
    int clientState = clientImpl.a_4;
    String message;
    if (clientState == 1) {
      message = "Client is already in the process of connecting to the service.";
    } else if (clientState == 3) {
      message = "Client was already closed and can't be reused. Please create another instance.";
    } else {
      AppSettings.logVerbose("InstallReferrerClient", "Starting install referrer service setup.");
      Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
      intent.setComponent(new ComponentName("com.android.vending",
          "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
      List<ResolveInfo> services = clientImpl.b.getPackageManager().queryIntentServices(intent, 0);
      ServiceInfo serviceInfo;
      // Only the first resolved service is considered, and it must belong to the Play Store
      // package and have a name.
      if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
        String packageName = serviceInfo.packageName;
        String name = serviceInfo.name;
        if ("com.android.vending".equals(packageName) && name != null) {
          PackageManager packageManager = clientImpl.b.getPackageManager();
          boolean compatible;
          try {
            // The Play Store package must meet a minimum version code; a missing package counts as
            // incompatible.
            compatible = packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
          } catch (PackageManager.NameNotFoundException e) {
            compatible = false;
          }
          if (compatible) {
            Intent serviceIntent = new Intent(intent);
            // The connection is stored on the client before binding, so the listener's close step
            // can unbind it.
            b.b_2 connection = (b.b_2) (clientImpl.d_4 = clientImpl.new b_2(referrerStateListener, null));
            // On a successful bind the response arrives later through the connection; a refused
            // bind resets the state and reports code 1.
            if (clientImpl.b.bindService(serviceIntent, connection, 1)) {
              AppSettings.logVerbose("InstallReferrerClient", "Service was bonded successfully.");
              return;
            }
            AppSettings.logError("InstallReferrerClient", "Connection to service is blocked.");
            clientImpl.a_4 = 0;
            referrerStateListener.a(1);
            return;
          }
        }
        // Reached when the first service isn't the Play Store one or the version check fails; both
        // report code 2, as a device without the service does.
        AppSettings.logError("InstallReferrerClient",
            "Play Store missing or incompatible. Version 8.3.73 or later required.");
        clientImpl.a_4 = 0;
      } else {
        clientImpl.a_4 = 0;
        AppSettings.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
      }
      referrerStateListener.a(2);
      return;
    }
    AppSettings.logError("InstallReferrerClient", message);
    referrerStateListener.a(3);
  }

  public static void handleServiceResponse(InstallReferrerClient installReferrerClient, Context context, a referrerClient) throws RemoteException {
    b clientImpl = (b) referrerClient;
    // Called from the code-0 path; an unconnected client is an error here.
    if (!clientImpl.a()) {
      throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }

    Bundle bundle = new Bundle();
    // The request bundle carries this app's own package name.
    bundle.putString("package_name", clientImpl.b.getPackageName());

    Bundle extras;
    try {
      // A remote failure resets the client state, is logged and is rethrown; the listener catches
      // it, so the connection is still closed and the latch released.
      extras = clientImpl.c.a(bundle);
    } catch (RemoteException e) {
      AppSettings.logError("InstallReferrerClient", "RemoteException getting install referrer information");
      clientImpl.a_4 = 0;
      throw e;
    }

    // A missing referrer becomes an empty string, so it is still cached and stops further
    // attempts.
    String referrerUrl = extras.getString("install_referrer");
    if (referrerUrl == null) {
      referrerUrl = "";
    }

    // The service reports timestamps in seconds; they are narrowed to int before caching.
    installReferrerClient.referrerDetails =
        new ReferrerDetails(referrerUrl, (int) extras.getLong("referrer_click_timestamp_seconds"),
            (int) extras.getLong("install_begin_timestamp_seconds"));
    // Saved under the same keys the constructor reads on the next run.
    PrefEditor editor = new PrefEditor(SdkCore.instance.getSdkPrefs());
    editor.putString("install_referrer", referrerUrl);
    editor.putInt("install_begin_timestamp", installReferrerClient.referrerDetails.installBeginTimestamp);
    editor.putInt("referrer_click_timestamp", installReferrerClient.referrerDetails.referrerClickTimestamp);
    SdkCore.save(editor);
    AppContext.setReferrer(referrerUrl);
  }
}
