/*
 * A value object pairing a package name with an install, uninstall or other event, read from
 * WorkManager Data under the keys package and type. Both fields are checked for null on
 * construction, and equality and hashing use both.
 */
package app.data;

import androidx.work.Data;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PackageEvent {
	public enum PackageEventType {
		INSTALL,
		UNINSTALL,
		OTHER
	}

	/**
	 * Null data throws NullPointerException, and a missing package is reported before a missing
	 * type. The type must spell a constant exactly, so install rather than INSTALL makes valueOf
	 * throw IllegalArgumentException.
	 */
	public static final PackageEvent fromData(Data data) {
		if (data == null) {
			Objects.requireNonNull(data, "data");
			throw null;
		} else {
			String packageValue = data.getString("package");
			if (packageValue != null) {
				String typeValue = data.getString("type");
				if (typeValue != null) {
					return new PackageEvent(packageValue, PackageEventType.valueOf(typeValue));
				}
				throw new IllegalArgumentException("type missing".toString());
			}
			throw new IllegalArgumentException("package missing".toString());
		}
	}

	public final String packageName;
	public final PackageEventType type;

	public PackageEvent(String packageName, PackageEventType packageEventType) {
		// Each null argument throws a NullPointerException that names it.
		if (packageName == null) {
			Objects.requireNonNull(packageName, "packageName");
			throw null;
		} else if (packageEventType == null) {
			Objects.requireNonNull(packageEventType, "type");
			throw null;
		} else {
			this.packageName = packageName;
			this.type = packageEventType;
		}
	}

	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof PackageEvent) {
				PackageEvent packageEvent = (PackageEvent) obj;
				if (Intrinsics.areEqual((Object) this.packageName, (Object) packageEvent.packageName)) {
					if (Intrinsics.areEqual((Object) this.type, (Object) packageEvent.type)) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	public int hashCode() {
		String str = this.packageName;
		int typeHash = 0;
		// Computes 31 × hash(packageName) + hash(type). Enum hash codes come from object identity,
		// so the value can differ between runs and should not be stored.
		int hashCode = ((str != null ? str.hashCode() : 0) * 31);
		PackageEventType packageEventType = this.type;
		if (packageEventType != null) {
			typeHash = packageEventType.hashCode();
		}
		return hashCode + typeHash;
	}

	public String toString() {
		return "PackageEvent(packageName=" + this.packageName + ", type=" + this.type + ")";
	}
}
