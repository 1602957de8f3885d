/*
 * Keeps the latest list of installed package names, with prefixes stripped, behind an atomic
 * reference. Single-entry marker lists show when the list is uninitialized, when the lookup
 * returned null or when it returned an empty list.
 */
package app.core2;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class InstalledPackages {
	public static final AtomicReference<List<String>> packageNames =
			new AtomicReference<List<String>>(Collections.singletonList("uninitialized"));

	public static void updatePackageNames(List<PackageInfo> packageInfoList) {
		List<String> newPackageNames;
		if(packageInfoList == null) {
			// The two marker lists let readers tell a null result from an empty one.
			newPackageNames = Collections.singletonList("null_pkg_return");
		} else if(packageInfoList.size() == 0) {
			newPackageNames = Collections.singletonList("empty_pkg_return");
		} else {
			newPackageNames = new ArrayList<String>();
			for(PackageInfo packageInfo : packageInfoList) {
				String p = PackageUtils.stripPrefix(packageInfo.packageName);
				// Packages whose name strips to null are skipped, so the list can be shorter than
				// the input.
				if(p != null) {
					newPackageNames.add(p);
				}
			}
		}
		// The whole list is swapped in at once, so readers see either the old list or the new one.
		packageNames.set(newPackageNames);
	}

	public static void refreshPackageNames() {
		// Passes five minutes as milliseconds (300000) to the installed-packages lookup.
		PackageUtil.getInstalledPackages2(5 * 60 * 1000L);
	}
}
