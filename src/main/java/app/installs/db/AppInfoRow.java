/*
 * Immutable value for one apps-table row, holding two non-null strings and an installed flag, with
 * value-based equals, hashCode and toString.
 */
package app.installs.db;

import java.util.Objects;

public final class AppInfoRow {
    public final String packageName;

    public final String installerPackage;

    public final boolean isInstalled;

    public AppInfoRow(String packageName, String installerPackage, boolean isInstalled) {
        // Both strings are required; a null reaches Objects.requireNonNull with the parameter name and never gets
        // past the throw that follows.
        if (packageName == null) {
            Objects.requireNonNull(packageName, "packageName");
            throw null;
        }
        if (installerPackage == null) {
            Objects.requireNonNull(installerPackage, "installerPackage");
            throw null;
        }
        this.packageName = packageName;
        this.installerPackage = installerPackage;
        this.isInstalled = isInstalled;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppInfoRow) {
                AppInfoRow row = (AppInfoRow) other;
                if (Objects.equals(this.packageName, row.packageName) && Objects.equals(this.installerPackage, row.installerPackage) && this.isInstalled == row.isInstalled) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.packageName;
        // Fields combine as ((h(packageName) * 31) + h(installerPackage)) * 31 + flag, the same
        // fields equals compares; for packageName "a", installerPackage "b" and installed true
        // this is ((97 * 31) + 98) * 31 + 1 = 96256.
        int hash = (text != null ? text.hashCode() : 0) * 31;
        text = this.installerPackage;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        int installed = this.isInstalled ? 1 : 0;
        int installedHash = installed;
        // The flag contributes 1 when installed and 0 otherwise.
        if (installed != 0) {
            installedHash = 1;
        }

        return hash + installedHash;
    }

    @Override
    public String toString() {
        // Produces text such as AppInfoRow(packageName=a, installerPackage=b, isInstalled=true).
        return new StringBuilder("AppInfoRow(packageName=").append(this.packageName).append(", installerPackage=").append(this.installerPackage).append(", isInstalled=").append(this.isInstalled).append(")").toString();
    }
}
