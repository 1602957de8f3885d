package app.cache.model;

import java.io.Serializable;

/**
 * Serializable so a whole item can travel in a fragment argument bundle under "app_item".
 */
public class AppItem implements Serializable {
  public String developer;
  public String description;
  public int minVersion;
  public int maxVersion;
  public int category;
  public String title;
  public String packageName;
  public long updateTime;
  public int installState;

  public String versionName;
  public int versionCode;
  public long releaseDate;

  public double rating;
  public int ratingsCount;
  public int downloads;
  public String sizeText;
  public String iconUrl;
  public int score = -1;

  public int reviewCount;

  // Rows of the apps and recommendations tables (AppsDao, AppTable, AppSyncManager).
  public int apkSize;
  public long firstInstallTime;
  public String versionString;
  public int rank;

  // Bit flags; checked with the masks 3, 4 and 64 below.
  public int flags;

  public boolean isListed() {
    // Listed unless the two low bits equal exactly 1 or bit 64 is set; a value of 3 in the low
    // bits still counts as listed.
    return ((flags & 3) != 1) && ((flags & 64) == 0);
  }

  /** In the apps table bit 4 marks an app on external storage. */
  public boolean isOnExternalStorage() {
    return (flags & 4) != 0;
  }

  public boolean isFeatured() {
    return (flags & 4) != 0;
  }

  public int requiredSdkVersion;

  public boolean isSupported() {
    // Unsupported when maxVersion is -1; otherwise supported only if the larger of the two bounds
    // is below requiredSdkVersion, e.g. min 9, max 15, required 21 gives true.
    int max = Math.max(minVersion, maxVersion);
    return maxVersion != -1 && max < requiredSdkVersion;
  }
}
