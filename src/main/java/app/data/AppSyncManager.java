/*
 * Keeps a local SQLite table of the device's apps in step with the package manager and with a
 * server, and offers helpers that open the market, settings, uninstall or launch screens for a
 * package. getInstance builds one process-wide manager and runs initialize, which loads
 * preferences, opens the database with its two table helpers and reads the package exclusion list;
 * releaseInstance closes the database and saves browse scores. scanInstalledPackages reconciles
 * the apps table with a given package list. syncLocalApps and syncBlocks diff local state against
 * the last synced snapshot kept in a private file, exchange changes through SyncClient over the
 * cached RPC client, apply the changed ids and store the server's items as the next snapshot.
 * Fetched and recommended apps arrive as JSON strings inside protocol buffer responses and become
 * AppItem rows.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppList;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockSyncRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockSyncResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockType;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.FetchAppsRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.FetchAppsResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.FetchRecommendationsResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.NewSyncRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.NewSyncResponse;

import app.core2.AppHelpers;

import app.core.ConnectionCheck;

import app.core2.AppProperties;
import app.core2.BackgroundTask;
import app.core2.ErrorReporter;
import app.core2.PackageUtil;

import app.cache.model.AppItem;

import app.login.LoginManager;

import api.ApiException;

import app.sync.SyncEngine.Change;
import app.sync.JsonItemList;
import app.sync.SyncClient;
import app.sync.SyncClient.ChangeResolver;
import app.sync.SyncClient.SyncOutcome;
import app.sync.SyncClient.SyncTransport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are set by initialize rather than the constructor, so dbHelper, appDao,
 * recommendationDao and packageFilter stay null until it has run.
 */
public class AppSyncManager {
  public Context context;
  public AppDatabase dbHelper;
  public AppsDao appDao;
  public AppTable recommendationDao;
  public PackageFilter packageFilter;
  
  /**
   * In-memory browse scores, filled from the "recentbrowse" file by loadRecentBrowse and written
   * back by saveRecentBrowse; browseLoaded gates both so a cache never read from the file cannot
   * replace it.
   */
  public ScoreCache recentBrowse = new ScoreCache();
  public boolean browseLoaded = false;
  
  /**
   * Assigned and cleared only inside the synchronized static methods getInstance and
   * releaseInstance.
   */
  public static AppSyncManager instance;
  
  /** Timestamp of the last successful sync (in ms) */
  public long lastSync = 0;

  /**
   * Pairs the apps parsed from a fetch response with the server's result code, both fixed at
   * construction.
   */
  public static class SyncResult {
    public final List<AppItem> apps;
    public final int resultCode;
    
    public SyncResult(List<AppItem> a, int r) {
      apps = a;
      resultCode = r;
    }
  }

  /**
   * Keeps the application context so the singleton does not hold an activity, and any context
   * passed later is ignored. initialize runs under the class lock, so a concurrent caller waits
   * until the database is open and the filter is loaded.
   */
  public static synchronized AppSyncManager getInstance(Context context) {
    if (instance == null) {
      instance = new AppSyncManager(context.getApplicationContext());
      instance.initialize();
    }
    return instance;
  }
  
  /**
   * Closes the database, saves the recent browse scores and drops the
   * instance.
   */
  public static synchronized void releaseInstance() {
    if (instance != null) {
      SQLiteDatabase database = instance.dbHelper.database;
      if (database != null) {
        database.close();
      }
      // saveRecentBrowse only queues the write on the thread pool; the runnable holds its own
      // reference to this manager, so clearing the instance right after does not cancel the save.
      instance.saveRecentBrowse();
      instance = null;
    }
  }
  
  /**
   * Shared RPC client used by both sync transports and by fetchApps.
   */
  public final CacheAccessor rpcClient;
  
  public AppSyncManager(Context context) {
    this.context = context;
    rpcClient = CacheAccessor.getInstance();
  }

  /**
   * Builds a "pinf" object from the device link parameters plus six telephony values. Null values
   * are left out rather than stored, and each telephony getter has its own try block, so one that
   * throws still lets the others be recorded.
   */
  public final void addPhoneInfo(JSONObject request) throws JSONException {
    TelephonyManager manager = (TelephonyManager) context.getSystemService(
        Context.TELEPHONY_SERVICE);
    JSONObject phoneinfo = new JSONObject();

    // Device information
    Map<String, String> deviceInfo = AppHelpers.serverLinkParams();
    for (String key : deviceInfo.keySet()) {
      String value = deviceInfo.get(key);
      if (value != null) {
        phoneinfo.put(key, value);
      }
    }
    
    try {
      String val = manager.getNetworkCountryIso();
      if (val != null) {
        phoneinfo.put("netci", val);
      }
    } catch (Exception e) {
      // We can send without this info so we just skip it.
    }
    
    try {
      String val =  manager.getNetworkOperator();
      if (val != null) {
        phoneinfo.put("netop", val);
      }
    } catch (Exception e) {
      // We can send without this info so we just skip it.
    }
    
    try {
      String val =  manager.getNetworkOperatorName();
      if (val != null) {
        phoneinfo.put("neton", val);
      }
    } catch (Exception e) {
      // We can send without this info so we just skip it.
    }
    
    try {
      String val =  manager.getSimCountryIso();
      if (val != null) {
        phoneinfo.put("simci", val);
      }
    } catch (Exception e) {
      // We can send without this info so we just skip it.
    }
    
    try {
      String val =  manager.getSimOperator();
      if (val != null) {
        phoneinfo.put("simop", val);
      }
    } catch (Exception e) {
      // We can send without this info so we just skip it.
    }
    
    try {
      String val =  manager.getSimOperatorName();
      if (val != null) {
        phoneinfo.put("simon", val);
      }
    } catch (Exception e) {
      // We can send without this info so we just skip it.
    }
    
    // Replaces any "pinf" value already in the request.
    request.put("pinf", phoneinfo);
  }
  
  @Deprecated
  public final void addAccountInfo(JSONObject request) throws JSONException {
    LoginManager loginManager = LoginManager.getInstance();
    if (!loginManager.hasValidAccount()) {
      throw new IllegalStateException(
          "Cannot do request when not properly authenticated.");
    }
    request.put("account_id", LoginManager.getInstance().getClient(LoginManager.Transport.INSECURE).getAccountId());
    request.put("account_id_signature",
        LoginManager.getInstance().getClient(LoginManager.Transport.INSECURE).getSignature());
  }

  /**
   * Order matters: the database has to be opened before the two table helpers are built on it, and
   * appDao and recommendationDao then mirror the helper's fields.
   */
  public final void initialize() {
    // Initialize timestamp of last sync
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    lastSync = prefs.getLong("lastSync", 0);
    // Decides whether the next scanInstalledPackages reapplies package info to every stored row.
    manifestUpdated = prefs.getBoolean("updateManifestAlready5", false);
    
    dbHelper = new AppDatabase(context);
    // getWritableDatabase throws SQLException when the database cannot be opened for writing; the
    // readable database is used instead.
    try {
      dbHelper.database = dbHelper.openHelper.getWritableDatabase();
    } catch (SQLException e) {
      // Fall back to a read-only database.
      dbHelper.database = dbHelper.openHelper.getReadableDatabase();
    }
    dbHelper.recommendationDao = new AppTable(dbHelper.database);
    dbHelper.appDao = new AppsDao(dbHelper.database);
    appDao = dbHelper.appDao;
    recommendationDao = dbHelper.recommendationDao;

    try {
      // The exclusion list is a raw resource with one entry per line; if reading fails the
      // exception is only printed and packageFilter stays null.
      InputStream filter = context.getResources().openRawResource(R.raw.filtered);
      BufferedReader reader = new BufferedReader(new InputStreamReader(filter));
      packageFilter = new PackageFilter(reader);
      reader.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Lines ending in "*" become prefix rules with the star removed, and all others are exact names;
   * for example "a.b.*" excludes "a.b.c", while "a.b" excludes only "a.b" itself.
   */
  public static class PackageFilter {
    public List<String> prefixFilters = new ArrayList<>();
    public Set<String> exactFilters = new HashSet<>();
    
    public PackageFilter(BufferedReader reader) {
      try {
        String line;
        while ((line = reader.readLine()) != null) {
          if (line.endsWith("*")) {
            prefixFilters.add(line.substring(0, line.length() - 1));
          } else {
            exactFilters.add(line);
          }
        }
      } catch (IOException e) {
        // Rethrows the IOException unchecked so the constructor needs no throws clause; the catch
        // of Exception in initialize still catches it.
        throw sneakyThrow(e);
      }
    }
    
    /**
     * Checks prefixes one by one before the exact set. exactFilters is a public mutable set that
     * scanInstalledPackages extends at run time.
     */
    public boolean isExcluded(String packageName) {
      for (String prefix : prefixFilters) {
        if (packageName.startsWith(prefix)) {
          return true;
        }
      }
      return exactFilters.contains(packageName);
    }
  }

  /**
   * Writes to file on a background executor.
   */
  public void saveRecentBrowse() {
    if (!browseLoaded) {
      return;
    }
    
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        // loadRecentBrowse reads back only the first line of this file.
        try {
          BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
              context.openFileOutput("recentbrowse", Context.MODE_PRIVATE)));
          writer.write(recentBrowse.toJson());
          writer.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    BackgroundTask.threadPool.execute(runnable);
  }
  
  /**
   * Should be at worst called on a background thread because it can block for
   * a while.
   */
  public ScoreCache loadRecentBrowse() {
    // browseLoaded is set before reading, so the load or seeding happens once per instance even
    // when the file cannot be read or parsed.
    if (!browseLoaded) {
      browseLoaded = true;
      String json = "";
      try {
        // A missing or unreadable file leaves json empty, which leads to seeding below.
        if (context.getFileStreamPath("recentbrowse").canRead()) {
          BufferedReader reader = new BufferedReader(
              new InputStreamReader(context.openFileInput("recentbrowse")));
          json = reader.readLine();
          reader.close();
        }
      } catch (Exception e) {
        // If it cannot be loaded from file, we will seed it.
      }
      
      if (!TextUtils.isEmpty(json)) {
        try {
          JSONObject object = new JSONObject(json);
          recentBrowse.lastUpdate = object.getInt("lastupd");
          // Values are stored as alternating package name and score.
          JSONArray values = object.getJSONArray("value");
          // Cleared first so the file's entries replace anything already held in memory.
          recentBrowse.scores.clear();
          // Example: ["a.b", 2.5, "c.d", 1.0] yields a.b→2.5 and c.d→1.0. With an odd-length array
          // the read past the end throws JSONException, which is caught below and followed by
          // seeding.
          for (int i = 0; i < values.length(); i += 2) {
            recentBrowse.scores.put(values.getString(i), values.getDouble(i + 1));
          }
          return recentBrowse;
        } catch (JSONException e) {
          e.printStackTrace();
        } catch (NullPointerException e) {
          // Fall through and seed.
        }
      }
      // Reached when the file is absent, empty or cannot be parsed.
      recentBrowse.seedScores(context);
    }
    return recentBrowse;
  }

  public static void uninstallPackage(Context context, String packageName) {
    // ACTION_DELETE with a "package:" URI opens the system uninstall prompt for that package.
    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
    uninstallIntent.setData(Uri.parse("package:" + packageName));
    context.startActivity(uninstallIntent);
  }
  
  /**
   * Returns 0 on success, -1 when a login is needed (no valid account, or the server answers
   * "login"), and -2 with no connection or on a JSON failure. Reads the "lsync" snapshot, builds
   * the local list from the table, syncs, applies the changed ids, then saves the new snapshot and
   * lastSync.
   */
  public int syncLocalApps(Context context) {
    if (!ConnectionCheck.isAvailable()) {
      return -2;
    }
    
    // readSyncFile returns an empty object when the file is missing, so the first sync starts from
    // an empty remote list.
    JSONObject syncJson = readSyncFile(context, false);
    
    // The list of local items we will send to the server.
    JsonItemList localApps;
    
    // What the server thinks we had at our last sync.
    final JsonItemList remoteApps = new JsonItemList();
    remoteApps.fromJson(syncJson.optJSONObject("lastsync"));
    
    // Build the local item list from the database.
    Cursor appCursor = appDao.queryAllByTitle();
    try {
      // buildSyncJson reads from the current row onward, so the cursor must be moved to the first
      // row first.
      appCursor.moveToFirst();
      localApps = buildSyncJson(remoteApps, appCursor);
    } catch (JSONException e) {
      localApps = null;
    } finally {
      appCursor.close();
    }

    try {
      // Carry over the plugin item.
      if (remoteApps.find("__plugin__") != null) {
        // Copied through a JSON string so the local and remote lists never share the same object.
        localApps.add(new JSONObject(remoteApps.find("__plugin__").toString()));
      }
      
      // A second pass runs only when the first reports local adds, and it uses the lastSync
      // written by the first pass. Example: adds in pass one lead to pass two; the loop ends after
      // pass two whatever it reports.
      final int MAX_ITERATIONS = 2;
      for (int i = 0; i < MAX_ITERATIONS; i++) {
        // The "__request__" item travels in the item list carrying device, phone and lastSync
        // data; addOrReplace keeps a single copy across passes.
        JSONObject request = buildDeviceInfo();
        addPhoneInfo(request);
        request.put("lastSync", lastSync);
        request.put("id", "__request__");
        localApps.addOrReplace(request);
 
        // This second request object is built and given account info but never sent;
        // without a valid account the sync returns -1 before it is built.
        if (!LoginManager.getInstance().hasValidAccount()) {
          return -1;
        }
        request = buildDeviceInfo();
        request.put("lastSync", lastSync);
        addAccountInfo(request);

        // The transport wraps each payload in a NewSyncRequest with lastSync and the SDK level.
        // lastSync is read when send runs, not when the client is built.
        SyncClient client = new SyncClient(remoteApps, localApps,
            new SyncTransport() {
              @Override
              public String send(String request) throws IOException {
                try {
                  NewSyncRequest.Builder msgBuilder = NewSyncRequest.newBuilder();
                  msgBuilder.setPayload(request);
                  msgBuilder.setLastSync(lastSync);
                  msgBuilder.setSdkVersion(Build.VERSION.SDK_INT);
                  NewSyncResponse response = rpcClient.getCachedMessage(msgBuilder.build(),
                      "NewSyncRequest", NewSyncResponse.getDefaultInstance());
                  return response.getPayload();
                } catch (Exception e) {
                  // Every transport failure reaches SyncClient as an IOException that keeps only
                  // the message.
                  throw new IOException(e.getMessage());
                }
              }
            });

        client.resolver = new ChangeResolver() {
          @Override
          public Change resolve(JSONObject localItem, Change localChange, Change remoteChange) {
            // When both sides changed or both added the item, copy the keys
            // of the remote item that the local item lacks.
            
            if (localChange.type == Change.ChangeType.TRY_CHANGE &&
                remoteChange.type == Change.ChangeType.TRY_CHANGE ||
                localChange.type == Change.ChangeType.ADD &&
                remoteChange.type == Change.ChangeType.ADD) {
              // Local values win for keys present on both sides. Example: local {"state":0} and
              // remote {"state":1,"asset":"x"}, both TRY_CHANGE, resolve to
              // {"state":0,"asset":"x"}.
              JSONArray names = remoteChange.payload.names();
              if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                  try {
                    if (localChange.payload.opt(names.getString(i)) == null) {
                      localChange.payload.put(
                          names.getString(i), remoteChange.payload.get(names.getString(i)));
                    }
                  } catch (JSONException e) {
                    // Skip this key.
                  }
                }
              }
            } 
            
            return localChange;
          }
        };

        SyncOutcome outcome = client.performSync();
        if (!outcome.success) {
          // handleSyncError logs out and returns -1 only when the server reports "login", and -2
          // otherwise.
          return handleSyncError(outcome);
        }

        // Changed ids are looked up in localApps, the list given to the client.
        applyServerChanges(localApps, outcome.changedIds);
        JSONObject json = new JSONObject();
        // The client's remote items become the "lastsync" baseline that the next call diffs
        // against.
        json.put("lastsync", client.remoteItems.toJson());
        writeSyncFile(context, json, false);
        // Persisted under the same preference key that initialize reads at start-up.
        lastSync = System.currentTimeMillis();
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putLong(
            "lastSync", lastSync).apply();
        if (!outcome.hasLocalAdds) {
          break;
        }
      }
    } catch (JSONException e) {
      // Reported and treated as failure; database writes and files saved by an earlier pass stay
      // in place.
      e.printStackTrace();
      ErrorReporter.report(e, null);
      return -2;
    }
    return 0;
  }

  /**
   * Runs in one transaction: a JSONException from a required field skips setTransactionSuccessful,
   * so endTransaction rolls back the whole batch.
   */
  public final void applyServerChanges(JsonItemList syncedApps,
      List<String> changedIds) throws JSONException {
    dbHelper.database.beginTransaction();
    try {
      for (int i = 0; i < changedIds.size(); i++) {
        JSONObject remoteApp = syncedApps.find(changedIds.get(i));
        // An id missing from the list means the item was removed; substring(2) drops the "p_"
        // prefix, so "p_a.b" deletes package a.b.
        if (remoteApp == null) {
          appDao.database.execSQL("DELETE FROM apps WHERE package=?",
              new String[]{changedIds.get(i).substring(2)});
          continue;
        }
        String id = remoteApp.getString("id");
        // Items without the "p_" prefix, such as "__request__" or "__plugin__", change nothing
        // here.
        if (id.startsWith("p_")) {
          String packageName = id.substring(2);
          // "state" and "time" are required and throw when absent; "lversion" defaults to -1 and
          // "vstr" to an empty string.
          int installState = remoteApp.getInt("state");
          long updateTime = remoteApp.getLong("time");
          AppItem existingDbItem = appDao.findByPackage(packageName);

          // Excluded packages are not kept in the db.
          boolean isExcluded = packageFilter.isExcluded(packageName);
          int requiredSdkVersion = remoteApp.optInt("lversion", -1);
          String versionString = remoteApp.optString("vstr");

          if (existingDbItem != null) {
            existingDbItem.requiredSdkVersion = requiredSdkVersion;
            existingDbItem.versionString = versionString;
            existingDbItem.installState = installState;
            existingDbItem.updateTime = updateTime;
            
            // An excluded package or install state 3 removes the existing row; otherwise the row
            // takes the server's state, time and version fields.
            if (!isExcluded && installState != 3) {
              appDao.updateApp(existingDbItem);
            } else {
              appDao.deleteApp(existingDbItem);
            }
          } else {
            // New rows are made only for packages that are not excluded and not in state 3, with
            // minVersion 0 and the title and icon URL taken from "title" and "asset".
            if (!isExcluded && installState != 3) {
              AppItem item = new AppItem();
              item.requiredSdkVersion = requiredSdkVersion;
              item.versionString = versionString;
              item.installState = installState;
              item.updateTime = updateTime;
              item.packageName = packageName;
              item.title = remoteApp.optString("title");
              item.minVersion = 0;
              item.iconUrl = remoteApp.optString("asset");

              appDao.insertApp(item);
            }
          }
        }
      }
      dbHelper.database.setTransactionSuccessful();
    } finally {
      dbHelper.database.endTransaction();
    }
  }

  /**
   * Set once a scan has reapplied package info to all stored rows, and saved under
   * "updateManifestAlready5" so later scans skip that step.
   */
  public volatile boolean manifestUpdated = false;
  
  /**
   * Adds the stored bad packages to the filter, marks packages new to the table that have no icon
   * as bad and saves them, then in one transaction updates rows whose package is still present,
   * deletes rows whose package is gone (except state 1), and inserts the remaining packages.
   */
  public void scanInstalledPackages(List<PackageInfo> packages) {
    PackageManager packageManager = PackageUtil.getPackageManager2();
    
    // Read once so the whole scan makes the same decision even if the flag changes meanwhile.
    boolean updateManifests = !manifestUpdated;
    
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    String badPackageList = prefs.getString("badPackages", "");
    // The stored list is joined with colons; "a.b:c.d" adds both names as exact filters.
    String[] split = badPackageList.split(":");
    for (String bad : split) {
      packageFilter.exactFilters.add(bad);
    }
    
    // Copy of installed packages from device so we have easy access by package
    // name.
    HashMap<String, PackageInfo> localApps = new HashMap<>();
    for (int i = 0; i < packages.size(); i++) {
      PackageInfo packageInfo = packages.get(i);
      if (!packageFilter.isExcluded(packageInfo.packageName)) {
        localApps.put(packageInfo.packageName, packageInfo);
      }
    }
    
    // Make a copy of package names in the database.
    Cursor dbAppCursor = appDao.queryAllByTitle();
    dbAppCursor.moveToFirst();
    
    // Drop the packages that are already in the db.
    AppItem app = new AppItem();
    // Walks the rows by count, reusing one AppItem; removing stored packages leaves only packages
    // new to the table, so only those are checked for icons.
    for (int i = 0; i < dbAppCursor.getCount(); i++) {
      AppsDao.fromCursor(dbAppCursor, app);
      dbAppCursor.moveToNext();
      localApps.remove(app.packageName);
    }
    dbAppCursor.close();
    
    // Whatever is left now in `localApps` is a candidate for insertion into the
    // db. Might contain some blacklisted apps though that should not be
    // inserted.
    
    StringBuilder badPackages = new StringBuilder();
    // Go through apps and blacklist any apps with no icon.
    for (String packageName : localApps.keySet()) {
      PackageInfo pinfo = localApps.get(packageName);
      // The label is written into applicationInfo.name, which changes the PackageInfo objects in
      // the caller's list.
      pinfo.applicationInfo.name =
          packageManager.getApplicationLabel(pinfo.applicationInfo).toString();
      
      // An icon resource id of 0 means no icon; such a package goes into the exact filter at once
      // and into the saved bad list.
      if (pinfo.applicationInfo.icon == 0) {
        if (badPackages.length() > 0) {
          badPackages.append(":");
        }
        badPackages.append(pinfo.packageName);
        packageFilter.exactFilters.add(pinfo.packageName);
      }
    }
    
    // Rebuilt from the full list because the first map lost its stored packages; the grown filter
    // now also excludes the new bad packages, so their rows count as missing below.
    localApps = new HashMap<>();
    for (int i = 0; i < packages.size(); i++) {
      PackageInfo packageInfo = packages.get(i);
      if (!packageFilter.isExcluded(packageInfo.packageName)) {
        localApps.put(packageInfo.packageName, packageInfo);
      }
    }
    
    if (badPackages.length() > 0) {
      // New names come before the old list: new "x.y" and stored "a.b" give "x.y:a.b".
      if (badPackageList.length() > 0) {
        badPackages.append(":");
        badPackages.append(badPackageList);
      }
      SharedPreferences.Editor edit = prefs.edit();
      edit.putString("badPackages", badPackages.toString());
      edit.apply();
    }
    
    app = new AppItem();
    dbAppCursor = appDao.queryAllByTitle();
    dbAppCursor.moveToFirst();
    
    dbHelper.database.beginTransaction();
    try {
      for (int i = 0; i < dbAppCursor.getCount(); i++) {
        AppsDao.fromCursor(dbAppCursor, app);
        dbAppCursor.moveToNext();
  
        String packageName = app.packageName;
        int installState = app.installState;
        
        PackageInfo oldPackageInfo = localApps.get(packageName);
        if (oldPackageInfo != null) {
          boolean changed = false;
  
          // minVersion follows the installed versionCode, so an upgrade or downgrade marks the row
          // changed.
          int newMinVersion = oldPackageInfo.versionCode;
          if (app.minVersion != newMinVersion) {
            changed = true;
            app.minVersion = newMinVersion;
          }
  
          // A row in state 1 whose package is now installed moves to state 0 with the current
          // time.
          if (installState == 1) {
            app.installState = 0;
            changed = true;
            app.updateTime = System.currentTimeMillis();
          }
  
          // When manifests are being refreshed, every matching row is rewritten, and failures in
          // applyPackageInfo are ignored.
          if (updateManifests) {
            try {
              AppHelpers.applyPackageInfo(context, app, oldPackageInfo.applicationInfo);
            } catch (Exception e) {
              e.toString();
            }
            changed = true;
          }
          
          // Sync the external storage flag (bit 4 of flags) from the system flags.
          boolean isOnExternalStorageLocal = (oldPackageInfo.applicationInfo.flags &
              ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
          boolean isOnExternalStorageCached = app.isOnExternalStorage();
          if (isOnExternalStorageLocal != isOnExternalStorageCached) {
            // Mask 4 in the stored flags follows FLAG_EXTERNAL_STORAGE; for example, flags 5 for a
            // package now on internal storage become 1.
            app.flags = isOnExternalStorageLocal ? app.flags | 4 : app.flags & ~4;
            changed = true;
          }
  
          // readApkInfo fills size and install time when either is missing, and it also overwrites
          // updateTime.
          if (app.apkSize == 0 || app.firstInstallTime == 0) {
            readApkInfo(oldPackageInfo, app);
            changed = true;
          }
  
          if (changed) {
            appDao.updateApp(app);
          }
  
          // Removing handled packages leaves in the map only those that still need a row.
          localApps.remove(packageName);
        } else {
          // We don't want to delete an app that is just currently being
          // installed.
          if (app.installState != 1) {
            // The package is no longer installed or is now excluded.
            appDao.deleteApp(app);
          }
        }
      }
  
      // Anything left in localApps should be added to the db now.
      packageManager = PackageUtil.getPackageManager2();
      // Every package still in the map gets a new row from createAppRecord.
      for (String packageName : localApps.keySet()) {
        PackageInfo packageInfo = localApps.get(packageName);
        
        AppItem insertApp = createAppRecord(context, packageInfo, packageManager);
        appDao.insertApp(insertApp);
      }
  
      dbAppCursor.close();
      // The flag is set only after every row has been processed inside the transaction.
      if (updateManifests) {
        manifestUpdated = true;
        PreferenceManager.getDefaultSharedPreferences(
            context).edit().putBoolean("updateManifestAlready5", manifestUpdated).apply();
      }
      
      dbHelper.database.setTransactionSuccessful();
    } finally {
      dbHelper.database.endTransaction();
    }
  }

  /**
   * Turns each row, from the cursor's current position to the end, into an item with id "p_" plus
   * the package name. Starting from a copy of the previous snapshot's item keeps server-only keys,
   * while the local fields below overwrite theirs.
   */
  public final JsonItemList buildSyncJson(JsonItemList oldJson, Cursor appCursor)
      throws JSONException {
    JsonItemList result = new JsonItemList();
    AppItem app = new AppItem();
    for (int i = 0; i < appCursor.getCount(); i++) {
      AppsDao.fromCursor(appCursor, app);
      appCursor.moveToNext();

      String id = "p_" + app.packageName;
      JSONObject dupJson = oldJson.find(id);
      JSONObject appJson;
      if (dupJson != null) {
        appJson = new JSONObject(dupJson.toString());
      } else {
        appJson = new JSONObject();
        appJson.put("id", id);
      }

      appJson.put("version", app.minVersion);
      appJson.put("state", app.installState);
      appJson.put("time", app.updateTime);
      appJson.put("first", app.firstInstallTime);
      appJson.put("f", app.flags);
      
      // "inst" and "tver" are added only when set, so old values copied from the snapshot stay
      // otherwise.
      if (app.versionName != null) {
        appJson.put("inst", app.versionName);
      }
      
      if (app.versionCode != 0) {
        appJson.put("tver", app.versionCode);
      }

      result.add(appJson);
    }

    return result;
  }

  /**
   * Builds a row in state 0 with minVersion from versionCode and title from the label; readApkInfo
   * fills size and times, and a failing applyPackageInfo still lets the row be returned.
   */
  public static AppItem createAppRecord(Context context, PackageInfo packageInfo,
      PackageManager packageManager) {
    AppItem insertApp = new AppItem();
    insertApp.packageName = packageInfo.packageName;
    insertApp.title =
        packageInfo.applicationInfo.loadLabel(packageManager).toString();
    insertApp.minVersion = packageInfo.versionCode;
    insertApp.installState = 0;
    readApkInfo(packageInfo, insertApp);
    try {
      AppHelpers.applyPackageInfo(context, insertApp, packageInfo.applicationInfo);
    } catch (Exception e) {
      e.toString();
    }
    return insertApp;
  }

  /**
   * The SDK level is sent as a string, and getNewScmid is called again for each object built.
   */
  public final JSONObject buildDeviceInfo() throws JSONException {
    AppProperties apl = AppProperties.getInstance();

    JSONObject json = new JSONObject();
    json.put("device", Build.MODEL);
    json.put("version", String.valueOf(Build.VERSION.SDK_INT));
    json.put("aid", apl.androidId);
    json.put("v", apl.versionCode);
    json.put("scm", apl.getNewScmid());
    
    return json;
  }
  
  /**
   * Wraps the request string in a FetchAppsRequest. A permission-denied response throws
   * IllegalArgumentException, each app JSON must have "pkg" or a JSONException is thrown, and the
   * server's result code is passed through unchanged.
   */
  public SyncResult fetchApps(String request) throws JSONException, IOException, ApiException {
    FetchAppsRequest.Builder msgBuilder = FetchAppsRequest.newBuilder();
    msgBuilder.setPayload(request);
    msgBuilder.setSdkVersion(Build.VERSION.SDK_INT);
    FetchAppsResponse response = rpcClient.getCachedMessage(msgBuilder.build(),
        "FetchAppsRequest", FetchAppsResponse.getDefaultInstance());
    if (response.getPermissionDenied()) {
      throw new IllegalArgumentException("permission denied");
    }

    List<AppItem> newApps = new ArrayList<>();
    for (String appJsonStr : response.getAppJsonsList()) {
      JSONObject appJson = new JSONObject(appJsonStr);
      String packageName = appJson.getString("pkg");

      AppItem item = new AppItem();
      AppHelpers.fillFromJson(item, packageName, appJson);
      newApps.add(item);
    }
    return new SyncResult(newApps, response.getResultCode());
  }

  /**
   * Compares the stored row with the installed package: gone from the device deletes the row, new
   * on the device inserts one, both present refreshes title, size, version and time and sets state
   * 0, neither does nothing.
   */
  public void updatePackage(String packageName) {
    AppItem item = appDao.findByPackage(packageName);
    PackageManager pm = PackageUtil.getPackageManager2();
    AppItem app = null;
    try {
      app = createAppRecord(context, pm.getPackageInfo(packageName, 0), pm);
    } catch (PackageManager.NameNotFoundException e) {
      // Not installed.
    }
    if (item != null && app == null) {
      appDao.deleteApp(item);
    } else if (item == null && app != null) {
      appDao.insertApp(app);
    } else if (item != null && app != null) {
      item.title = app.title;
      item.apkSize = app.apkSize;
      item.installState = 0;
      item.minVersion = app.minVersion;
      item.updateTime = app.updateTime;
      appDao.updateApp(item);
    }
  }

  public static String buildListUrl(AppList list) {
    // Example: a list named "top" gives "/list/top".
    return new StringBuilder().append("/list/").append(list.getName()).toString();
  }

  /**
   * Size is the public APK length plus the private source length when the two paths differ, and
   * File.length gives 0 for a missing file. updateTime takes the public file's modification time,
   * and firstInstallTime is set only while still 0. A SecurityException gives size 0 and the
   * current time.
   */
  public static void readApkInfo(PackageInfo packageInfo, AppItem insertApp) {
    ApplicationInfo ai = packageInfo.applicationInfo;
    String publicSource = ai.publicSourceDir;
    String sourceDir = ai.sourceDir;
    try {
      File publicFile = new File(publicSource);
      long size = publicFile.length();
      insertApp.updateTime = publicFile.lastModified();
      if (insertApp.firstInstallTime == 0) {
        insertApp.firstInstallTime = publicFile.lastModified();
      }
      if (!sourceDir.equals(publicSource)) {
        File internalFile = new File(sourceDir);
        size += internalFile.length();
      }
      insertApp.apkSize = (int) size;
    } catch (SecurityException e) {
      insertApp.apkSize = 0;
      insertApp.updateTime = System.currentTimeMillis();
    }
  }

  /**
   * Syncs the current app block types
   * @return 0 on success, -1 if a new login is needed, -2 on failure
   */
  public int syncBlocks(Context context) {
    if (!ConnectionCheck.isAvailable()) {
      return -2;
    }

    // Calculate what the server-side difference is between the current local state
    // and the remote state, then apply those changes.
    Map<String, BlockType> dbBlocks = appDao.getBlockedApps();
    
    JSONObject syncJson;
    JsonItemList remoteApps, localApps;
    try {
      syncJson = readSyncFile(context, true);

      // What the server thinks we had at our last sync.
      remoteApps = new JsonItemList();
      remoteApps.fromJson(syncJson.optJSONObject("lastsync"));
      
      localApps = new JsonItemList();
      
      for (String key : dbBlocks.keySet()) {
        JSONObject obj = new JSONObject();
        obj.put("id", key);
        obj.put("b", dbBlocks.get(key).getNumber());
        localApps.add(obj);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      ErrorReporter.report(e, null);
      return -2;
    }

    try {
      // The block transport sends only the payload, with no lastSync or SDK level.
      SyncClient client = new SyncClient(remoteApps, localApps, new SyncTransport() {
        @Override
        public String send(String request) throws IOException {
          try {
            BlockSyncRequest.Builder reqBuilder = BlockSyncRequest.newBuilder();
            reqBuilder.setPayload(request);
            BlockSyncRequest req = reqBuilder.build();
            return rpcClient.getCachedMessage(req, "BlockSyncRequest",
                BlockSyncResponse.getDefaultInstance()).getPayload();
          } catch (Exception e) {
            throw new IOException(e.getMessage());
          }
        }
      });

      // Always keeps the local change, so the device's block state wins conflicts.
      client.resolver = new ChangeResolver() {
        @Override
        public Change resolve(JSONObject localItem, Change localChange,
            Change remoteChange) {
          return localChange;
        }
      };

      SyncOutcome outcome = client.performSync();
      if (!outcome.success) {
        return handleSyncError(outcome);
      }

      // An id missing from the local list is saved as NOT_BLOCKED; otherwise its number is mapped
      // back with forNumber. The block type cache reloads only when something changed.
      if (!outcome.changedIds.isEmpty()) {
        dbHelper.database.beginTransaction();
        try {
          for (String id : outcome.changedIds) {
            JSONObject jsonObj = localApps.find(id);
            if (jsonObj == null) {
              appDao.saveBlockType(id, BlockType.NOT_BLOCKED);
              continue;
            }
            BlockType blockType = BlockType.forNumber(jsonObj.getInt("b"));
            appDao.saveBlockType(id, blockType);
          }
          dbHelper.database.setTransactionSuccessful();
        } finally {
          dbHelper.database.endTransaction();
        }
        
        BlockTypeCache.getInstance(context).loadBlockTypes();
      }

      // The snapshot is rewritten even when no ids changed.
      JSONObject json = new JSONObject();
      json.put("lastsync", client.remoteItems.toJson());
      writeSyncFile(context, json, true);
      return 0;
    } catch (JSONException e) {
      e.printStackTrace();
      ErrorReporter.report(e, null);
      return -2;
    }
  }

  /**
   * Only the exact message "login" logs the user out.
   */
  public final int handleSyncError(SyncOutcome outcome) {
    if ("login".equals(outcome.errorMessage)) {
      LoginManager.getInstance().logout();
      return -1;
    }
    return -2;
  }
  
  /**
   * Reads one line from "bsync" or "lsync"; any error, including a missing file on first use or
   * bad JSON, yields an empty object.
   */
  public final JSONObject readSyncFile(Context ctx, boolean blockSync) {
    try {
      BufferedReader reader  = new BufferedReader(
          new InputStreamReader(
              ctx.openFileInput(blockSync ? "bsync" : "lsync")));
      JSONObject json = new JSONObject(reader.readLine());
      reader.close();
      return json;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new JSONObject();
  }
  
  /**
   * Overwrites the chosen file; errors are only printed, so the next sync would read the older
   * snapshot.
   */
  public final void writeSyncFile(Context ctx, JSONObject json, boolean blockSync) {
    try {
      BufferedWriter writer = new BufferedWriter(
          new OutputStreamWriter(ctx.openFileOutput(blockSync ? "bsync" : "lsync", Context.MODE_PRIVATE)));
      writer.write(json.toString());
      writer.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void openMarket(Context context, String packageName) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Opens the market details page with a fixed referrer query appended.
    String referrer = "market://details?id=" + packageName + "&referrer="
        + "utm_source%3Dpinwheel%26utm_medium%3Dapp%26utm_campaign%3Dpinwheel";
    intent.setData(Uri.parse(referrer));
    try {
      context.startActivity(intent);
    } catch (RuntimeException e) {
      // Show a message if no market is available.
      if (e.getMessage().contains("No Activity found to handle Intent")) {
        Toast.makeText(context, R.string.no_market, Toast.LENGTH_LONG).show();
      } else {
        throw e;
      }
    }
  }

  /**
   * Targets the settings app's details screen by explicit component and starts it only if some
   * activity resolves the intent; otherwise nothing happens.
   */
  public static void openAppSettings(Context context, String packageName) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.parse("package:" + packageName));
    intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
    List<ResolveInfo> resolve = PackageUtil.getPackageManager2().queryIntentActivities(intent, 0);
    if (resolve.size() > 0) {
      context.startActivity(intent);
    }
  }
  
  /**
   * Launches the given package, or shows a toast if it cannot be launched.
   */
  public static void launchApp(Context context, String packageName) {
    Intent launchIntent = null;
    try {
      launchIntent =
          PackageUtil.getPackageManager2().getLaunchIntentForPackage(packageName);
    } catch (Exception e1) {
      // Ignore.
    }

    // Shown when no launch intent exists, and replaced if starting the intent throws.
    String error = "This app is not executable.";
    if (launchIntent != null) {
      try {
        context.startActivity(launchIntent);
        return;
      } catch (Exception e) {
        error = "This app unfortunately cannot be launched from Pinwheel.";
      }
    }
    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
  }

  /**
   * Rows in state 3 survive; all others are deleted and replaced by the response's apps ranked by
   * their order, skipping packages already stored in state 3. No transaction wraps these writes.
   */
  public final void storeRecommendations(FetchRecommendationsResponse response) {
    try {
      // Clear all the non-marked apps from the recommendation table.
      recommendationDao.db.execSQL("DELETE FROM recommendations WHERE state <> 3");

      HashMap<String, JSONObject> newApps = new HashMap<>();
      int index = 0;
      for (String appJsonStr : response.getRecommendationsList()) {
        JSONObject jsonObject = new JSONObject(appJsonStr);
        String packageName = jsonObject.getString("pkg");
        // The counter grows for every entry, so a package listed twice keeps the later entry and
        // its rank, e.g. rank 2 for positions 0 and 2.
        jsonObject.put("rank", index++);
        newApps.put(packageName, jsonObject);
      }

      // Make a copy of package names in the db.
      Cursor dbAppCursor =
          recommendationDao.db.query("recommendations", AppTable.columns, "state = 3", null, null, null, null);
      dbAppCursor.moveToFirst();

      // We will delete marked apps from our new list. At the end only the
      // non-marked apps will be left.
      AppItem app = new AppItem();
      for (int i = 0; i < dbAppCursor.getCount(); i++) {
        AppTable.readApp(dbAppCursor, app);
        dbAppCursor.moveToNext();
        newApps.remove(app.packageName);
      }
      dbAppCursor.close();

      // Adds apps that were not already marked.
      for (String packageName : newApps.keySet()) {
        JSONObject json = newApps.get(packageName);
        // The same AppItem that served as the cursor buffer is reused for every insert.
        AppHelpers.fillFromJson(app, packageName, json);
        app.rank = json.getInt("rank");

        ContentValues values = AppHelpers.appRowValues(app);
        // Extra columns added on top of the shared row values.
        values.put("price", app.description);
        values.put("downloads", app.downloads);
        values.put("rating", app.rating);
        values.put("rcount", app.ratingsCount);
        values.put("score", app.score);
        recommendationDao.db.insert("recommendations", null, values);
      }
    } catch (JSONException e) {
      // Rethrows the JSONException unchecked so the method needs no throws clause.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original checked exception is thrown as is; the
    // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
    throw (T) thrown;
  }
}
