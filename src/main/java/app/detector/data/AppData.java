/*
 * Immutable view of one stored app row that drops the apk info and upload flags and wraps the
 * gzipped result bytes in a ByteBuffer. The constructor copies the scalar fields from an AppRow,
 * checks that the package name is non-null and creates an AppResultParser over the new object.
 * Equality and hashing cover all five fields, and the buffer is compared by content.
 */
package app.detector.data;

import java.nio.ByteBuffer;

import java.util.Objects;

public final class AppData {

    public final long hash;

    public final String packageName;

    public final int versionCode;
    public final boolean isInstalled;

    /**
     * ByteBuffer.wrap shares the row's array without copying it, so ByteBuffer.equals and hashCode
     * see its remaining bytes, and AppResultParser reads the full backing array.
     */
    public final ByteBuffer appResultBytes;

    public AppData(AppRow app) {

        if (app == null) {
            Objects.requireNonNull(app, "app");
            throw null;
        }

        long hash = app.hash;
        String packageName = app.packageName;
        int versionCode = app.versionCode;
        boolean isInstalled = app.isInstalled;

        // The wrapped buffer starts at position 0 with its limit at the array length, so every
        // byte counts toward equals and hashCode.
        ByteBuffer app_appResultBytesBuf = ByteBuffer.wrap(app.appResultBytes);
        Objects.requireNonNull(app_appResultBytesBuf, "ByteBuffer.wrap(app.appResultBytes)");

        if (packageName == null) {
            Objects.requireNonNull(packageName, "packageName");
            throw null;
        }

        this.hash = hash;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.isInstalled = isInstalled;
        this.appResultBytes = app_appResultBytesBuf;

        kotlin.LazyKt.lazy(new AppResultParser(this));
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;

        } else if (other instanceof AppData) {

            AppData appData = (AppData) other;

            if (this.hash == appData.hash && Objects.equals(this.packageName, appData.packageName)) {
                if (this.versionCode == appData.versionCode && this.isInstalled == appData.isInstalled && Objects.equals(this.appResultBytes, appData.appResultBytes)) {
                    return true;

                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        long hash = this.hash;
        // Folds the long into an int the way Long.hashCode does: for hash 0x100000002, hash >>> 32
        // is 1, the xor gives 0x100000003 and the cast keeps 3.
        int hashPart = (int) (hash ^ hash >>> 32);
        String packageName = this.packageName;
        int bufferHash = 0;
        int fieldHash;
        if (packageName != null) {
            fieldHash = packageName.hashCode();
        } else {
            fieldHash = 0;
        }

        byte installedHash = 1;

        int result;

        // At each step the running result is multiplied by 31 before the next field is added, in
        // declaration order; the boolean adds 1 when installed and 0 otherwise.
        result = (31 * (31 * hashPart + fieldHash) + this.versionCode) * 31;
        if (this.isInstalled) {

            fieldHash = installedHash;

        } else {

            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        ByteBuffer buffer = this.appResultBytes;
        if (buffer != null) {

            bufferHash = buffer.hashCode();
        }

        return result + bufferHash;
    }

    @Override
    public String toString() {
        return new StringBuilder("AppData(hash=")
                .append(this.hash)
                .append(", packageName=")
                .append(this.packageName)
                .append(", versionCode=")
                .append(this.versionCode)
                .append(", isInstalled=")
                .append(this.isInstalled)
                .append(", appResultBytes=")
                .append(this.appResultBytes)
                .append(")")
                .toString();
    }
}
