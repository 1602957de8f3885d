/*
 * Holds one click-table row, a package name, a timestamp and a byte payload, with equals, hashCode
 * and toString that use the payload's contents rather than its identity.
 */
package app.installs.db;

import java.util.Arrays;

import java.util.Objects;

public final class ClickInfoRow {
    public final String packageName;

    public final long timestamp;

    public final byte[] contextData;

    public ClickInfoRow(String packageName, long timestamp, byte[] contextData) {
        // Both references are required; a null reaches Objects.requireNonNull with its parameter
        // name. The timestamp may be any long.
        if (packageName == null) {
            Objects.requireNonNull(packageName, "packageName");
            throw null;
        }
        if (contextData == null) {
            Objects.requireNonNull(contextData, "contextData");
            throw null;
        }
        this.packageName = packageName;
        this.timestamp = timestamp;
        // The array is kept as passed, so later writes to it by the caller change this row's
        // equals and hashCode results.
        this.contextData = contextData;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClickInfoRow) {
                ClickInfoRow row = (ClickInfoRow) other;
                // The payload is compared element by element with Arrays.equals, not by array identity.
                if (Objects.equals(this.packageName, row.packageName) && this.timestamp == row.timestamp && Arrays.equals(this.contextData, row.contextData)) {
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
        String name = this.packageName;
        int hash = name != null ? name.hashCode() : 0;
        hash = hash * 31;
        long time = this.timestamp;
        // Folds the high 32 bits into the low 32, as Long.hashCode does; for timestamp 4294967296
        // (1L << 32) it gives 1.
        int timeHash = (int) (time ^ time >>> 32);
        byte[] data = this.contextData;
        return ((hash + timeHash) * 31 + (data != null ? Arrays.hashCode(data) : 0));
    }

    @Override
    public String toString() {
        // Arrays.toString prints the payload bytes, for example contextData=[1, 2].
        return new StringBuilder("ClickInfoRow(packageName=").append(this.packageName).append(", timestamp=").append(this.timestamp).append(", contextData=").append(Arrays.toString(this.contextData)).append(")").toString();
    }
}
