/*
 * Room's concrete implementation of DetectorDatabase at schema version 1, with two tables: data,
 * keyed by a hash and unique per package, and sent, which holds bare hashes. createOpenHelper
 * wires a RoomOpenHelper delegate into the configured SQLite helper factory. That delegate creates
 * the tables in a fresh file, checks the on-disk schema against the expected one when the file is
 * opened, and passes open events to registered callbacks. createInvalidationTracker watches both
 * tables so observers learn of writes, clearAllTables empties them, and dao hands out one shared
 * ApkDataDao built on first request.
 */
package scm.detector.db;

import android.content.Context;

import app.detector.data.ApkDataDao;
import app.detector.data.DetectorQueries;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DetectorDatabase_Impl extends DetectorDatabase {
    /**
     * Written only under the lock in dao(); volatile makes the finished DAO visible to threads
     * that read it without taking the lock.
     */
    public volatile DetectorQueries daoImpl;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version; the two strings after the delegate
        // are the identity hash that Room compares with room_master_table and the legacy hash,
        // both fixed for this schema.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // hash is the primary key; apkInfo is the only nullable column, so a row may lack
                // it while appResult must always be present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `data` (`hash` INTEGER NOT NULL, `package` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `isInstalled` INTEGER NOT NULL, `apkInfo` BLOB, `appResult` BLOB NOT NULL, `uploadFlags` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
                // The unique index on package lets each package name map to at most one row, so a
                // second row with the same package but another hash violates the constraint.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_data_package` ON `data` (`package`)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_data_hash` ON `data` (`hash`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sent` (`hash` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps the identity hash in row 42 of its master table; on later opens it
                // compares this value with the hash given to RoomOpenHelper to detect a schema
                // change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '856d1db084642cb721e1acbea4d1cfb5')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `data`");
                db.execSQL("DROP TABLE IF EXISTS `sent`");
                if(mCallbacks != null) {
                    for(int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        if(mCallbacks.get(_i) == null)
                            throw new NullPointerException();
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if(mCallbacks != null) {
                    for(int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        if(mCallbacks.get(_i) == null)
                            throw new NullPointerException();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The connection is stored before the tracker and callbacks run, so anything they
                // trigger sees the already-open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if(mCallbacks != null) {
                    for(int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Runs before any migration so that full-text-search sync triggers do not survive
                // a schema change.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Each Column gives its name, SQL type, NOT NULL flag, primary-key position (1 for
                // hash, 0 elsewhere), default value and how it was created; all of these must
                // match what TableInfo.read reports from the file.
                final HashMap<String, TableInfo.Column> _columnsData = new HashMap<String, TableInfo.Column>(7);
                _columnsData.put("hash", new TableInfo.Column("hash", "INTEGER", true, 1, null, 1));
                _columnsData.put("package", new TableInfo.Column("package", "TEXT", true, 0, null, 1));
                _columnsData.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
                _columnsData.put("isInstalled", new TableInfo.Column("isInstalled", "INTEGER", true, 0, null, 1));
                _columnsData.put("apkInfo", new TableInfo.Column("apkInfo", "BLOB", false, 0, null, 1));
                _columnsData.put("appResult", new TableInfo.Column("appResult", "BLOB", true, 0, null, 1));
                _columnsData.put("uploadFlags", new TableInfo.Column("uploadFlags", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesData = new HashSet<TableInfo.Index>(2);
                _indicesData.add(new TableInfo.Index("index_data_package", true, Arrays.asList("package")));
                _indicesData.add(new TableInfo.Index("index_data_hash", true, Arrays.asList("hash")));
                final TableInfo _infoData = new TableInfo("data", _columnsData, _foreignKeysData, _indicesData);
                final TableInfo _existingData = TableInfo.read(db, "data");
                // Any difference, such as a missing column or index, fails validation with both
                // descriptions, and Room then will not open the database.
                if(!_infoData.equals(_existingData)) {
                    return new RoomOpenHelper.ValidationResult(false, "data(scm.detector.db.AppRow).\n"
                          + " Expected:\n" + _infoData + "\n"
                          + " Found:\n" + _existingData);
                }
                final HashMap<String, TableInfo.Column> _columnsSent = new HashMap<String, TableInfo.Column>(1);
                _columnsSent.put("hash", new TableInfo.Column("hash", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSent = new TableInfo("sent", _columnsSent, _foreignKeysSent, _indicesSent);
                final TableInfo _existingSent = TableInfo.read(db, "sent");
                // sent is checked only after data passes, so the message names the first table
                // that does not match.
                if(!_infoSent.equals(_existingSent)) {
                    return new RoomOpenHelper.ValidationResult(false, "sent(scm.detector.db.SentHash).\n"
                          + " Expected:\n" + _infoSent + "\n"
                          + " Found:\n" + _existingSent);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "856d1db084642cb721e1acbea4d1cfb5", "51cabf5874c937e3d637a5b63f442de0");
        final Context context = configuration.context;
        final String name = configuration.name;
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The file name and the RoomOpenHelper callback are attached here, so the factory's helper
        // calls back into the delegate above on create, open and version change.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Listing data and sent lets Room notify observers when either table is written; there are
        // no views or shadow tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "data", "sent");
    }

    @Override
    public void clearAllTables() {
        // This is blocking disk work, so calling it on the main thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `data`");
            db.execSQL("DELETE FROM `sent`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint moves the cleared pages into
            // the main file, then VACUUM shrinks it. SQLite rejects VACUUM inside a transaction,
            // so the inTransaction check skips it while a caller's outer transaction is still
            // open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DetectorQueries dao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two threads that both saw null from building two DAOs.
        if (daoImpl != null) {
            return daoImpl;
        } else {
            synchronized(this) {
                if(daoImpl == null) {
                    daoImpl = new ApkDataDao(this);
                }
                return daoImpl;
            }
        }
    }
}
