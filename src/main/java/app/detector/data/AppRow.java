/*
 * Holds one row of the data table: the app's hash, package, version, install state, gzipped apk
 * info and result blobs, and upload flags. The constructor rejects a null package name or result
 * blob. apkInfoBytes may be null, as it is when DetectorDao.queryApps builds rows without that
 * column. Equality and hashing span all seven fields.
 */
package app.detector.data;

import java.util.Arrays;

import java.util.Objects;

public final class AppRow {
    public final long hash;

    public final String packageName;

    public final int versionCode;

    public final boolean isInstalled;

    public final byte[] apkInfoBytes;

    public final byte[] appResultBytes;

    /**
     * Bit set tested against the upload mask: DetectorDao treats a row as unsent only when
     * uploadFlags AND the mask is zero.
     */
    public final int uploadFlags;

    public AppRow(long hash, String packageName, int version, boolean is_installed, byte[] apk_bytes, byte[] appresult_bytes, int uploadFlags) {

        if (packageName == null) {
            Objects.requireNonNull(packageName, "packageName");
            throw null;
        }

        if (appresult_bytes == null) {
            Objects.requireNonNull(appresult_bytes, "appResultBytes");
            throw null;
        }

        this.hash = hash;
        this.packageName = packageName;
        this.versionCode = version;
        this.isInstalled = is_installed;
        this.apkInfoBytes = apk_bytes;
        this.appResultBytes = appresult_bytes;
        this.uploadFlags = uploadFlags;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;

        } else if (other instanceof AppRow) {

            AppRow
                    appRow = (AppRow) other;

            // Objects.equals on the two byte arrays compares references, so rows holding distinct
            // arrays with equal contents are not equal. hashCode hashes contents, which stays
            // consistent because the same array always hashes alike.
            if (this.hash == appRow.hash && Objects.equals(this.packageName, appRow.packageName)
                    && this.versionCode == appRow.versionCode
                    && this.isInstalled == appRow.isInstalled
                    && Objects.equals(this.apkInfoBytes, appRow.apkInfoBytes)
                    && Objects.equals(this.appResultBytes, appRow.appResultBytes)
                    && this.uploadFlags == appRow.uploadFlags) {

                return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public int hashCode() {
        long hash = this.hash;
        int hashPart = (int) (hash ^ hash >>> 32);
        String packageName = this.packageName;
        int defaultHash = 0;
        int fieldHash;
        if (packageName != null) {
            fieldHash = packageName.hashCode();
        } else {
            fieldHash = 0;
        }

        byte installedHash = 1;
        int result;

        // Builds the hash as a chain of result * 31 + field over the fields in declaration order.
        // The boolean contributes 1 or 0, a null apkInfoBytes contributes 0, and uploadFlags is
        // added last without a further multiply.
        result = (31 * (31 * hashPart + fieldHash) + this.versionCode) * 31;

        if (this.isInstalled) {
            fieldHash = installedHash;
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        byte[] apkInfo = this.apkInfoBytes;
        if (apkInfo != null) {
            fieldHash = Arrays.hashCode(apkInfo);
        } else {
            fieldHash = 0;
        }

        result = (31 * (result + fieldHash)
                + (this.appResultBytes != null ? Arrays.hashCode(this.appResultBytes) : defaultHash)) * 31;

        return result + this.uploadFlags;
    }


    @Override
    public String toString() {
        // Arrays.toString prints the bytes one by one, or "null" for a missing apkInfoBytes, so
        // output for large blobs can be long.
        return new StringBuilder("AppRow(hash=").append(this.hash).append(", packageName=")
                .append(this.packageName).append(", versionCode=").append(this.versionCode)
                .append(", isInstalled=").append(this.isInstalled)
                .append(", apkInfoBytes=").append(Arrays.toString(this.apkInfoBytes))
                .append(", appResultBytes=").append(Arrays.toString(this.appResultBytes))
                .append(", uploadFlags=").append(this.uploadFlags).append(")")
                .toString();
    }
}
