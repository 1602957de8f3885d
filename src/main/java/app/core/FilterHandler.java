/*
 * Matches a package filter against the one currently held in PackageFilters by package id,
 * treating a missing current filter as no match, and passes updates to PackageFilters.update.
 */
package app.core;

import proto.messages.PackageFilter;

public class FilterHandler extends FilterManager.Handler {
  public FilterHandler(String packageName) {
    super(packageName);
  }

  @Override public boolean matches(PackageFilter packageFilter) {
    PackageFilter existingPackageFilter = PackageFilters.current;
    return existingPackageFilter != null && existingPackageFilter.packageId == packageFilter.packageId;
  }

  @Override public void apply(PackageFilter packageFilter, boolean match) {
    PackageFilters.update(packageFilter, match);
  }
}
