/*
 * Maps AppInfoRow and ClickInfoRow objects to and from the apps and click tables of a Room
 * database. Each read acquires a pooled RoomSQLiteQuery, binds its one argument, runs it through
 * DBUtil.query and builds rows from the cursor by column name, then closes the cursor and releases
 * the query in a finally block. Each write runs inside a transaction on the same database, through
 * either the app insertion adapter or one of two reusable shared statements, all built once in the
 * constructor. Each of the seven DAO methods calls assertNotMainThread first, so callers are
 * expected to run them off the main thread.
 */
package app.installs.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds AppInfoRow and ClickInfoRow to SQL for the apps and click tables over the Room database.
 */
public final class AppInfoDaoImpl extends AppInfoDao {
    public final RoomDatabase database;
    /**
     * Used by insertApps and insertApp; its OR REPLACE clause makes a row that conflicts with an
     * existing one replace it instead of failing the insert.
     */
    public final EntityInsertionAdapter<AppInfoRow> appInsertionAdapter;
    /**
     * A shared statement is compiled once and handed out by acquire; each use must be paired with
     * release, which the write methods do in their finally blocks.
     */
    public final SharedSQLiteStatement deleteClicksStatement;
    public final SharedSQLiteStatement updateInstalledStatement;

    public AppInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        // Click insertion adapter is built but not kept.
        new EntityInsertionAdapter<ClickInfoRow>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ClickInfoRow entity) {
                if (entity.packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.packageName);
                }
                statement.bindLong(2, entity.timestamp);
                if (entity.contextData == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.contextData);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `click` (`packageName`,`timestamp`,`contextData`) VALUES (?,?,?)";
            }
        };
        this.appInsertionAdapter = new EntityInsertionAdapter<AppInfoRow>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AppInfoRow entity) {
                if (entity.packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.packageName);
                }
                if (entity.installerPackage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.installerPackage);
                }
                // The boolean is stored as 1 or 0; reads turn it back with != 0, so any nonzero
                // stored value reads as installed.
                statement.bindLong(3, entity.isInstalled ? 1 : 0);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `apps` (`packageName`,`installerPackage`,`isInstalled`) VALUES (?,?,?)";
            }
        };
        this.deleteClicksStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The bound is inclusive: with maxTimestamp 1000 a click at 1000 is deleted and
                // one at 1001 is kept.
                return "DELETE FROM click WHERE timestamp <= ?";
            }
        };
        this.updateInstalledStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The flag is parameter 1 and the package parameter 2, the order setInstalled
                // binds them in; a package with no row updates nothing and no row is added.
                return "UPDATE apps SET isInstalled = ? WHERE packageName = ?";
            }
        };
    }

    @Override
    public List<AppInfoRow> getAppsByInstalled(boolean isInstalled) {
        // The 1 is the argument count; the query comes from a pool and goes back through release
        // in the finally block, so it must not be used after that.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apps WHERE isInstalled = ?", 1);
        query.bindLong(1, isInstalled ? 1 : 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are found by name once before the loop, so the column order of SELECT * does
            // not matter; a missing column throws.
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int installerPackageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "installerPackage");
            int isInstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isInstalled");
            // With no matching rows the loop never runs and an empty list is returned, not null.
            ArrayList<AppInfoRow> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL in either text column makes the AppInfoRow constructor throw; the finally
                // block still closes the cursor and releases the query.
                AppInfoRow item = new AppInfoRow(cursor.getString(packageNameIndex), cursor.getString(installerPackageIndex), cursor.getInt(isInstalledIndex) != 0);
                rows.add(item);
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertApps(List<AppInfoRow> apps) {
        this.database.assertNotMainThread();
        // One transaction makes the batch all-or-nothing: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole list back.
        this.database.beginTransaction();
        try {
            this.appInsertionAdapter.insert(apps);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public AppInfoRow getApp(String packageName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apps WHERE packageName = ?", 1);
        query.bindString(1, packageName);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // An empty result gives null; if several rows match, only the first is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new AppInfoRow(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packageName")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "installerPackage")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isInstalled")) != 0);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertApp(AppInfoRow app) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.appInsertionAdapter.insert(app);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void setInstalled(String packageName, boolean isInstalled) {
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction and released after endTransaction in
        // the finally block, so it returns to its holder even when the update throws. The
        // affected-row count from executeUpdateDelete is discarded.
        SupportSQLiteStatement stmt = this.updateInstalledStatement.acquire();
        stmt.bindLong(1, isInstalled ? 1 : 0);
        stmt.bindString(2, packageName);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateInstalledStatement.release(stmt);
        }
    }

    @Override
    public ClickInfoRow getClick(String packageName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM click WHERE packageName = ?", 1);
        query.bindString(1, packageName);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // A NULL contextData column makes the ClickInfoRow constructor throw instead of
            // returning a row.
            return new ClickInfoRow(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packageName")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")),
                    cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, "contextData")));
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteExpiredClicks(long maxTimestamp) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.deleteClicksStatement.acquire();
        stmt.bindLong(1, maxTimestamp);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteClicksStatement.release(stmt);
        }
    }
}
