/*
 * Turns package installs and uninstalls into install events and sends them through an
 * EventReporter. checkPackageChanges drives the flow: it asks AppChangeMonitor for a change set,
 * applies it, then reports each changed row as an install or an uninstall. An install counts as
 * mediated when a click for the package was stored in the last 24 hours, and its event then reuses
 * that click's context. Otherwise the event carries a fresh list of co-installed reporter apps
 * taken from InstallerCache. Database reads and writes run on the RxJava io scheduler and are
 * awaited, so the report methods block their caller.
 */
package renvaren.tracking;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.context.AppContext;

import app.core.Billing;
import app.core.EventLogger;
import app.core.FallbackEventLogger;

import app.core2.AppProperties;
import app.core2.BackgroundTask;

import ads.view.Analytics;

import app.events.AppProto;
import app.events.EventSource;
import app.events.InstallEvent;
import app.events.InstallEventType;

import app.installs.db.AppInfoRow;

import app.reporting.EventReporter;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * Worker class for measuring installs that happen through clicks on a suggestion
 */
public class RenvaRenTracker {
  public static RenvaRenTracker instance;

  /**
   * Package names split from a comma-separated preference, falling back to a built-in default
   * list; order and duplicates are kept as read.
   */
  public final List<String> coInstalledPackages;
  public final EventReporter reporter;
  public final ClickCleaner clickCleaner = new ClickCleaner();

  public boolean enabled = true;

  public RenvaRenTracker() {
    EventReporter reporter = new EventReporter();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.get());
    coInstalledPackages = Arrays.asList(
            prefs.getString("potentiallyCoInstalledReporters",
                    "com.appspot.swisscodemonkeys.apps,"
                            + "com.appspot.swisscodemonkeys.renvaren,"
                            + "com.appspot.swisscodemonkeys.hotgames,"
                            + "com.zalnonex.pricedrops").split(","));
    this.reporter = reporter;
    // Prunes clicks older than 24 hours in the background each time a tracker is constructed.
    BackgroundTask.threadPool.execute(() -> clickCleaner.deleteExpiredClicks());
  }

  public static synchronized RenvaRenTracker getInstance() {
    if (instance == null) {
      instance = new RenvaRenTracker();
    }
    return instance;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void sendEvent(String pkg, InstallEventType type, final AppProto data) {
    if (!enabled || PreferenceManager.getDefaultSharedPreferences(AppContext.get()).
            getBoolean("tos", false)) {
      final InstallEvent event = InstallEvent.newBuilder()
              .setPackage(pkg)
              .setType(type)
              .setData(data)
              .setVersion(2)
              .build();

      // Clicks and impressions are sent with the reporter's default delay; every other event type
      // is sent with no delay.
      boolean isHA = type == InstallEventType.CLICK || type == InstallEventType.IMPRESSION;
      if (isHA) {
        reporter.send(EventSource.HOT_APPS, event.toByteArray(),
                reporter.defaultDelay);
      } else {
        reporter.send(EventSource.HOT_APPS, event.toByteArray(), 0);
      }

      // Mediated installs are also logged to analytics and to one of two event loggers, chosen by
      // whether billing is enabled.
      if (type == InstallEventType.RENVAREN_MEDIATED_INSTALL) {
        Analytics.logEvent("install", data.getSource(), pkg,
                data.getCoinstalledApps());
        (Billing.instance.isEnabled() ? EventLogger.getInstance() : new FallbackEventLogger())
                .report("med_inst", data.getCoinstalledApps());
      }
    }
  }

  public final AppProto reportInstall(String pkg, boolean isAppBrainApp) {
    String installer = null;
    try {
      // The installer lookup runs on the io scheduler; any failure leaves installer null, and the
      // event then has no installer field.
      installer = Maybe.fromCallable(
              () -> AppChangeMonitor.recordInstaller(pkg)).subscribeOn(Schedulers.io()).blockingGet();
    } catch (Exception e) {
      // ignore
    }
    return reportInstallWithInstaller(pkg, isAppBrainApp, installer);
  }

  public final AppProto reportInstallWithInstaller(final String pkg, boolean isAppBrainApp,
                                                   String installer) {
    // A null from loadClick gives an empty Maybe, so blockingGet yields null and the install is
    // not treated as mediated.
    final ClickCleaner.ClickRecord cr = Maybe.fromCallable(() -> {
      return clickCleaner.loadClick(pkg);
    }).subscribeOn(Schedulers.io()).blockingGet();

    AppProto.Builder data = cr == null ? buildCoInstalledReport()
            : cr.message.toBuilder();
    if (!TextUtils.isEmpty(installer)) {
      data.setInstaller(installer);
    }

    // Example: with the flag false and a stored click the type is RENVAREN_MEDIATED_INSTALL, and
    // without a click it is RENVAREN_MEASURED_INSTALL; with the flag true the other install type
    // is used whether or not a click exists.
    InstallEventType type = isAppBrainApp ? InstallEventType.APPBRAIN_INSTALL
            : cr == null ? InstallEventType.RENVAREN_MEASURED_INSTALL
            : InstallEventType.RENVAREN_MEDIATED_INSTALL;
    AppProto proto = data.build();
    sendEvent(pkg, type, proto);
    return proto;
  }

  public final void reportUninstall(String pkg, boolean isAppBrainApp) {
    // The stored installer is read before the row is marked uninstalled; a null result becomes an
    // empty Maybe, and blockingGet yields null.
    String installerPackage = Maybe.fromCallable(() -> {
      return AppChangeMonitor.instance.getInstalledAppInfo(pkg);
    }).subscribeOn(Schedulers.io()).blockingGet();
    try {
      // Failures while marking the row uninstalled are ignored, so the event is still sent.
      Completable.fromAction(() -> {
        AppChangeMonitor.instance.setInstalled(pkg, false);
      }).subscribeOn(Schedulers.io()).blockingAwait();
    } catch (Exception e) {
      // ignore
    }
    reportUninstallWithInstaller(pkg, isAppBrainApp, installerPackage);
  }

  public final void reportUninstallWithInstaller(final String pkg, boolean isAppBrainApp,
                                                 String installerPackage) {
    AppProto.Builder data = buildCoInstalledReport();
    if (!TextUtils.isEmpty(installerPackage)) {
      data.setInstaller(installerPackage);
    }

    InstallEventType type = isAppBrainApp ? InstallEventType.APPBRAIN_UNINSTALL
            : InstallEventType.RENVAREN_UNINSTALL;
    final AppProto proto = data.build();
    sendEvent(pkg, type, proto);
  }

  public AppProto.Builder buildCoInstalledReport() {
    AppProto.Builder result = AppProto.newBuilder();
    result.setCoinstalledApps(-1);
    for (String pkg : coInstalledPackages) {
      // Skips the app's own package so it never reports itself as co-installed.
      if (pkg.equals(AppProperties.getInstance().packageName)) {
        continue;
      }
      // Installed state comes from InstallerCache, so it can be up to 30 seconds old.
      if (InstallerCache.isInstalled(pkg)) {
        result.addCoInstalledReporter(pkg);
      }
    }
    return result;
  }

  public void checkPackageChanges() {
    boolean isAppBrainApp = AppProperties.getInstance().appId.equals("apps");
    // The change set is applied, which writes the rows and the new sequence number, before any
    // event is sent, so a later call does not see the same changes again.
    final AppChangeMonitor.ChangeSet changeSet = AppChangeMonitor.instance.computeChangeSet();
    AppChangeMonitor.instance.applyChangeSet(changeSet);
    for (AppInfoRow changed : changeSet.changedApps) {
      // A package reported only by the platform appears twice in the list, so it produces an
      // install event followed by an uninstall event.
      if (changed.isInstalled) {
        reportInstallWithInstaller(changed.packageName, isAppBrainApp, changed.installerPackage);
      } else {
        reportUninstallWithInstaller(changed.packageName, isAppBrainApp, changed.installerPackage);
      }
    }
    String changes = "changes " + changeSet.changedApps;
  }
}
