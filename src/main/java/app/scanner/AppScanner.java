/*
 * Scans installed packages, keeps only new, changed or listener-requested ones, and writes each
 * scan to the detector store. There is one shared instance, and init must run before get.
 * requestScan checks shouldScan, then queues scanRunnable on a private handler thread, so runScan
 * calls run one at a time. runScan reads the packages on the main thread, compares them with the
 * stored rows, calls scanPackage for each remaining package, and deletes rows for removed apps.
 * State changes, each scanned item and a final had-results flag go out through three subjects.
 */
package app.scanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.core2.AppProperties;
import app.core2.InstalledPackages;
import app.core2.UiUtils;
import app.core2.PackageUtil;
import app.core2.Utils;
import app.core2.Debug;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import net.dongliu.apk.parser.ApkFile;

import app.detector.data.AppData;
import app.detector.data.AppRow;
import app.detector.data.DetectorDao;
import app.manifest.ManifestChecker;
import app.proto.DetectedItem;
import app.proto.ManifestTree;
import app.detector.proto.AppResult;
import app.detect.DetectionReporter;
import app.res.R;

import scm.detector.upload.AppScanWorker;
import scm.detector.upload.SyncHashesWorker;

/**
 * Scans the installed packages and stores the results.
 */
@SuppressWarnings("WeakerAccess")
public class AppScanner {

	/** Names packages to report on and receives their scan results. */
	public interface ScanListener {
		/**
		 * runScan rescans these packages even when their stored versionCode matches, keeps their
		 * results, and passes each one to onPackageScanned.
		 */
		Set<String> getIgnoredPackages();
		/**
		 * scanResult is null when the package was not scanned in that run, for example because it
		 * is not installed, its scan threw, or a stop was requested first.
		 */
		void onPackageScanned(Context context, String packageName, AppResult scanResult);
	}

	/** Constructs a scan result from a scanned manifest. */
	public interface ResultFactory {
		/**
		 * Called once per scanned package, with the built manifest. When no factory is set,
		 * scanPackage uses AppResult.getDefaultInstance().
		 */
		AppResult createResult(Context context, ManifestTree manifest, PackageInfo packageInfo);
	}

	/**
	 * runScan moves through these states in declared order and returns to IDLE. setState drops
	 * repeats, so observers see only real changes.
	 */
	public enum ScanState { IDLE, READ_PACKAGES, DETECTING_CHANGES, UPDATING_DB }

	public static final String TAG = AppScanner.class.getSimpleName();
	public static AppScanner instance;
	/**
	 * Only on these versions does init schedule the daily periodic worker.
	 */
	public static final boolean isOreoOrLater =
			android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;

	/**
	 * Order matters in shouldScan. The first entry equal to this app's id allows a scan, and an
	 * earlier entry that is installed blocks it. For example, with appId "apps", an installed
	 * "detector" returns false; without it, the result is true.
	 */
	public static final List<String> SCAN_SOURCES = Collections.unmodifiableList(Arrays.asList(
			"detector", "apps", "renvaren", "hotgames", "pricedrops"));

	/**
	 * A BehaviorSubject seeded with IDLE, so a new subscriber at once gets the current state.
	 */
	public final Subject<ScanState> stateObservable;
	/**
	 * Emits the DetectedItem of each package that scanPackage finished without throwing.
	 */
	public final Subject<DetectedItem> packageObservable;
	/**
	 * Emits once per runScan that reaches its end: true if any package was a scan candidate or any
	 * app was found uninstalled.
	 */
	public final Subject<Boolean> resultObservable;
	public final ManifestChecker appDbHelper;
	public final ApkHasher apkHasher;
	public final DetectorDao remoteStore;
	public final ScanListener listener;
	public final ResultFactory resultFactory;

	public Context appContext;
	public Handler handler;

	public ScanState state = ScanState.IDLE;
	/**
	 * Read between packages on the scanner thread and set from elsewhere, so it is volatile. A
	 * stopped run skips the deletion of uninstalled apps and the hash sync.
	 */
	public volatile boolean stopRequested;
	/**
	 * True while a scan is queued or running. Unforced requestScan calls made then are dropped.
	 */
	public final AtomicBoolean scanPending = new AtomicBoolean(false);
	/**
	 * removeCallbacks drops extra queued copies of this runnable, for example from forced
	 * requests, so one drain of the queue runs one scan. The flag is cleared in finally even when
	 * runScan throws.
	 */
	public final Runnable scanRunnable = new Runnable() {
		@Override public void run() {
			scanPending.set(true);
			try {
				handler.removeCallbacks(this);
				runScan(AppScanner.this);
			} finally {
				scanPending.set(false);
			}
		}
	};
	/**
	 * Both the daily worker and the hash-sync worker run only with a connected network.
	 */
	public static final Constraints workConstraints =
			new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

	/** Initializes the AppScanner without a listener or result factory. */
	public static void initDefault(Context context) {
		init(context, null, null);
	}

	/**
	 * Initializes the AppScanner. Must be called before {@link #get()}. May be called multiple
	 * times to reinitialize the instance; the previous instance will be discarded.
	 * @param context application context
	 * @param scanListener hook for the application into the scan process. May be {@code null}.
	 * @param scanResultFactory optional
	 */
	public static synchronized void init(Context context, ScanListener scanListener,
			ResultFactory scanResultFactory) {
		if (instance != null) {
			Utils.logWarningMessage("AppScanner.init() called multiple times");
		}
		instance = new AppScanner(context, scanListener, scanResultFactory);
		// install returns early if the handler is already the default, so repeated init calls do
		// not stack handlers.
		ScanCrashHandler.install();

		if (isOreoOrLater) {
			PeriodicWorkRequest workRequest =
					new PeriodicWorkRequest.Builder(AppScanWorker.class, 24, TimeUnit.HOURS)
							.setConstraints(workConstraints)
							.build();
			// REPLACE swaps in the new request on each init, so there is only one daily check.
			WorkManager.getInstance().enqueueUniquePeriodicWork(
					"appscanner_daily_check",
					ExistingPeriodicWorkPolicy.REPLACE,
					workRequest);
		}
	}

	/**
	 * Gets the AppScanner instance.
	 * Throws an IllegalStateException if {@link #init} was not called.
	 */
	public static synchronized AppScanner get() {
		// The fatal log and the Debug hook run before the exception is thrown, so the failure is
		// recorded even if the caller catches it.
		if (instance == null) {
			Utils.dispatchLog(Utils.LogLevel.FATAL, "AppScanner.get() called before init()");
			IllegalStateException e = new IllegalStateException(
					"AppScanner.get() called before init()");
			Debug.onFatalError();
			throw e;
		}
		return instance;
	}

	public AppScanner(Context context, ScanListener listener, ResultFactory resultFactory) {
		appContext = context.getApplicationContext();
		this.listener = listener;
		appDbHelper = new ManifestChecker();
		apkHasher = new ApkHasher(context);
		remoteStore = DetectorDao.getInstance();
		this.resultFactory = resultFactory;

		stateObservable = BehaviorSubject.createDefault(state);
		packageObservable = PublishSubject.create();
		resultObservable = PublishSubject.create();

		// A single looper thread runs every queued scanRunnable, one after another.
		HandlerThread ht = new HandlerThread("Contoso Ad Scanner");
		ht.start();
		handler = new Handler(ht.getLooper());

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// pruneWork runs only while the "clear_workers" preference is not 1. After it runs, the
		// value is stored as 1, so later constructions skip it.
		int clearWorkerSchedulerV = pref.getInt("clear_workers", 0);
		if (clearWorkerSchedulerV != 1) {
			WorkManager.getInstance().pruneWork();
			pref.edit().putInt("clear_workers", 1).apply();
		}
	}

	public void requestScan(boolean force) {
		if (!shouldScan()) {
			return;
		}
		// With force set, the runnable is posted even while a scan is pending. It then runs again
		// after the current scan.
		if (scanPending.compareAndSet(false, true) || force) {
			handler.post(scanRunnable);
		}
	}

	/**
	 * Decides whether the scanner of this app should run. The first known app in the list
	 * that is either this app or installed wins.
	 */
	private static boolean shouldScan() {
		// The refresh and the latch countdown are queued one after the other on the UI thread.
		// When they run in that order, awaiting the latch means packageNames holds refreshed data
		// before it is read below.
		UiUtils.runOnUiThread(new Runnable() {
			@Override public void run() {
				InstalledPackages.refreshPackageNames();
			}
		});
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		UiUtils.runOnUiThread(new Runnable() {
			@Override public void run() {
				countDownLatch.countDown();
			}
		});
		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			Utils.logDebug("shouldscan interrupted", e);
			// An interrupted wait counts as "do not scan".
			return false;
		}
		final String appId = AppProperties.getInstance().appId;
		final List<String> packages = InstalledPackages.packageNames.get();
		for (String source : SCAN_SOURCES) {
			if (source.equals(appId)) {
				return true;
			}
			if (packages.contains(source)) {
				return false;
			}
		}
		Utils.logDebugMessage("Using AppScanner from unknown app");
		return false;
	}

	/** Runs a full scan. Returns whether the scan was stopped. */
	public static boolean runScan(AppScanner scanner) {
		scanner.stopRequested = false;

		scanner.setState(ScanState.READ_PACKAGES);

		// Without a listener, no package is forced or reported.
		Set<String> ignored = scanner.listener == null
				? Collections.<String> emptySet() : scanner.listener.getIgnoredPackages();
		// System apps are skipped unless the preference is set to false.
		final boolean skipSystemApps = PreferenceManager.getDefaultSharedPreferences(
				scanner.appContext).getBoolean(
					scanner.appContext.getString(R.string.pref_skip_system_apps), true);

		// The installed packages are read on the main thread.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		// apkHasher.getPackages runs on the main looper, and get() blocks the scanner thread until
		// it finishes. Interruption or failure leaves the map null, which leads to the exception
		// below.
		FutureTask<Map<String, PackageInfo>> packageTask =
				new FutureTask<>(new Callable<Map<String, PackageInfo>>() {
					@Override
					public Map<String, PackageInfo> call() throws Exception {
						return scanner.apkHasher.getPackages(skipSystemApps);
					}
				});
		mainHandler.post(packageTask);
		Map<String, PackageInfo> installedPackages = null;
		try {
			installedPackages = packageTask.get();
		} catch (InterruptedException e) {
		} catch (ExecutionException e) {
		}

		if (installedPackages == null || installedPackages.size() == 0) {
			throw new IllegalStateException("No packages returned by manager.");
		}

		// Find the packages that were not scanned before or changed since the last scan.
		scanner.setState(ScanState.DETECTING_CHANGES);
		// Starts as every installed package. The loop below removes those that need no rescan.
		final HashSet<String> packageNames = new HashSet<>(installedPackages.keySet());
		final HashSet<String> uninstalledPackageNames = new HashSet<>();

		// Loads all stored rows on the store's scheduler and blocks until the list is built.
		List<AppData> dbApps = Single.fromCallable(
						() -> scanner.remoteStore.queryApps(DetectorDao.AppFilter.ALL))
				.subscribeOn(scanner.remoteStore.scheduler)
				.<AppRow>flattenAsObservable(apps -> apps)
				.map(AppData::new)
				.toList()
				.blockingGet();

		boolean shouldUpgradeHashCache = false;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(scanner.appContext);
		// The "retry_broken_apks" preference makes this true for only one run. In that run,
		// unchanged apps are rechecked against their stored manifest.
		if (sp.getInt("retry_broken_apks", 0) < 1) {
			shouldUpgradeHashCache = true;
			sp.edit().putInt("retry_broken_apks", 1).apply();
		}

		for (AppData row : dbApps) {
			String pkgName = row.packageName;
			boolean installed = row.isInstalled;
			PackageInfo item = installedPackages.get(pkgName);
			if (item == null && installed) {
				// App is gone; it is removed from the DB after scanning.
				uninstalledPackageNames.add(pkgName);
				continue;
			}

			// Example: the row is installed, versionCode 12 is unchanged, and the package is not
			// in ignored, so it is skipped unless the retry flag is set. If the version changed to
			// 13, or the package is in ignored, it stays in packageNames.
			if (item == null || (installed && item.versionCode == row.versionCode
					&& !ignored.contains(row.packageName))) {
				if (item == null || !shouldUpgradeHashCache) {
					// This app has been scanned before -> remove.
					packageNames.remove(pkgName);
					continue;
				}
				// Retry with broken apks
				final long hash = row.hash;
				// Looks up the stored item by the row's hash. If there is no stored item, or
				// checkManifest flags it, the package stays for rescanning.
				DetectedItem sts = Maybe.fromCallable(() -> scanner.remoteStore.getAppInfo(hash))
						.subscribeOn(scanner.remoteStore.scheduler)
						.blockingGet();
				if (sts != null && !scanner.appDbHelper.checkManifest(sts.getApk())) {
					// Not a broken apk -> remove from scanning list
					packageNames.remove(pkgName);
					continue;
				}
			}
			packageNames.add(pkgName);
		}

		scanner.setState(ScanState.UPDATING_DB);
		HashMap<String, AppResult> resultMap = new HashMap<>();
		int packagesDone = 0;
		// stopRequested is checked before each package. A package whose scan throws is skipped,
		// and the loop goes on to the next one.
		for (String packageName : packageNames) {
			DetectedItem manifest;
			if (scanner.stopRequested) {
				break;
			}
			try {
				manifest = scanner.scanPackage(installedPackages, resultMap, ignored, packageName);
				final int percentDone = packagesDone * 100 / packageNames.size();
				scanner.packageObservable.onNext(manifest);
			} catch (Exception e) {
			}
			packagesDone++;
		}
		// Remove the apps that are no longer installed.
		if (!scanner.stopRequested) {
			// Rows are deleted only at the end of a run that was not stopped, so a stopped run
			// leaves the rows for the next run to find again.
			Completable.fromAction(() -> scanner.remoteStore.deleteApps(uninstalledPackageNames))
					.subscribeOn(scanner.remoteStore.scheduler)
					.blockingAwait();
		}
		scanner.setState(ScanState.IDLE);

		final boolean hasResults =
				packageNames.size() + uninstalledPackageNames.size() > 0;
		scanner.resultObservable.onNext(hasResults);

		if (scanner.listener != null) {
			// Report the results of all requested packages, also those that were not rescanned.
			for (String packageName : ignored) {
				scanner.listener.onPackageScanned(scanner.appContext, packageName,
						resultMap.get(packageName));
			}
		}

		final boolean stopped = scanner.stopRequested;
		// KEEP leaves an already queued "sync" work in place instead of replacing it.
		if (!stopped
				&& DetectionReporter.getInstance(scanner.appContext).shouldContribute()) {
			// Hint the system that it might be a good time to free up memory.
			System.gc();
			OneTimeWorkRequest workSyncHashes =
					new OneTimeWorkRequest.Builder(SyncHashesWorker.class)
							.setConstraints(workConstraints)
							.build();
			WorkManager.getInstance()
					.beginUniqueWork("sync", ExistingWorkPolicy.KEEP, workSyncHashes)
					.enqueue();
		}
		return stopped;
	}

	/**
	 * Expects packageName to be a key of installed. Builds a ManifestTree from the APK contents,
	 * resources, first signature and installer, hashes its bytes, saves it with flags, and returns
	 * the DetectedItem.
	 */
	public final DetectedItem scanPackage(Map<String, PackageInfo> installed,
			Map<String, AppResult> resultMap, Set<String> ignored, String packageName)
			throws Exception {
		PackageInfo packageInfo = installed.get(packageName);

		final ApkHasher hasher = apkHasher;

		ManifestTree.Builder builder = ManifestTree.newBuilder();

		ApkFile source = null;
		try {
			String publicSourceDir = PackageUtil.getPackageManager2().getApplicationInfo(
					packageInfo.packageName, 0).publicSourceDir;
			source = new ApkFile(publicSourceDir);
			builder.addAllChildren(hasher.getMainTree(source));
			builder.addAllPermissions(hasher.getChildTrees(source));
		} catch (Exception ex) {
			// The APK could not be read.
			builder.clearPermissions();
			builder.setEnabled(true);
		} finally {
			if (source != null) {
				source.close();
			}
		}

		try {
			for (ApkHasher.Entry entry : hasher.getPermissionsFromResources(packageInfo)) {
				builder.addResourceName(entry.name);
				builder.addResourceValue(entry.value);
			}
		} catch (Exception e) {
			// The resources could not be read.
			builder.clearResourceNames();
			builder.clearResourceValues();
			builder.setResourcesUnreadable(true);
		}

		builder.setPackageName(packageInfo.packageName);

		int versionCode = packageInfo.versionCode;
		builder.setVersionCode(versionCode);
		String label = null;

		// Only the first signature is hashed.
		if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
			// The hash of the first signature's bytes is stored Base64-encoded without line
			// breaks, as the shared user id.
			label = Base64.encodeToString(hasher.getHash(
					packageInfo.signatures[0].toByteArray()), Base64.NO_WRAP);
			builder.setSharedUserId(label);
		}

		String vending = PackageUtil.getPackageManager2().getInstallerPackageName(
				packageInfo.packageName);
		// Count this installer as the Play Store.
		if ("com.google.android.feedback".equals(vending)) {
			vending = "com.android.vending";
		}
		if (vending != null) {
			// With no installer reported, the label stays unset.
			builder.setLabel(vending);
		}
		ManifestTree manifest = builder.build();
		DetectedItem.Builder statusBuilder = DetectedItem.newBuilder().setApk(manifest);
		final byte[] bytes = manifest.toByteArray();
		// The first eight bytes of the manifest hash, read big-endian, become the item's long
		// hash.
		final long tree32 = ByteBuffer.wrap(hasher.getHash(bytes)).getLong();
		statusBuilder.setHash(tree32);

		final DetectedItem status = statusBuilder.build();

		final AppResult result;
		if (resultFactory == null) {
			result = AppResult.getDefaultInstance();
		} else {
			result = resultFactory.createResult(appContext, status.getApk(), packageInfo);
		}

		ManifestTree mf = status.getApk();

		// Bit 1 is set when checkManifest flags the tree, and bit 2 when isFromPlayStore is false.
		// For example, flagged and not from that store gives 1 | 2 = 3.
		int flags = appDbHelper.checkManifest(mf) ? 1 : 0;
		final int allFlags = flags | (appDbHelper.isFromPlayStore(mf) ? 0 : 2);
		Completable.fromAction(() -> remoteStore.saveApp(status, bytes, result, true, allFlags))
				.subscribeOn(remoteStore.scheduler)
				.blockingAwait();

		// Only listener-requested packages keep their result for the report in runScan.
		if (ignored.contains(packageName)) {
			resultMap.put(packageName, result);
		}
		return status;
	}

	/** Sets the state field and notifies state observers. */
	public final synchronized void setState(ScanState state) {
		// Both checking for a repeat and emitting happen under the instance lock, so concurrent
		// callers emit each change once, in order.
		if (this.state == state) {// no change
			return;
		}
		this.state = state;
		stateObservable.onNext(state);
	}
}
