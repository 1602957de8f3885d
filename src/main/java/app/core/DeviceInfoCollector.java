/*
 * Builds a DeviceInfo message describing the device, app, locale, battery, network, ad id,
 * location and install referrer, and expects to run off the UI thread. collectInfo reads shared
 * singletons such as AppProperties, VectorFeedPrefs, Billing, the SDK prefs, AdIdFetcher and
 * InstallReferrerClient, and writes the builder one field at a time, pairing each value with a bit
 * ORed into bitField0 or bitField1. recordTimestamp adds an elapsed-realtime checkpoint to an
 * optional list between stages, so callers can see where the time went. State carries across
 * calls: a one-shot ad id log flag, a location permission flag, a sticky location failure flag and
 * a process-wide cached install time.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import platform.context.Sdk;

import app.core2.AppProperties;
import app.core2.CachedValues;
import app.core2.Experiments;
import util.GlobalPrefs;
import app.core2.InstanceId;
import app.core2.PackageUtil;
import app.core2.PlatformSupport;
import app.core2.UiUtils;
import app.core2.Utils;

import i.f.e.c_2;

import app.events.EventType;
import app.events.TimingMetric;
import app.model.DeviceInfo;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DeviceInfoCollector {
    /**
     * When false, no ad id is fetched and the message carries appProperties.deviceId instead.
     */
    public final boolean fetchAdId;
    /**
     * Cleared on the first ad id fetch, so the fetch timing text is built only once per collector.
     */
    public boolean adIdLogPending = true;
    /**
     * Defaults to false; collectInfo tries to read a last known location only while this is true.
     */
    public boolean locationAllowed;

    public DeviceInfoCollector(boolean fetchAdId) {
        this.fetchAdId = fetchAdId;
    }

    /**
     * Runs synchronously and may block for a while: up to 500 ms or 5 s waiting for the ad id, and
     * 300 ms or 5000 ms waiting for the install referrer, with the shorter waits when useNetwork
     * is true. timings may be null; otherwise it gets one elapsed-realtime entry per checkpoint.
     */
    public final DeviceInfo collectInfo(boolean useNetwork, List<Long> timings) {
        // Running on the UI thread is only logged as a warning; the method carries on and can
        // block that thread.
        if (!!UiUtils.isOnUiThread()) {
            Utils.logWarningMessage("should be worker thread");
        }
        recordTimestamp(timings);
        AppProperties appProperties = AppProperties.getInstance();
        // One snapshot is taken up front, so score, counts, values and snapshot time all come from
        // the same state.
        VectorFeedPrefs.VectorSnapshot vectorSnapshot =
                (VectorFeedPrefs.VectorSnapshot) VectorFeedPrefs.instance.get();

        ScreenMetrics screenMetrics = ScreenMetrics.current();

        recordTimestamp(timings);

        DeviceInfo.Builder builder = DeviceInfo.newBuilder();
        DeviceInfo message;

        // Both clocks are read together, and currentTimeMillis is reused below for the time zone
        // offset so both values refer to the same instant.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        builder.h();
        message = builder.e;
        message.bitField0 |= 1;
        message.elapsedRealtime = elapsedRealtime;
        long currentTimeMillis = System.currentTimeMillis();
        builder.h();
        message = builder.e;
        message.bitField0 |= 2;
        message.currentTime = currentTimeMillis;

        recordTimestamp(timings);

        // Billing details write their own fields into the builder before the remaining device
        // fields.
        Billing.instance.details.addTo(builder);

        recordTimestamp(timings);
        {
            // Registering a null receiver for the sticky battery intent returns the last broadcast
            // without subscribing; if there is none, battery level and charging stay unset.
            Intent intent = Sdk.AppContext.get().registerReceiver
                    (null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Level is scaled to a percentage, e.g. level 45 with scale 50 gives 45 * 100 / 50
                // = 90.
                int batteryLevel = level * 100 / scale;
                builder.h();
                message = builder.e;
                message.bitField1 |= 0x8000;
                message.batteryLevel = batteryLevel;

                // Charging covers both charging and full; any other status, including the -1
                // default, counts as not charging.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                builder.h();
                message = builder.e;
                message.bitField1 |= 0x10000;
                message.charging = isCharging;
            }
        }

        recordTimestamp(timings);

        AdIdFetcher.AdIdInfo adIdInfo = null;
        if (fetchAdId) {
            long startMillis = SystemClock.elapsedRealtime();
            // With useNetwork the wait is capped at 500 ms, otherwise up to 5 seconds; a null
            // result falls through to the device id below.
            adIdInfo =
                    useNetwork
                            ? AdIdFetcher.getInstance().getAdId(500, TimeUnit.MILLISECONDS)
                            : AdIdFetcher.getInstance().getAdId(5, TimeUnit.SECONDS);
            if (adIdLogPending) {
                adIdLogPending = false;
                String fetchMessage =
                        "Fetching ad id took " + ((SystemClock.elapsedRealtime() - startMillis))
                                + ", result: " + adIdInfo;
            }
        }

        recordTimestamp(timings);
        // Only one identifier is sent: the ad id when one was obtained, otherwise the device id.
        // Limit tracking is written only when it is true.
        if (adIdInfo != null) {
            builder.h();
            DeviceInfo.setAdId(builder.e, adIdInfo.id);
            if (adIdInfo.limitTracking) {
                builder.h();
                message = builder.e;
                message.bitField1 |= 4;
                message.adIdLimitTracking = true;
            }
        } else {
            builder.h();
            DeviceInfo.setDeviceId(builder.e, appProperties.deviceId);
        }
        recordTimestamp(timings);

        builder.h();
        DeviceInfo.setAppKey(builder.e, appProperties.appKey);
        // The version code is sent as a string, not as a number.
        String versionCode = String.valueOf(appProperties.versionCode);
        builder.h();
        DeviceInfo.setVersionCode(builder.e, versionCode);
        builder.h();
        message = builder.e;
        message.bitField1 |= 0x10000000;
        message.launchCount = appProperties.launchCount;
        builder.h();
        message = builder.e;
        message.bitField1 |= 0x400000;
        message.sdkBuildDate = 20200504;
        builder.h();
        DeviceInfo.setPackageName(builder.e, appProperties.packageName);
        builder.h();
        DeviceInfo.setOsVersion(builder.e, Build.VERSION.RELEASE);
        int versionNumber = appProperties.getVersionNumber();
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x80;
        message.versionNumber = versionNumber;

        builder.h();
        message = builder.e;
        message.bitField0 |= 0x100;
        message.score = vectorSnapshot.score;
        builder.h();
        DeviceInfo.setLanguage(builder.e, appProperties.localeInfo.language);
        builder.h();
        DeviceInfo.setCountry(builder.e, appProperties.localeInfo.country);
        builder.h();
        DeviceInfo.setDevice(builder.e, Build.DEVICE);
        builder.h();
        DeviceInfo.setProduct(builder.e, android.os.Build.PRODUCT);
        builder.h();
        DeviceInfo.setManufacturer(builder.e, Build.MANUFACTURER);
        builder.h();
        DeviceInfo.setModel(builder.e, Build.MODEL);
        recordTimestamp(timings);

        builder.h();
        message = builder.e;
        message.bitField0 |= 0x40000000;
        message.sdkInt = Build.VERSION.SDK_INT;
        // Offset in milliseconds at currentTimeMillis, so any daylight saving shift in force at
        // that instant is included.
        int timeZoneOffset = TimeZone.getDefault().getOffset(currentTimeMillis);
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x20000000;
        message.timeZoneOffset = timeZoneOffset;
        recordTimestamp(timings);

        AsyncTask2 settings = AsyncTask2.Holder.INSTANCE;
        builder.h();
        message = builder.e;
        message.bitField0 = 0x8000 | message.bitField0;
        message.sdkVersion = 185;

        // The stored referrer is sent only when present in the SDK prefs.
        String ref = GlobalPrefs.instance.getSdkPrefs().getString("ref", (String) null);
        if (ref != null) {
            builder.h();
            DeviceInfo.setReferrer(builder.e, ref);
        }
        recordTimestamp(timings);

        // Both counters default to 0 when the prefs hold no value.
        int pingCount = GlobalPrefs.instance.getSdkPrefs().getInt("pingcount", 0);
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x20000;
        message.pingCount = pingCount;
        int initCalled = GlobalPrefs.instance.getSdkPrefs().getInt("init_called2", 0);
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x40000;
        message.initCalled = initCalled;

        // installTime is a static cache filled once per process; a failure or a null PackageInfo
        // stores 0, so the lookup is not retried.
        if (installTime == null) {
            try {
                PackageInfo packageInfo = PackageUtil.getPackageManager()
                        .getPackageInfo(Sdk.AppContext.get().getPackageName(), 0);
                installTime = packageInfo == null ? 0L : packageInfo.firstInstallTime;
            } catch (Throwable t) {
                t.printStackTrace();
                installTime = 0L;
            }
        }
        // Sent in whole seconds, e.g. 123456 ms becomes 123.
        long installSeconds = installTime / 1000L;
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x80000;
        message.firstInstallTime = installSeconds;

        int cachedValue = CachedValues.value.get().intValue();
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x100000;
        message.cachedValue = cachedValue;
        recordTimestamp(timings);

        int freeStorageKb = PlatformSupport.getInstance().getFreeStorageKb();
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x200000;
        message.freeStorageKb = freeStorageKb;
        recordTimestamp(timings);

        builder.h();
        message = builder.e;
        message.bitField0 |= 0x400000;
        message.densityDpi = screenMetrics.densityDpi;

        // Network code is 1000 * (type + 1) + subtype, e.g. type 1 with subtype 0 gives 2000; 1
        // means no active network, and 0 remains when the lookup throws.
        int ni = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) Sdk.AppContext.get()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();

            if (networkInfo == null) {
                ni = 1;
            } else {
                ni = 1000 * (networkInfo.getType() + 1);
                ni += networkInfo.getSubtype();
            }
        } catch (Exception ignored) {
        }
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x800000;
        message.networkType = ni;
        recordTimestamp(timings);

        // Impression, click and install counters are read from SDK prefs, each defaulting to 0.
        int owImpressions = GlobalPrefs.instance.getSdkPrefs().getInt("ow_imp", 0);
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x1000000;
        message.owImpressions = owImpressions;
        int owClicks = GlobalPrefs.instance.getSdkPrefs().getInt("ow_click", 0);
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x2000000;
        message.owClicks = owClicks;
        int owInstalls = GlobalPrefs.instance.getSdkPrefs().getInt("ow_inst", 0);
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x4000000;
        message.owInstalls = owInstalls;

        builder.h();
        DeviceInfo.setVariant(builder.e, appProperties.localeInfo.variant);

        builder.h();
        message = builder.e;
        message.bitField1 |= 0x40000;
        message.widthDp = screenMetrics.widthDp;
        builder.h();
        message = builder.e;
        message.bitField1 |= 0x80000;
        message.heightDp = screenMetrics.heightDp;

        String[] supportedAbis;
        // SUPPORTED_ABIS exists from API 21; older releases offer only the primary and secondary
        // ABI, either of which may be null or empty.
        if (Build.VERSION.SDK_INT >= 21) {
            //noinspection AndroidLintNewApi
            supportedAbis = Build.SUPPORTED_ABIS;
        } else {
            supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        // ABIs fold into a bitmask, e.g. arm64-v8a plus armeabi-v7a gives 4 | 2 = 6; null, empty
        // and unknown add nothing, and any other name is only logged.
        int supportedArchitectures = 0;
        for (String arch : supportedAbis) {
            if (arch == null) {
                arch = "";
            }
            switch (arch) {
                case "armeabi":
                    supportedArchitectures |= 1 << 0;
                    break;
                case "armeabi-v7a":
                    supportedArchitectures |= 1 << 1;
                    break;
                case "arm64-v8a":
                    supportedArchitectures |= 1 << 2;
                    break;
                case "x86":
                    supportedArchitectures |= 1 << 3;
                    break;
                case "x86_64":
                    supportedArchitectures |= 1 << 4;
                    break;
                case "":
                case "unknown":
                    break;
                default:
                    Utils.logDebugMessage("Unknown ABI: " + arch);
                    break;
            }
        }

        builder.h();
        message = builder.e;
        message.bitField1 |= 0x20000;
        message.supportedAbis = supportedArchitectures;
        builder.h();
        message = builder.e;
        message.bitField1 |= 0x100000;
        message.widthPixels = appProperties.widthPixels;
        builder.h();
        message = builder.e;
        message.bitField1 |= 0x200000;
        message.heightPixels = appProperties.heightPixels;

        // The extra value is sent only when it is neither null nor empty.
        String extraParam = settings.getString("extra", null);
        if (!TextUtils.isEmpty(extraParam)) {
            builder.h();
            DeviceInfo.setExtra(builder.e, extraParam);
        }

        // Negative counts are treated as absent and left unset.
        if (vectorSnapshot.countShort >= 0) {
            builder.h();
            message = builder.e;
            message.bitField1 |= 0x2000;
            message.countShort = vectorSnapshot.countShort;
        }
        if (vectorSnapshot.countLong >= 0) {
            builder.h();
            message = builder.e;
            message.bitField1 |= 0x4000;
            message.countLong = vectorSnapshot.countLong;
        }
        // Each snapshot value is added in array order; an empty array adds nothing.
        if (vectorSnapshot.values.length > 0) {
            for (int l : vectorSnapshot.values) {
                builder.h();
                message = builder.e;
                i.f.e.o_2.c_2 list = message.snapshotValues;
                // Copy the list before adding if it is not modifiable
                if (!((c_2) list).d) {
                    message.snapshotValues = i.f.e.m_2.a(list);
                }
                i.f.e.n_2 intList = (i.f.e.n_2) message.snapshotValues;
                intList.a(intList.f, l);
            }
        }

        // Snapshot time is sent in seconds, like the install time.
        long snapshotSeconds = vectorSnapshot.timeMillis / 1000L;
        builder.h();
        message = builder.e;
        message.bitField0 |= 0x80000000;
        message.snapshotTime = snapshotSeconds;
        // billingActive is written only when billing is enabled; otherwise the field stays unset.
        if (Billing.instance.isEnabled()) {
            builder.h();
            message = builder.e;
            message.bitField1 |= 1;
            message.billingActive = true;
        }

        builder.h();
        DeviceInfo.setInstallerPackage(builder.e, appProperties.installerPackage);

        // This flag comes from AdIdState and is separate from the ad id's own limitTracking value.
        if (isAdTrackingLimited()) {
            builder.h();
            message = builder.e;
            message.bitField1 |= 0x100;
            message.trackingLimited = true;
        }

        recordTimestamp(timings);
        // Location is read only when the message does not block it, the caller allowed it,
        // tracking is not limited, the useloc setting is 1 (its default) and no earlier attempt
        // has failed.
        if (!builder.e.isLocationBlocked() && locationAllowed && !isAdTrackingLimited() &&
                AsyncTask2.Holder.INSTANCE.getInt("useloc", 1) == 1 && !locationFailed) {
            // Do location stuff
            Location bestLocation = null;
            try {
                LocationManager locationManager = (LocationManager) Sdk.AppContext.get()
                        .getSystemService(Context.LOCATION_SERVICE);
                // failedProviders counts providers whose call threw: it starts at 1, drops to 0
                // once the GPS call returns, and the network call adds 1 if it throws, so 2 means
                // both threw. With no LocationManager it stays 0.
                int failedProviders = 0;
                if (locationManager != null) {
                    failedProviders = 1;
                    try {
                        bestLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        failedProviders = 0;
                    } catch (Exception ignore) {
                    }
                    try {
                        Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        // The network fix replaces GPS when GPS gave nothing or the network fix is
                        // newer; when both are null the result stays null.
                        if (bestLocation == null || network != null && network.getTime() > bestLocation.getTime()) {
                            bestLocation = network;
                        }
                    } catch (Exception ignore) {
                        failedProviders++;
                    }
                }
                // Stop asking for locations once both providers fail
                locationFailed = failedProviders == 2;
                if (bestLocation != null) {
                    // Fixes older than one hour (1000 * 60 * 60 = 3,600,000 ms) are discarded
                    // instead of being sent.
                    if (bestLocation.getTime() < System.currentTimeMillis() - (1000 * 60 * 60)) {
                        bestLocation = null; // location old
                    }
                }
            } catch (Throwable t) {
                // Any other error also sets locationFailed, which this class never resets, so
                // later calls on this collector skip location.
                locationFailed = true;
            }
            if (bestLocation != null) {
                // Coordinates are narrowed from double to float before they are stored.
                float latitude = (float) bestLocation.getLatitude();
                builder.h();
                message = builder.e;
                message.bitField1 |= 0x40;
                message.latitude = latitude;
                float longitude = (float) bestLocation.getLongitude();
                builder.h();
                message = builder.e;
                message.bitField1 |= 0x80;
                message.longitude = longitude;
            }
        }
        recordTimestamp(timings);
        String instanceId = InstanceId.instanceId.get();
        builder.h();
        DeviceInfo.setInstanceId(builder.e, instanceId);
        recordTimestamp(timings);

        // The install referrer wait has its own timeouts: 300 ms with useNetwork, 5000 ms
        // otherwise.
        int timeoutMillis = useNetwork ? 300 : 5000;

        InstallReferrerClient installReferrerClient = InstallReferrerClient.getInstance(Sdk.AppContext.get());
        TimeUnit unit = TimeUnit.MILLISECONDS;

        long waitStart = SystemClock.elapsedRealtime();
        try {
            // await returns on count-down or timeout; a timeout raises nothing and just leaves
            // referrerDetails as it is. Only an interrupt sends a PROBLEM event.
            installReferrerClient.fetchLatch.await(timeoutMillis, unit);
        } catch (InterruptedException e) {
            EventLogger.create(EventType.PROBLEM,
                    "Getting install referrer timed out after " + timeoutMillis + " " + unit).send();
        }
        // The measured wait goes out as a debug event whether the wait ended by count-down,
        // timeout or interrupt.
        EventLogger.Event waitEvent = EventLogger.create(EventType.DEBUG, "InstallReferrerWait");
        waitEvent.put(TimingMetric.TIME, (int) (SystemClock.elapsedRealtime() - waitStart));
        waitEvent.send();

        InstallReferrerClient.ReferrerDetails rd = installReferrerClient.referrerDetails;
        // Empty referrer strings and zero timestamps are treated as absent and left unset.
        if (rd != null) {
            if (!TextUtils.isEmpty(rd.installReferrer)) {
                builder.h();
                DeviceInfo.setInstallReferrer(builder.e, rd.installReferrer);
            }
            if (rd.installBeginTimestamp != 0) {
                builder.h();
                message = builder.e;
                message.bitField1 |= 0x1000000;
                message.installBeginTimestamp = rd.installBeginTimestamp;
            }
            if (rd.referrerClickTimestamp != 0) {
                builder.h();
                message = builder.e;
                message.bitField1 |= 0x2000000;
                message.referrerClickTimestamp = rd.referrerClickTimestamp;
            }
        }

        recordTimestamp(timings);

        int screenState = PlatformSupport.getInstance().getScreenState(Sdk.AppContext.get());
        builder.h();
        message = builder.e;
        message.bitField1 |= 0x8000000;
        message.screenState = screenState;

        // Experiment bits are sent as a long and written on every call.
        long experimentBits = Experiments.getExperimentBits();
        builder.h();
        message = builder.e;
        message.bitField1 |= 0x4000000;
        message.experimentBits = experimentBits;

        recordTimestamp(timings);

        return builder.f();
    }

    /**
     * Reads the shared AdIdState flag; it both marks the message and rules out the location
     * lookup.
     */
    public final boolean isAdTrackingLimited() {
        AdIdState adIdState = AdIdState.getInstance();
        return adIdState.limitAdTracking;
    }

    /**
     * volatile, so a failure recorded on one thread stops location lookups in collectInfo calls on
     * other threads.
     */
    public volatile boolean locationFailed = false;

    /**
     * Process-wide first install time in milliseconds; null until the first collectInfo call fills
     * it.
     */
    public static Long installTime;

    /**
     * Null timings turns checkpoints off; otherwise each call appends the current elapsed
     * realtime.
     */
    public final void recordTimestamp(List<Long> timings) {
        if (timings != null) {
            timings.add(SystemClock.elapsedRealtime());
        }
    }
}
