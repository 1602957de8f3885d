package scm.detector.db;

import android.content.Context;

import app.detector.data.ApkDataDao;
import app.detector.data.DetectorQueries;

import d.v.e_2;
import d.v.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DetectorDatabase_Impl extends DetectorDatabase {
    public volatile DetectorQueries daoImpl;

    @Override
    public d.x.a.c_2 a(final d.v.a configuration) {
        // Schema version 1; the two hashes passed below must match the identity hash written into
        // room_master_table.
        final h_2 openHelper = new h_2(configuration, new h_2.a(1) {
            @Override
            public void a(final d.x.a.b db) {
                ((d.x.a.f.a) db).d.execSQL("CREATE TABLE IF NOT EXISTS `data` (`hash` INTEGER NOT NULL, `package` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `isInstalled` INTEGER NOT NULL, `apkInfo` BLOB, `appResult` BLOB NOT NULL, `uploadFlags` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
                ((d.x.a.f.a) db).d.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_data_package` ON `data` (`package`)");
                ((d.x.a.f.a) db).d.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_data_hash` ON `data` (`hash`)");
                ((d.x.a.f.a) db).d.execSQL("CREATE TABLE IF NOT EXISTS `sent` (`hash` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
                ((d.x.a.f.a) db).d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((d.x.a.f.a) db).d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '856d1db084642cb721e1acbea4d1cfb5')");
            }

            // Destructive path: both tables are dropped, so all stored rows and sent hashes are
            // lost.
            @Override
            public void b(final d.x.a.b db) {
                ((d.x.a.f.a) db).d.execSQL("DROP TABLE IF EXISTS `data`");
                ((d.x.a.f.a) db).d.execSQL("DROP TABLE IF EXISTS `sent`");
                if(g_3 != null) {
                    for(int _i = 0, _size = g_3.size(); _i < _size; _i++) {
                        if(g_3.get(_i) == null)
                            throw new NullPointerException();
                    }
                }
            }

            @Override
            public void c(final d.x.a.b db) {
                if(g_3 != null) {
                    for(int _i = 0, _size = g_3.size(); _i < _size; _i++) {
                        if(g_3.get(_i) == null)
                            throw new NullPointerException();
                    }
                }
            }

            @Override
            public void d(final d.x.a.b db) {
                // The open database is kept before callbacks run so they can use it.
                a_4 = db;
                d_4.a(db);
                if(g_3 != null) {
                    for(int _i = 0, _size = g_3.size(); _i < _size; _i++) {
                        g_3.get(_i).a(db);
                    }
                }
            }

            @Override
            public void f(final d.x.a.b _db) {
                d.v.m.b.a(_db);
            }

            @Override
            public void e(final d.x.a.b _db) {
            }

            // Validates the on-disk schema against the expected one; any mismatch in columns,
            // nullability, primary key or indices fails the open.
            @Override
            public h_2.b g(final d.x.a.b db) {
                final HashMap<String, d.v.m.c_2.a> _columnsData = new HashMap<String, d.v.m.c_2.a>(7);
                // Primary key position 1 marks hash as the table's key; other columns use 0.
                _columnsData.put("hash", new d.v.m.c_2.a("hash", "INTEGER", true, 1, null, 1));
                _columnsData.put("package", new d.v.m.c_2.a("package", "TEXT", true, 0, null, 1));
                _columnsData.put("versionCode", new d.v.m.c_2.a("versionCode", "INTEGER", true, 0, null, 1));
                _columnsData.put("isInstalled", new d.v.m.c_2.a("isInstalled", "INTEGER", true, 0, null, 1));
                // apkInfo is the only nullable column; appResult must always be present.
                _columnsData.put("apkInfo", new d.v.m.c_2.a("apkInfo", "BLOB", false, 0, null, 1));
                _columnsData.put("appResult", new d.v.m.c_2.a("appResult", "BLOB", true, 0, null, 1));
                _columnsData.put("uploadFlags", new d.v.m.c_2.a("uploadFlags", "INTEGER", true, 0, null, 1));
                final HashSet<d.v.m.c_2.b> _foreignKeysData = new HashSet<d.v.m.c_2.b>(0);
                final HashSet<d.v.m.c_2.d_2> _indicesData = new HashSet<d.v.m.c_2.d_2>(2);
                // Both indices are unique, so two rows can never share a package name or a hash.
                _indicesData.add(new d.v.m.c_2.d_2("index_data_package", true, Arrays.asList("package")));
                _indicesData.add(new d.v.m.c_2.d_2("index_data_hash", true, Arrays.asList("hash")));
                final d.v.m.c_2 _infoData = new d.v.m.c_2("data", _columnsData, _foreignKeysData, _indicesData);
                final d.v.m.c_2 _existingData = d.v.m.c_2.a(db, "data");
                // The message names the table and lists expected versus found schema to aid
                // diagnosing a mismatch.
                if(!_infoData.equals(_existingData)) {
                    return new h_2.b(false, "data(scm.detector.db.AppRow).\n"
                          + " Expected:\n" + _infoData + "\n"
                          + " Found:\n" + _existingData);
                }
                // The sent table holds only hashes, one row per hash via its primary key.
                final HashMap<String, d.v.m.c_2.a> _columnsSent = new HashMap<String, d.v.m.c_2.a>(1);
                _columnsSent.put("hash", new d.v.m.c_2.a("hash", "INTEGER", true, 1, null, 1));
                final HashSet<d.v.m.c_2.b> _foreignKeysSent = new HashSet<d.v.m.c_2.b>(0);
                final HashSet<d.v.m.c_2.d_2> _indicesSent = new HashSet<d.v.m.c_2.d_2>(0);
                final d.v.m.c_2 _infoSent = new d.v.m.c_2("sent", _columnsSent, _foreignKeysSent, _indicesSent);
                final d.v.m.c_2 _existingSent = d.v.m.c_2.a(db, "sent");
                if(!_infoSent.equals(_existingSent)) {
                    return new h_2.b(false, "sent(scm.detector.db.SentHash).\n"
                          + " Expected:\n" + _infoSent + "\n"
                          + " Found:\n" + _existingSent);
                }
                return new h_2.b(true, null);
            }
        }, "856d1db084642cb721e1acbea4d1cfb5", "51cabf5874c937e3d637a5b63f442de0");
        final Context context = configuration.b;
        final String name = configuration.c;
        // A null context cannot open a database file, so creation stops here.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new d.x.a.c_2.b(context, name, openHelper));
    }

    @Override
    public e_2 d() {
        // No shadow tables or views; only data and sent are tracked for invalidation.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new e_2(this, _shadowTablesMap, _viewTables, "data", "sent");
    }

    @Override
    public DetectorQueries dao() {
        // Double-checked locking on the volatile field so only one query object is created per
        // database.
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
