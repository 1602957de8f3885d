/*
 * Room data-access object that writes `AppRow` records into the `data` table and `SentHash`
 * records into the `sent` table through prepared insert adapters. It also holds a reusable UPDATE
 * that clears `isInstalled` for one package. `deleteByPackages` runs the superclass's deletion
 * inside a single database transaction.
 */
package app.detector.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

public final class ApkDataDao extends DetectorQueries {
    public final RoomDatabase database;

    /**
     * Binds the seven `AppRow` columns in the order of the INSERT column list, so placeholder
     * indices 1 to 7 must stay aligned with that list.
     */
    public final EntityInsertionAdapter<AppRow> dataAdapter;
    public final EntityInsertionAdapter<SentHash> sentAdapter;
    /**
     * Compiled once and reused; each use binds the package name to its single placeholder.
     */
    public final SharedSQLiteStatement markUninstalledStatement;

    public ApkDataDao(final RoomDatabase database) {
        this.database = database;
        this.sentAdapter = new EntityInsertionAdapter<SentHash>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes inserting an existing hash overwrite the row instead of failing
                // with a constraint error.
                return "INSERT OR REPLACE INTO `sent` (`hash`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SentHash entity) {
                statement.bindLong(1, entity.hash);
            }
        };
        this.dataAdapter = new EntityInsertionAdapter<AppRow>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `data` (`hash`,`package`,`versionCode`,`isInstalled`,`apkInfo`,`appResult`,`uploadFlags`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AppRow entity) {
                statement.bindLong(1, entity.hash);
                // Nullable fields get an explicit bindNull, so every placeholder is bound whether
                // or not the value is present.
                if (entity.packageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.packageName);
                }
                statement.bindLong(3, entity.versionCode);
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                statement.bindLong(4, (long)(entity.isInstalled ? 1 : 0));
                if (entity.apkInfoBytes == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, entity.apkInfoBytes);
                }
                if (entity.appResultBytes == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, entity.appResultBytes);
                }
                statement.bindLong(7, entity.uploadFlags);
            }
        };
        this.markUninstalledStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE data SET isInstalled = 0 WHERE package = ?";
            }
        };
    }

    @Override
    public void deleteByPackages(final Collection<String> packageNames) {
        // The superclass deletion either commits as a whole or is rolled back.
        // `setTransactionSuccessful` is reached only when no exception is thrown, and the
        // `finally` block always ends the transaction.
        this.database.beginTransaction();
        try {
            super.deleteByPackages(packageNames);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
