package app.installs.db;

import android.database.Cursor;

import d.v.g_2;
import d.v.i_2;
import d.v.k_2;
import d.x.a.f.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds AppInfoRow and ClickInfoRow to SQL for the apps and click tables over database g_2.
 */
public final class AppInfoDaoImpl extends AppInfoDao {
    public final g_2 database;
    public final d.v.b<AppInfoRow> appInsertionAdapter;
    public final k_2 deleteClicksStatement;
    public final k_2 updateInstalledStatement;

    public AppInfoDaoImpl(g_2 database) {
        this.database = database;
        // Click insertion adapter is built but not kept.
        new d.v.b<ClickInfoRow>(database) {
            @Override
            public void a(f_2 statement, ClickInfoRow entity) {
                // Statement parameters are 1-based and follow the column order in the INSERT text
                // below.
                if (entity.packageName == null) {
                    statement.d.bindNull(1);
                } else {
                    statement.d.bindString(1, entity.packageName);
                }
                statement.d.bindLong(2, entity.timestamp);
                if (entity.contextData == null) {
                    statement.d.bindNull(3);
                } else {
                    statement.d.bindBlob(3, entity.contextData);
                }
            }

            @Override
            public String b() {
                // OR REPLACE makes a duplicate key overwrite the stored row instead of failing.
                return "INSERT OR REPLACE INTO `click` (`packageName`,`timestamp`,`contextData`) VALUES (?,?,?)";
            }
        };
        this.appInsertionAdapter = new d.v.b<AppInfoRow>(database) {
            @Override
            public void a(f_2 statement, AppInfoRow entity) {
                if (entity.packageName == null) {
                    statement.d.bindNull(1);
                } else {
                    statement.d.bindString(1, entity.packageName);
                }
                if (entity.installerPackage == null) {
                    statement.d.bindNull(2);
                } else {
                    statement.d.bindString(2, entity.installerPackage);
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as
                // nonzero.
                statement.d.bindLong(3, entity.isInstalled ? 1 : 0);
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `apps` (`packageName`,`installerPackage`,`isInstalled`) VALUES (?,?,?)";
            }
        };
        this.deleteClicksStatement = new k_2(database) {
            @Override
            public String b() {
                // Deletes clicks at or before the bound time; the boundary timestamp itself is
                // included.
                return "DELETE FROM click WHERE timestamp <= ?";
            }
        };
        this.updateInstalledStatement = new k_2(database) {
            @Override
            public String b() {
                // The first parameter is the new flag and the second the package name, matching
                // the placeholder order.
                return "UPDATE apps SET isInstalled = ? WHERE packageName = ?";
            }
        };
    }

    @Override
    public List<AppInfoRow> getAppsByInstalled(boolean isInstalled) {
        i_2 query = i_2.a("SELECT * FROM apps WHERE isInstalled = ?", 1);
        // Same 1 or 0 encoding that the insert uses.
        query.bindLong(1, isInstalled ? 1 : 0);
        this.database.b();
        Cursor cursor = d.v.m.b.a(this.database, query, false, null);
        try {
            // Columns are looked up by name, so they do not depend on the column order that SELECT
            // * returns.
            int packageNameIndex = c.a.a.a.a.a(cursor, "packageName");
            int installerPackageIndex = c.a.a.a.a.a(cursor, "installerPackage");
            int isInstalledIndex = c.a.a.a.a.a(cursor, "isInstalled");
            // Sized from the row count; an empty result gives an empty list, never null.
            ArrayList<AppInfoRow> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A null packageName or installerPackage in a stored row makes the AppInfoRow
                // constructor throw.
                AppInfoRow item = new AppInfoRow(cursor.getString(packageNameIndex), cursor.getString(installerPackageIndex), cursor.getInt(isInstalledIndex) != 0);
                rows.add(item);
            }
            return rows;
        } finally {
            cursor.close();
            query.d();
        }
    }

    @Override
    public void insertApps(List<AppInfoRow> apps) {
        this.database.b();
        // The whole list is written in one transaction, so it lands completely or not at all.
        this.database.c();
        try {
            this.appInsertionAdapter.a(apps);
            // Only this call commits; if the adapter throws, the transaction is ended without it
            // and rolled back.
            this.database.h();
        } finally {
            this.database.e();
        }
    }
}
