/*
 * Gathers facts about the app and its device when constructed, such as manifest data, installer,
 * language, Android ID, telephony countries, memory and OpenGL ES level. Any lookup that fails
 * falls back to an empty string, zero or null instead of throwing. The device ids and the
 * first-use time are computed lazily and persisted in the SDK preferences of AppBrainPrefs. The
 * first-use time is also queued to run once AppBrainPrefs finishes initializing. Callers reach the
 * shared object through getInstance, which requires the static instance to have been assigned.
 */
package app.core2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.util.Random;

import app.context.AppContext;

/**
 * Contains properties of the app on the device and related operating system parameters.
 */
public class AppProperties {
  /**
   * Read by getInstance, which throws while it is still null; volatile, so other threads see the
   * object once it is assigned.
   */
  public static volatile AppProperties instance;

  public static final class TelephonyInfo {
    public final String networkCountry;
    public final String simCountry;
    public final String simOperator;

    public TelephonyInfo(String networkCountry, String simCountry, String simOperator) {
      this.networkCountry = networkCountry;
      this.simCountry = simCountry;
      this.simOperator = simOperator;
    }
  }

  /**
   * Two forms of one persisted device identity: scmid is a 32-bit hash and newScmidEncoded an
   * encoded 8-byte hash, each derived from the same seed.
   */
  public static final class DeviceIds {
    public final int scmid;
    public final String scmidEncoded;
    public final String newScmidEncoded;

    public DeviceIds(int scmid, String scmidEncoded, String newScmidEncoded) {
      this.scmid = scmid;
      this.scmidEncoded = scmidEncoded;
      this.newScmidEncoded = newScmidEncoded;
    }
  }

  /**
   * The id of our app running in the device.
   */
  public final String appId;

  /**
   * Ids of the device, derived from the Android ID or, if there is none, from random numbers.
   */
  public final ValueProvider<DeviceIds> deviceIds;

  /**
   * ISO 639-1 language code of the user (such as "en" or "el").
   */
  public final String language;

  /**
   * Seconds since the epoch at first use, read from the SDK prefs or stored there when the
   * provider runs.
   */
  public final ValueProvider<Integer> installedSince;

  /**
   * The Android ID of the device, or an empty string if there is none.
   */
  public final String androidId;

  /**
   * The name of the app that installed this app, or an empty string.
   */
  public final String installer;

  /**
   * The name of the flavor of our app.
   */
  public final String flavor;

  /**
   * Network and SIM country ISO codes and SIM operator; each is empty when unavailable or when
   * TelephonyManager throws.
   */
  public final TelephonyInfo simInfo;

  public final int versionCode;

  /**
   * Total device memory in megabytes, or 0 if ActivityManager is missing or the memory query
   * throws.
   */
  public final int totalMemoryMb;

  /**
   * The reqGlEsVersion of the device configuration, or 0 without an ActivityManager.
   */
  public final int glEsVersion;

  /** targetSdkVersion defined in AndroidManifest.xml, or -1 if the manifest could not be read. */
  public int targetSdk = -1;

  /** Name of the android app package. */
  public volatile String packageName;

  public final int buildType;
  public final Bundle metaData;

  public AppProperties(int buildType, boolean isInstantApp) {
    this.buildType = buildType;

    Context context = AppContext.getContext();
    // The package name must be set before initManifestData, which looks up application info by it
    // and also fills targetSdk as a side effect.
    this.packageName = context.getPackageName();
    this.metaData = initManifestData();

    // The id falls back to the full package name when stripPrefix yields null; instant apps get a
    // suffix, so an id "demo" becomes "demo_instant".
    String appId = PackageUtils.stripPrefix(this.packageName);
    if (appId == null) {
      appId = this.packageName;
    }
    this.appId = isInstantApp ? appId + "_instant" : appId;
    this.language = context.getResources().getConfiguration().locale.getLanguage();
    // A device without an Android ID gets an empty string here; the lazy device ids below read the
    // setting again on their own.
    String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
    this.androidId = id == null ? "" : id;

    String installer = "";
    // getInstallerPackageName may return null or throw; both leave the installer empty.
    try {
      PackageManager pm = PackageUtil.getPackageManager2();
      installer = pm.getInstallerPackageName(packageName);
      if (installer == null) {
        installer = "";
      }
    } catch (Exception e) {
      // Fine
    }
    this.installer = installer;

    String flavor = null;
    // flavor stays null when the manifest could not be read or has no "flavor" metadata entry.
    if (metaData != null) {
      flavor = metaData.getString("flavor");
    }
    this.flavor = flavor;

    String networkCountry = "", simCountry = "", simOperator = "";
    try {
      TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
      networkCountry = tm.getNetworkCountryIso();
      if (networkCountry == null) {
        networkCountry = "";
      }
      simCountry = tm.getSimCountryIso();
      if (simCountry == null) {
        simCountry = "";
      }
      simOperator = tm.getSimOperator();
      if (simOperator == null) {
        simOperator = "";
      }
    } catch (Exception e) {
      // Fine
    }
    this.simInfo = new TelephonyInfo(networkCountry, simCountry, simOperator);

    versionCode = PackageUtils.getVersionCode(this.packageName);

    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    int tmpTotalMem = 0;
    if (activityManager != null) {
      try {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // totalMem is in bytes, so 4294967296 bytes gives 4096 MB; Throwable is caught so the
        // memory query can never break construction.
        tmpTotalMem = (int) (mi.totalMem / 1024 / 1024);
      } catch (Throwable e) {
        // OK
      }
    }
    totalMemoryMb = tmpTotalMem;
    int tmpGlEsVersion = 0;
    if (activityManager != null) {
      ConfigurationInfo deviceConfigurationInfo = activityManager.getDeviceConfigurationInfo();
      tmpGlEsVersion = deviceConfigurationInfo.reqGlEsVersion;
    }
    glEsVersion = tmpGlEsVersion;

    // The provider reuses the stored scmid and newscmid and only creates and saves new ones when
    // both read as 0, so the ids stay stable across runs.
    deviceIds = new LazyValue<DeviceIds>(new ValueProvider<AppProperties.DeviceIds>() {

      @Override
      public DeviceIds get() {
        PrefStore prefs = AppBrainPrefs.getInstance().getSdkPrefs();
        int scmid = 0;
        try {
          scmid = (int) prefs.getLong("scmid", 0);
        } catch (Exception e) {
          // Fine.
        }

        PrefStore prefs2 = AppBrainPrefs.getInstance().getSdkPrefs();
        long newScmid = 0;
        try {
          newScmid = prefs2.getLong("newscmid", 0);
        } catch (Exception e) {
          // Fine.
        }
        // Both zero means no id was saved yet; the Android ID becomes the seed, except null or
        // either of two listed values, which are treated as missing.
        if (scmid == 0L && newScmid == 0L) {
          String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
          if (id == null || id.equals("9774d56d682e549c") || id.equals("67ef2b122f51423f")) {
            // No proper id. Create one from random numbers.
            id = "";
          }
          // A missing seed is replaced by 16 random numbers from 97 to 112 appended as decimal
          // text, giving a seed of 32 to 48 digits.
          if (id.length() == 0) {
            Random r = new Random();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
              sb.append(r.nextInt(16) + 97);
            }
            id = sb.toString();
          }

          // scmid is the String.hashCode of the seed and newScmid comes from
          // AppHelpers.hashString; both are written together through applyEditor.
          scmid = id.hashCode();
          newScmid = AppHelpers.hashString(id);

          PrefStore prefs3 = AppBrainPrefs.getInstance().getSdkPrefs();
          PrefEditor ed = new PrefEditor(prefs3);
          ed.putInt("scmid", scmid);
          ed.putLong("newscmid", newScmid);
          AppBrainPrefs.applyEditor(ed);
        }
        // scmid is encoded big-endian into 4 bytes, URL-safe without padding or line breaks;
        // 0x01020304 becomes "AQIDBA".
        String encodedScmid = Base64.encodeToString(new byte[] {
            (byte) ((scmid >> 24) & 0xff), (byte) ((scmid >> 16) & 0xff),
            (byte) ((scmid >> 8) & 0xff), (byte) (scmid & 0xff) }, Base64.NO_PADDING
            | Base64.NO_WRAP | Base64.URL_SAFE);
        // newScmid is written least significant byte first, the reverse of the scmid order, so a
        // value of 1 gives the bytes 01 00 00 00 00 00 00 00.
        byte[] newIdBytes = new byte[8];
        for (int i = 0; i < 8; i++) {
          newIdBytes[i] = (byte) ((newScmid >> (8 * i)) & 0xffL);
        }
        String encodedNewScmid = Base64.encodeToString(newIdBytes, Base64.NO_PADDING
            | Base64.NO_WRAP | Base64.URL_SAFE);
        return new DeviceIds(scmid, encodedScmid, encodedNewScmid);
      }
    });

    installedSince = new LazyValue<Integer>(new ValueProvider<Integer>() {

      @Override
      public Integer get() {
        int installed = 0;
        PrefStore prefs = AppBrainPrefs.getInstance().getSdkPrefs();
        try {
          installed = (int) prefs.getLong("installed-since", 0);
        } catch (Exception e) {
          // Fine.
        }
        // 0 marks an unset or unreadable value; the current time is then stored in whole seconds,
        // so 1234567 ms gives 1234.
        if (installed == 0) {
          installed = (int) (System.currentTimeMillis() / 1000L);
          PrefStore prefs2 = AppBrainPrefs.getInstance().getSdkPrefs();
          PrefEditor edit = new PrefEditor(prefs2);
          edit.putInt("installed-since", installed);
          AppBrainPrefs.applyEditor(edit);
        }
        return installed;
      }
    });

    // Per AppBrainPrefs.runOnMainThread this waits in the post-init queue until initialization
    // completes, then runs on the background pool when called from the UI thread and in place
    // otherwise, so the first-use time is saved early.
    AppBrainPrefs.getInstance().runOnMainThread(new Runnable() {
      @Override
      public void run() {
        // Set the time at first app use, off the main thread.
        installedSince.get();
      }
    });
  }

  public static AppProperties getInstance() {
    if (instance == null) {
      throw new IllegalStateException("AppProperties.get() called before init()");
    }
    return instance;
  }

  /**
   * Triggers the lazy lookup, which reads and may write the SDK prefs, so it can block while
   * preferences are still loading.
   */
  public int getInstalledSince() {
    return installedSince.get();
  }

  /**
   * Returns the manifest metadata bundle, or null after logging when the lookup fails, in which
   * case targetSdk stays -1.
   */
  private Bundle initManifestData() {
    PackageManager pm = PackageUtil.getPackageManager2();
    try {
      ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      targetSdk = applicationInfo.targetSdkVersion;
      return applicationInfo.metaData;
    } catch (Exception e) {
      Utils.logWarning("initManifestData", e);
      return null;
    }
  }

  /**
   * Computes the device ids on first use and returns the encoded 8-byte id.
   */
  public String getNewScmid() {
    return deviceIds.get().newScmidEncoded;
  }
}
