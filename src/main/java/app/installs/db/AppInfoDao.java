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
}
