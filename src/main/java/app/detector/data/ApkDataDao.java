package app.detector.data;

import d.v.b;
import d.v.g_2;
import d.v.k_2;
import d.x.a.f.f_2;

import java.util.Collection;

/**
 * Row bindings follow the column order in each INSERT string; adding or reordering a column means
 * changing the SQL and the bind indices together.
 */
public final class ApkDataDao extends DetectorQueries {
    public final g_2 database;

    public final b<AppRow> dataAdapter;
    public final b<SentHash> sentAdapter;
    public final k_2 markUninstalledStatement;

    public ApkDataDao(final g_2 database) {
        this.database = database;
        this.sentAdapter = new b<SentHash>(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `sent` (`hash`) VALUES (?)";
            }

            @Override
            public void a(final f_2 statement, final SentHash entity) {
                // The hash is the only column, so with INSERT OR REPLACE a repeated hash conflicts
                // with and replaces the existing row instead of adding a second one.
                statement.d.bindLong(1, entity.hash);
            }
        };
        this.dataAdapter = new b<AppRow>(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `data` (`hash`,`package`,`versionCode`,`isInstalled`,`apkInfo`,`appResult`,`uploadFlags`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(final f_2 statement, final AppRow entity) {
                statement.d.bindLong(1, entity.hash);
                // Null fields are bound as SQL NULL rather than skipped, so each of the seven
                // placeholders always receives a value.
                if (entity.packageName == null) {
                    statement.d.bindNull(2);
                } else {
                    statement.d.bindString(2, entity.packageName);
                }
                statement.d.bindLong(3, entity.versionCode);
                // The boolean is stored as 1 or 0 because SQLite has no boolean type. The UPDATE
                // below resets it to 0.
                statement.d.bindLong(4, (long)(entity.isInstalled ? 1 : 0));
                if (entity.apkInfoBytes == null) {
                    statement.d.bindNull(5);
                } else {
                    statement.d.bindBlob(5, entity.apkInfoBytes);
                }
                if (entity.appResultBytes == null) {
                    statement.d.bindNull(6);
                } else {
                    statement.d.bindBlob(6, entity.appResultBytes);
                }
                statement.d.bindLong(7, entity.uploadFlags);
            }
        };
        this.markUninstalledStatement = new k_2(database) {
            @Override
            public String b() {
                return "UPDATE data SET isInstalled = 0 WHERE package = ?";
            }
        };
    }

    @Override
    public void deleteByPackages(final Collection<String> packageNames) {
        // Called before the try, so e() in the finally only runs once this call has returned. h()
        // is reached only if the delete does not throw.
        this.database.c();
        try {
            super.deleteByPackages(packageNames);
            this.database.h();
        } finally {
            this.database.e();
        }
    }
}
