/*
 * Caches, for one hour under "pref_vector", a snapshot of statistics about installed apps: the
 * oldest qualifying install time, how many apps came from allowed installers, how many of those
 * were installed in the last 7 and 30 days, and how many have a name hash in a blocked set. read
 * and write map the snapshot to preference keys, while fetchRemote rebuilds it on a background
 * executor from the installed packages and falls back to the previous snapshot when scanning
 * fails. InstallStats does the per-package counting.
 */
package app.core;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core2.AppContext;
import app.core2.AppExecutors;
import app.core2.PrefStore;
import app.core2.ResultCallback;
import app.core2.TimedPref;
import app.core2.Utils;

import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
* Contains vector-relevant information about the user.
*/
public class VectorFeedPrefs extends TimedPref {

	public static final VectorFeedPrefs instance = new VectorFeedPrefs();
	
	public VectorFeedPrefs() {
		// Cached values expire after 1 × 60 × 60 × 1000 = 3,600,000 ms, that is one hour.
		super("pref_vector", 1 * 60 * 60 * 1000L);
	}

	public static class VectorSnapshot {
		public final long olaTime;
		public final int activeCount;
		public final int active7;
		public final int active30;
		public final int[] frequency;

		public VectorSnapshot(long olaTime, int activeCount, int active7, int active30, int[] frequency) {
			this.olaTime = olaTime;
			this.activeCount = activeCount;
			this.active7 = active7;
			this.active30 = active30;
			this.frequency = frequency;
		}
	}

	@Override
	public Object read(PrefStore store) {
		// Missing keys read as 0 for the oldest install time and -1 for the counts.
		long olaTime = store.getLong("pref_ola", 0L);
		int activeCount = store.getInt("pref_ac", -1);
		int active7 = store.getInt("pref_ac7", -1);
		int active30 = store.getInt("pref_ac30", -1);
		int f = store.getInt("pref_f", -1);
		// The frequency array has one element when a non-negative value is stored, otherwise it is
		// empty.
		int frequency[] = f >= 0 ? new int[] {f} : new int[0];
		
		return new VectorSnapshot(olaTime, activeCount, active7, active30, frequency);
	}
	
	@Override
	public void write(SharedPreferences.Editor editor, Object prefs) {
		VectorSnapshot snapshot = (VectorSnapshot) prefs;
		editor.putLong("pref_ola", snapshot.olaTime);
		editor.putInt("pref_ac", snapshot.activeCount);
		editor.putInt("pref_ac7", snapshot.active7);
		editor.putInt("pref_ac30", snapshot.active30);
		// An empty frequency array writes nothing, so an earlier stored value under "pref_f" stays
		// in place.
		if (snapshot.frequency.length > 0) {
			editor.putInt("pref_f", snapshot.frequency[0]);
		}
	}
	
	@Override
	public void fetchRemote(final ResultCallback callback) {
		// The current snapshot seeds the oldest install time, so a new scan can only move it
		// earlier.
		final VectorSnapshot snapshot = (VectorSnapshot) get();

		Runnable task = new Runnable() {

			@Override
			public void run() {
				List<PackageInfo> packages = AppContext.getInstalledPackages2(60 * 1000L);
				
				// after too many failures the previous snapshot is reported again
				VectorSnapshot result = snapshot;
				boolean complete = true;
				
				InstallStats stats = new InstallStats(snapshot.olaTime);

				int errorCount = 0;

				PackageManager pm = AppContext.getPackageManager2();

				for (PackageInfo app : packages) {
					try {
						// A package that throws is skipped; the third failure stops the scan.
						stats.recordInstall(app, pm.getInstallerPackageName(app.packageName));
					}
					catch (Throwable t) {
						if (++errorCount == 3) {
							Utils.logWarning("vectorfeed", t);
							complete = false;
							break;
						}
					}
				}

				// A complete scan replaces the old snapshot; an aborted one reports the previous
				// snapshot unchanged.
				if (complete)
					result = new VectorSnapshot(stats.oldestInstall, stats.totalCount, stats.recentCount7, stats.recentCount30, stats.knownCount);

				// The callback runs on the background executor thread, not on the caller's thread.
				callback.onResult(result);
			}
		};
		
		AppExecutors.background.execute(task);
	}
	
	public static class InstallStats {
		public final long sevenDaysAgo;
		public final long thirtyDaysAgo;
		public final List<PackageInfo> installs = new ArrayList<PackageInfo>();

		public int totalCount;
		public int recentCount7;
		public int recentCount30;
		public int knownCount[] = new int[1]; 
		public long oldestInstall;

		public InstallStats(long oldestInstall) {
			this.oldestInstall = oldestInstall; 
			// Both cutoffs are fixed when the stats object is created, so every package in one
			// scan is measured against the same moment.
			this.thirtyDaysAgo = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 30;
			this.sevenDaysAgo = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 7;
		}

		public static final Set<String> installerWhitelist = new HashSet<String>(Arrays.asList(
			"com.android.vending", "com.google.android.feedback"));

		public void recordInstall(PackageInfo app, String installer) {
			// Packages whose installer is not in the set, including a null installer, count toward
			// none of the statistics.
			if (!installerWhitelist.contains(installer))
				return;

			++totalCount;
			
			long firstInstall = app.firstInstallTime;
			
			installs.add(app);
			
			if (firstInstall > thirtyDaysAgo)
				++recentCount30;

			if (firstInstall > sevenDaysAgo)
				++recentCount7;
			
			// OLA
			if (firstInstall > 1199145600000L && (firstInstall < oldestInstall || oldestInstall <= 1199145600000L)) {
				{
					ApplicationInfo ai = app.applicationInfo;
					// Only apps with application info that are not flagged as system apps can set
					// the oldest install time.
					if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
						oldestInstall = firstInstall;
				}

			}

			String packageName = app.packageName;
			
			// The hash is narrowed to int before the lookup, so it is compared with the set's
			// integer values.
			int nameHash = (int) AppSettings.hash(packageName);
			
			if (BlockedHashes.blockedHashes.contains(nameHash))
				++knownCount[0];
		}
	}
}
