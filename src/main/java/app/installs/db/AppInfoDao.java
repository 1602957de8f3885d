package app.installs.db;

import java.util.List;

/**
 * Data access for the apps table.
 */
public abstract class AppInfoDao {
    /**
     * Returns every row whose isInstalled flag matches the argument.
     */
    public abstract List<AppInfoRow> getAppsByInstalled(boolean isInstalled);

    /**
     * Inserts each row, replacing any existing row with the same key.
     */
    public abstract void insertApps(List<AppInfoRow> apps);

    /** Returns the row of the package, or null. */
    public abstract AppInfoRow getApp(String packageName);

    /** Inserts the row, replacing any row of the same package. */
    public abstract void insertApp(AppInfoRow app);

    /** Sets the isInstalled flag of the package's row. */
    public abstract void setInstalled(String packageName, boolean isInstalled);

    /** Returns the stored click of the package, or null. */
    public abstract ClickInfoRow getClick(String packageName);

    /** Deletes the clicks at or before the given time. */
    public abstract void deleteExpiredClicks(long maxTimestamp);
}
